/*
 * Concrete presenter for the policy tab contract, adding nothing to its base.
 */
package com.galdabex.policyuser.ui.policytab;

public class PolicyPresenter extends PolicyContract.Presenter {

}
