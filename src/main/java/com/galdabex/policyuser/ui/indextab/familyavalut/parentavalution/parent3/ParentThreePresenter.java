package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent3;

/**
 * Concrete presenter with no members, filling the third fragment's presenter type parameter.
 */
public class ParentThreePresenter extends ParentThreeContract.Presenter {

}
