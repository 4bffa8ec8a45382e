package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent2;

/**
 * Concrete presenter with no members, filling the second fragment's presenter type parameter.
 */
public class ParentTwoPresenter extends ParentTwoContract.Presenter {

}
