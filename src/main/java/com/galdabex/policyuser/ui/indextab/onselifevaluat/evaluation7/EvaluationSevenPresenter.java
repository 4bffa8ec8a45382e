/*
 * Presenter for the seventh evaluation page; it adds nothing to the contract's base.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation7;

public class EvaluationSevenPresenter extends EvaluationSevenContract.Presenter {

}
