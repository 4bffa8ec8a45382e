/*
 * Concrete presenter for the health risk page; it adds no behaviour.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail.healthrisk;

public class HealthRiskPresenter extends HealthRiskContract.Presenter {

}
