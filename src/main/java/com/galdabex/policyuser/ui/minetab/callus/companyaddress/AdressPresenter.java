/*
 * Presenter for the address page; it adds no behaviour to its base.
 */
package com.galdabex.policyuser.ui.minetab.callus.companyaddress;

public class AdressPresenter extends AdressContract.Presenter {

}
