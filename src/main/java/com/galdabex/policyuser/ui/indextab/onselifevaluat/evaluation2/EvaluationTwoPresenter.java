/*
 * Presenter for the second step; it adds nothing to the contract's abstract base.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation2;

public class EvaluationTwoPresenter extends EvaluationTwoContract.Presenter {

}
