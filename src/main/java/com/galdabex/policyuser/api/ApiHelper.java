/*
 * Builds and caches the one Retrofit implementation of Api that callers reach through the static
 * api methods. The first call to api(), or any call to api(true), runs initApi, which assembles an
 * OkHttp client with fixed timeouts, MyInterceptor and a logger, then binds it to the base URL and
 * converters. The cached field is shared state, so a rebuild changes what later callers receive,
 * while earlier holders keep their old instance.
 */
package com.galdabex.policyuser.api;

import android.content.pm.ApplicationInfo;

import com.whr.lib.baseui.utils.LogUtils;
import com.galdabex.policyuser.app.App;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiHelper {


    private static String userAgent;

    private static Api api;


    /**
     * Builds the instance on first use and returns that same instance on every later call.
     */
    public static Api api() {
        if (api == null) initApi();
        return api;
    }

    public static Api api(boolean reInit) {
        // With reInit false, this only delegates to api(), which builds the instance only while
        // the field is still null. The field is then returned in either case.
        if (reInit) initApi();
        else api();
        return api;
    }

    private static void initApi() {

        HttpLoggingInterceptor logInter = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, including the "data" values, so only
        // a debuggable build logs them.
        boolean debug = (App.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logInter.setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Reads and connects time out after 10 s, and writes after 20 s. MyInterceptor is added
        // before the logger, so the logged requests already include its changes.
        OkHttpClient client =new OkHttpClient().newBuilder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new MyInterceptor())
                .addInterceptor(logInter)
                .build();
        // If building throws, the field stays null, so the next api() call retries instead of
        // returning the previous instance.
        api = null;
        // The "policy.baseUrl" system property overrides the base URL, which must end with "/" for
        // Retrofit to accept it. The scalars converter is registered first, so String bodies stay
        // raw and Result types fall through to Gson.
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("policy.baseUrl", "https://api.policy.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(Api.class);

        // Only debuggable builds log these stored values, and "ts" is the build time rather than a
        // per-request time.
        if (debug) LogUtils.e("开始请求的参数:v:"+App.getString("v","1.0")
                +"==ttid:"+App.getString("ttid","1001")
                +"==did:"+App.getString("did","@Android@")
                +"==ts:"+ String.valueOf(System.currentTimeMillis())
                +"==lng:"+App.getString("lng","39.98871")
                +"==lat:"+App.getString("lat","116.43234")
                +"==mat:"+App.getString("mat","inm")
                +"==sign:"+App.getString("sign","inm")
        );
    }
}
