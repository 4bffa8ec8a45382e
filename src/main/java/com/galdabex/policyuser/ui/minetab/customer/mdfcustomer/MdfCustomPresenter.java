/*
 * Sends the three requests of the customer edit screen and passes each outcome to the contract's
 * view. Each method builds its parameters as a map, turns the map into JSON with Gson, URL-encodes
 * that string and hands it with the api name to the matching ApiHelper call. Each call is
 * registered through attchCall before it is enqueued. RtCallback sends onRtResponse to the view's
 * success method and onRtFailure to its failure method with the error text. Only the save request
 * shows a loading dialog, and it leaves the dismissal to onRtCommon.
 */
package com.galdabex.policyuser.ui.minetab.customer.mdfcustomer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.CustomerDetailBean;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.RelasBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class MdfCustomPresenter extends MdfCustomContract.Presenter {

    @Override
    void requestRelations(String api) {
        // The api name is the only input; no parameter map is sent, and the RelasBean result goes
        // to the view unchanged.
        attchCall(ApiHelper.api().requestRelas(api))
                .enqueue(new RtCallback<RelasBean>() {
                    @Override
                    public void onRtResponse(RelasBean relasBean) {
                        view.requestRelationsSuccess(relasBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestRelationsFailed(errmsg);
                    }

                    // Left empty because this request opens no dialog that would need closing.
                    @Override
                    public void onRtCommon() {

                    }
                });
    }

    @Override
    void requestCustomerDetail(String api, String id) {
        // Sends a one-key JSON object; for example, id "12" becomes {"customerId":"12"} before URL
        // encoding.
        HashMap<String, String> map = new HashMap<>();
        map.put("customerId", id);
        String param = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestCustomerDetail(api, URLEncoderUtils.getEnCode(param)))
                .enqueue(new RtCallback<CustomerDetailBean>() {
                    @Override
                    public void onRtResponse(CustomerDetailBean customerDetailBean) {
                        view.requestUserDetailSuccess(customerDetailBean);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.reqeustUserDetailFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {

                    }
                });
    }

    @Override
    void requestMdfCustomer(String api,String customerId, String name, String mobile, String sex, String age,
                            String birthDate, String idNum, String family) {
        // This dialog is closed only by onRtCommon in the callback below.
        view.showLoadingDialog("请稍等..");
        // The required fields are put even when empty. Gson's default serializer leaves out null
        // values, so a null argument sends no key at all.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("name", name);//----------客户名称
        map.put("mobile", mobile);//----客户的手机号码
        map.put("sex", sex);//---------客户的性别
        map.put("age", age);//-----------客户的年龄
        map.put("birthDate", birthDate);//-----客户的生日
        // idNum and family are added only when neither null nor empty, so a blank field drops the
        // key instead of sending "".
        if (!TextUtils.isEmpty(idNum))
            map.put("idNum", idNum);//--------客户的身份证号码
        // family is put as a String, so Gson writes it as a quoted string value and not as a
        // nested object.
        if (!TextUtils.isEmpty(family))
            map.put("family", family);//-------客户的家庭成员信息
        String param = new Gson().toJson(map);
        // The encoded JSON goes to requestAddNewCustomer under the given api name. Its results
        // reach the view's requestAddCustomer callbacks.
        attchCall(ApiHelper.api().requestAddNewCustomer(api, URLEncoderUtils.getEnCode(param)))
                .enqueue(new RtCallback<NullData>() {
                    @Override
                    public void onRtResponse(NullData nullData) {
                        view.requestAddCustomerSuccess(nullData);
                    }

                    @Override
                    public void onRtFailure(String errmsg) {
                        view.requestAddCustomerFailed(errmsg);
                    }

                    @Override
                    public void onRtCommon() {
                        // Closes the dialog opened at the start of requestMdfCustomer.
                        view.dismissLoadingDialog();
                    }
                });
    }
}
