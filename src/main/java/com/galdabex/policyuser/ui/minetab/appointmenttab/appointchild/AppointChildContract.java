/*
 * Declares the appointment list page's requests. The presenter loads a page of appointments by
 * type, marks a schedule finished and adds a log entry to a schedule. The view gets a success or
 * failure callback for each of the three.
 */
package com.galdabex.policyuser.ui.minetab.appointmenttab.appointchild;

import com.whr.lib.baseui.mvp.BaseMvpPresenter;
import com.whr.lib.baseui.mvp.BaseMvpView;
import com.galdabex.policyuser.bean.AppointListBean;
import com.galdabex.policyuser.bean.NullData;

public interface AppointChildContract {

    interface View extends BaseMvpView{

        void requestAppointListSuccess(AppointListBean listBean);

        void requestApponitListFailed(String errMsg);

        void requestFinishScheduleSuccess(NullData nullData);

        void requestFinishScheduleFailed(String errMsg);

        void requestScheduleLogSuccess(NullData nullData);

        void requestScheduleLogFailed(String errMsg);
    }

    /**
     * All request arguments, the paging numbers included, are passed as strings.
     */
    abstract class Presenter extends BaseMvpPresenter<View>{

        //请求预约列表
        abstract void requestAppiontList(String api,String type,String pageNum,String pageSize);

        //完成预约
        abstract void requestFinishSchedule(String api,String scheduleId);

        /**
         * 新建日志
         * @param api
         * @param content 内容
         */
        abstract void requestNewScheduleLog(String api,String scheduleId,String content);

    }

}
