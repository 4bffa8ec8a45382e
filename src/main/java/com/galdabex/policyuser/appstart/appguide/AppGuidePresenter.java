/*
 * Concrete presenter for the app guide contract; it adds nothing to the abstract presenter.
 */
package com.galdabex.policyuser.appstart.appguide;

public class AppGuidePresenter extends AppGuideContract.Presenter{
}
