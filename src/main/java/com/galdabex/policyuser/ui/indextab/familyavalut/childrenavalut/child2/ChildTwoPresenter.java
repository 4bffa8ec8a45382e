/*
 * Concrete presenter with no behaviour of its own beyond what ChildTwoContract.Presenter inherits.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut.child2;

public class ChildTwoPresenter extends ChildTwoContract.Presenter {
}
