/*
 * Carries out the requests of the user center page and reports each outcome to the view. Most
 * network requests follow one pattern: parameters go into a string map, become JSON through Gson,
 * are encoded with URLEncoderUtils and are sent with the api path through ApiHelper. attchCall
 * registers each call before it is enqueued, and the callbacks forward the result or the error
 * message. requestUserCenter and requestLoginOut send only the api path. The storage request does
 * not use the network: it asks PUtils for the write and read external storage permissions and
 * reports grant or denial along with the caller's requestCode.
 */
package com.galdabex.policyuser.ui.minetab.userinfo;

import android.Manifest;
import android.app.Activity;

import com.google.gson.Gson;
import com.whr.lib.baseui.utils.PUtils;
import com.galdabex.policyuser.api.ApiHelper;
import com.galdabex.policyuser.api.RtCallback;
import com.galdabex.policyuser.bean.NullData;
import com.galdabex.policyuser.bean.OssAliBean;
import com.galdabex.policyuser.bean.UserCenterBean;
import com.galdabex.policyuser.utils.URLEncoderUtils;

import java.util.HashMap;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    @Override
    void requestOssAli(String api, int type) {
        HashMap<String,String> map = new HashMap<>();
        // For example, type 1 goes out as {"type":"1"} before encoding.
        map.put("type",String.valueOf(type));
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestAliOssUploadInfo(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<OssAliBean>() {
            @Override
            public void onRtResponse(OssAliBean ossAliBean) {
                view.requestOssAliSuccess(ossAliBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestOssAliFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }

    @Override
    void requestUserCenter(String api) {
        attchCall(ApiHelper.api().requestUserCenterInfo(api)).enqueue(new RtCallback<UserCenterBean>() {
            @Override
            public void onRtResponse(UserCenterBean userCenterBean) {
                view.requestUserCenterSuccess(userCenterBean);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestUserCenterFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });

    }

    @Override
    void requestReadSDCard(Activity activity, final int requestCode) {
        // Both storage permissions are requested in one call; onDenied receives the name of the
        // permission that was refused.
        PUtils.getInstance().requestPermissionsIfNecessaryForResult(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PUtils.PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        view.requestReadSDCardSuccess(requestCode);
                    }

                    @Override
                    public void onDenied(String permission){
                        view.requestReadSDCardError(permission,requestCode);
                    }
                });
    }

    @Override
    void requestSaveUserInfo(String api, String icon, String nick, String sex) {
        // The loading dialog opens before the request is sent, and only onRtCommon below closes
        // it.
        view.showLoadingDialog("保存中..");
        HashMap<String,String> map = new HashMap<>();
        // A null icon, nick or sex is still put into the map, but Gson leaves null values out of
        // the JSON by default, so that key is not sent.
        map.put("icon",icon);
        map.put("nick",nick);
        map.put("sex",sex);
        String formString = new Gson().toJson(map);
        attchCall(ApiHelper.api().requestSaveUserInfo(api, URLEncoderUtils.getEnCode(formString))).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                view.requestSaveUserInfoSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestSaveUserInfoFailed(errmsg);
            }

            @Override
            public void onRtCommon() {
                // The dialog opened at the start of requestSaveUserInfo is closed here, not in the
                // success or failure callback.
                view.dismissLoadingDialog();
            }
        });
    }

    @Override
    void requestLoginOut(String api) {
        // Logout sends no parameters besides the api path, and its result goes straight to the
        // view.
        attchCall(ApiHelper.api().requestLoginOut(api)).enqueue(new RtCallback<NullData>() {
            @Override
            public void onRtResponse(NullData nullData) {
                view.requestLogoutSuccess(nullData);
            }

            @Override
            public void onRtFailure(String errmsg) {
                view.requestLogoutFailed(errmsg);
            }

            @Override
            public void onRtCommon() {

            }
        });
    }
}
