package com.galdabex.policyuser.ui.indextab.onselifevaluat;

/**
 * Host presenter; adds nothing to the contract's base presenter.
 */
public class EvaluationPresenter extends EvaluationContract.Presenter {

}
