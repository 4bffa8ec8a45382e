/*
 * Declares the contract between the appointment-detail screen and its presenter. The presenter
 * loads or deletes one schedule, given an API method name and a schedule id. The view gets either
 * the result object or a failure message for each request.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointdetail;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.ScheduleDetail;

public interface AppointDetailContract {
    abstract class Presenter extends BaseMvpPresenter<View> {
        abstract void requestScheduleDetail(String method, String scheduleId);

        /**
         * Success returns only a NullData placeholder, so the view can confirm the deletion but
         * gets no data back.
         */
        abstract void requestDeleteSchedule(String method, String scheduleId);
    }

    interface View extends BaseMvpView {
        void requestScheduleDetailSuccess(ScheduleDetail detail);

        void requestScheduleDetailFailed(String msg);

        void requestDeleteScheduleSuccess(NullData data);

        void requestDeleteScheduleFailed(String msg);
    }
}
