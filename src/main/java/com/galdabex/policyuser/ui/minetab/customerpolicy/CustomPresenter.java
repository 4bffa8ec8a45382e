/*
 * Presenter for the policy screen; it adds nothing to the inherited base presenter.
 */
package com.galdabex.policyuser.ui.minetab.customerpolicy;

public class CustomPresenter extends CustomContract.Presenter {
}
