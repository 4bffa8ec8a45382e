/*
 * Empty presenter for the first evaluation page, adding nothing beyond the contract's base.
 */
package com.galdabex.policyuser.ui.indextab.onselifevaluat.evaluation1;

public class EvaluationOnePresenter extends EvaluationOneContract.Presenter {}
