/*
 * Declares the add-appointment request. The presenter's requestAddAppontment sends the form, and
 * the view hears back through addAppointmentSuccess with a NullData or through
 * addAppointmentFailed with the error text.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.addappointment;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;

/**
 * 添加预约
 */

public interface AddAppointContract {

    interface View extends BaseMvpView{

        void addAppointmentSuccess(NullData nullData);

        void addAppointmentFailed(String errmsg);

    }

    abstract class Presenter extends BaseMvpPresenter<View>{

        abstract void requestAddAppontment(String api,String custId,String date,String times,String content,int notify);

    }

}
