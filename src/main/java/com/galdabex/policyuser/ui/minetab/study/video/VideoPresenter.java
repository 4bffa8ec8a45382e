/*
 * Presenter for the video page; it adds nothing to its base class.
 */
package com.galdabex.policyuser.ui.minetab.study.video;

public class VideoPresenter extends VideoContract.Presenter {



}
