/*
 * Concrete presenter for the money risk page; it adds no behaviour.
 */
package com.galdabex.policyuser.ui.indextab.insureevalutdetail.moneyrisk;

public class MoneyRiskPresenter extends MoneyRiskContract.Presenter {
}
