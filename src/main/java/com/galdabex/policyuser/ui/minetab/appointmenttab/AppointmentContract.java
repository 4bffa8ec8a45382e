/*
 * Declares an empty view and presenter pair for the appointment screen, which exchange no calls
 * yet.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;

/**
 * 我的预约
 */
public interface AppointmentContract {

    interface View extends BaseMvpView{

    }

    abstract class Presenter extends BaseMvpPresenter<View>{

    }
}
