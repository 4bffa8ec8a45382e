/*
 * Presenter for the child evaluation host; adds nothing to its contract.
 */
package com.galdabex.policyuser.ui.indextab.familyavalut.childrenavalut;

public class ChildAvalutionPresenter
        extends ChildAvalutionContract.Presenter {
}
