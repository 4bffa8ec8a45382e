/*
 * Presenter for the parent evaluation screen; adds no members of its own.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.parentavalution;

public class ParentAvalutionPresenter extends ParentAvalutionContract.Presenter {






}
