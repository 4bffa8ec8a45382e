/*
 * Empty presenter bound through the contract; it adds no behaviour.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation5;

public class EvaluationFivePresenter extends EvaluationFiveContract.Presenter {

}
