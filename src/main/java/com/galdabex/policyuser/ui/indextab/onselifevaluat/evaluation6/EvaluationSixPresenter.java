/*
 * Empty presenter bound through the contract; it adds no behaviour.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation6;

public class EvaluationSixPresenter extends EvaluationSixContract.Presenter {

}
