/*
 * Presenter for the third step; it adds nothing to the contract's abstract base.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation3;

public class EvaluationThreePresenter extends EvaluationThreeContract.Presenter {

}
