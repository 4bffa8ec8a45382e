/*
 * Concrete presenter for a guide page, with no behaviour beyond the abstract contract presenter.
 */
package com.galdabex.policyuser.appstart.appguide.guide;

public class GuidePresener extends GuideContract.Presenter{
}
