/*
 * Concrete presenter for the study contract; it adds nothing to the base presenter's behavior.
 */
package com.galdabex.policyuser.ui.minetab.study;

public class StudyPresenter extends StudyContract.Presenter {
}
