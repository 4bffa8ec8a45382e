/*
 * Concrete presenter for the customer tabs; it adds nothing beyond the contract's base presenter.
 */
package com.galdabex.policyuser.ui.minetab.customer;

public class CustomerPresenter extends CustomerContract.Presenter {

}
