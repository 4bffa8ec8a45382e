package com.galdabex.policyuser.ui.minetab.appointmenttab;

/**
 * 我的预约
 */
public class AppointmentPresenter extends AppointmentContract.Presenter {
}
