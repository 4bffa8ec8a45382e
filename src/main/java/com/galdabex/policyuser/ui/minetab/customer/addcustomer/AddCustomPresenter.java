/*
 * Sends the add-customer screen's network requests and reports each result back to the attached
 * view. The relations request shows no loading dialog. Adding a customer shows one, builds the
 * form as a JSON object, passes it through URLEncoderUtils.getEnCode and posts it. The dialog is
 * dismissed in the common callback. Both requests are wrapped by attchCall before enqueue.
 */
package com.galdabex.policyuser.ui.minetab.customer.addcustomer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.RelasBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class AddCustomPresenter extends AddCustomContract.Presenter {
    @Override
    void requestRelations(String api) {
        // The common callback is left empty because this request shows no dialog.
        attchCall(ApiHelper.api().requestRelas(api)).enqueue(new RtCallback<RelasBean>() {

            @Override
            public void onRtCommon() {

            }

            @Override
            public void onRtResponse(RelasBean relasBean) {
                view.requestRelationsSuccess(relasBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestRelationsFailed(errmsg);
            }
        });
    }

    @Override
    void requestAddCustomer(String api, String name, String mobile, String sex, String age, String birthDate, String idNum, String family) {
        view.showLoadingDialog("请稍等..");
        HashMap<Object, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("sex", sex);
        map.put("age", age);
        map.put("birthDate", birthDate);
        // TextUtils.isEmpty is true for null and for "", so idNum and family are sent only when
        // filled in, while the five fields above are always put, even when null.
        if (!TextUtils.isEmpty(idNum)){
            map.put("idNum", idNum);
        }
        if (!TextUtils.isEmpty(family)){
            map.put("family", family);
        }
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestAddNewCustomer(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtCommon() {
                view.dismissLoadingDialog();
            }

            @Override
            public void onRtResponse(NullData nullData) {
                view.requestAddCustomerSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestAddCustomerFailed(errmsg);
            }
        });
    }


}
