/*
 * Adapts Retrofit callbacks whose body is a Result wrapper into hooks that subclasses implement: a
 * success hook receiving the unwrapped data, failure hooks receiving a message, and a common hook
 * run first on every handled outcome. On success the response meta values are saved through App
 * before the data is delivered. A failing business code of 129 also triggers a login through the
 * UI core proxy. Network and parsing exceptions are mapped to fixed messages, and each handled
 * call records its hash code in the shared static finishCalls list.
 */
package com.galdabex.policyuser.api;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonParseException;
import com.whr.lib.baseui.helper.UiCoreHelper;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.bean.Result;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RtCallback<T> implements Callback<Result<T>> {
    /**
     * Shared by every callback instance and not cleared in this class; it gains one string per
     * recorded call, so two calls with equal hash codes give duplicate entries.
     */
    public static List<String> finishCalls = new ArrayList<>();


    /**
     * 收到服务器响应时被调用
     */
    @Override
    public void onResponse(Call<Result<T>> call, Response<Result<T>> response) {
        // Runs before the result hooks in both branches, so it fires whatever the outcome.
        onRtCommon();
        // Retrofit gives a null body for non-2xx statuses as well as for an empty payload, so both
        // end up in the null branch.
        Result<T> result = response.body();
        if (result == null) { //body返回null
            onRtFailure("返回结果为null");
            // Both failure overloads fire; the boolean form does nothing by default, so a subclass
            // overrides whichever it needs.
            onRtFailure(false, "返回结果为null");
        } else {

            if (result.response.success) {
                // Meta values are saved only on success, so a failed response leaves the
                // previously stored v, ttid and mat in place.
                App.saveString("v",result.meta.v);
                App.saveString("ttid",result.meta.ttid);
                App.saveString("mat",result.meta.mat);
                onRtResponse(result.response.data);
            } else {
                //需要重新登录
                if(result.response.code==129){
                    // After the login request the failure hooks still run with the server's msg.
                    UiCoreHelper.getProxy().login(false);
                }
                onRtFailure(result.response.msg);
                onRtFailure(result.response.success, result.response.msg);
            }
            // Reached only when the body is non-null, so a null-body response is never recorded in
            // finishCalls.
            finishCalls.add(String.valueOf(call.hashCode()));
        }
    }

    /**
     * 可能是Http状态码时，也可能是网络断开，Json解析异常，找不到网络等各种异常时被调用
     */
    @Override
    public void onFailure(Call<Result<T>> call, Throwable t) {

        // A canceled call is skipped entirely: no hooks run and nothing is recorded.
        if (call==null||!call.isCanceled()) {
            onRtCommon();
            if ((t instanceof ConnectException) || (t instanceof NetworkErrorException) || (t instanceof SocketTimeoutException) || (t instanceof UnknownHostException)) {
                onRtFailure("网络连接异常");
                onRtFailure(false, "网络连接异常");
            } else if ((t instanceof JsonParseException) || (t instanceof JSONException) || (t instanceof ParseException) || (t instanceof ClassCastException) || (t instanceof IllegalStateException)) {
                // The exception message follows a newline; a null message is rendered as the text
                // null by string concatenation.
                onRtFailure("数据解析失败\n" + t.getMessage());
                onRtFailure(false, "数据解析失败\n" + t.getMessage());
            } else {
                onRtFailure("未知错误" + "\n" + t.getMessage());
                onRtFailure(false, "未知错误" + "\n" + t.getMessage());
            }
            finishCalls.add(String.valueOf(call.hashCode()));
        }
    }

    /**
     * @param data :T所对应的JavaBean对象
     */
    public abstract void onRtResponse(T data);

    /**
     * @param errMsg :错误提示
     */
    public abstract void onRtFailure(String errMsg);

    /**
     * 无论成功或失败都会被调用
     */
    public abstract void onRtCommon();

    /**
     * @param success :是否成功
     * @param errMsg :错误提示
     */
    public void onRtFailure(boolean success, String errMsg) {

    }

}
