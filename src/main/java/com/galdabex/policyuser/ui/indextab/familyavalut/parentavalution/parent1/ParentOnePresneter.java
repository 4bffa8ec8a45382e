package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution.parent1;

/**
 * Concrete presenter with no members, filling the first fragment's presenter type parameter.
 */
public class ParentOnePresneter extends ParentOneContract.Presenter {

}
