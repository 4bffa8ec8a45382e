/*
 * Concrete presenter with no behaviour of its own beyond what ChildFourContract.Presenter
 * inherits.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child4;

public class ChildFourPresenter extends ChildFourContract.Presenter {
}
