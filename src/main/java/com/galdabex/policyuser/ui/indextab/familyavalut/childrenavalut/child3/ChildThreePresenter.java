/*
 * Concrete presenter with no behaviour of its own beyond what ChildThreeContract.Presenter
 * inherits.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child3;

public class ChildThreePresenter extends ChildThreeContract.Presenter {
}
