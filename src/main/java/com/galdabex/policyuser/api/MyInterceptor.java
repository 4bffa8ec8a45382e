/*
 * An OkHttp interceptor that adds a fixed set of parameters to every outgoing request before
 * passing it down the chain. Each value is read from preferences, and a fresh timestamp is added.
 * Form-encoded POSTs get a rebuilt form body: the original fields come first, then the extra ones.
 * Every other request gets the extra parameters in its query string instead. Values are read on
 * every call, so a value saved between two requests is sent with the second one.
 */
package com.galdabex.policyuser.api;

import com.galdabex.policyuser.app.App;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the common parameters (the ones ApiHelper logs) to every request: to the form body of form
 * posts, to the query of everything else. mat is the session token RtCallback saves from each
 * reply, so it goes back on the next request.
 */
public class MyInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = commonParams();
        RequestBody body = request.body();
        // Only a POST whose body is a FormBody takes this branch. A multipart or JSON POST, a GET,
        // or any other method goes to the URL branch.
        if ("POST".equals(request.method()) && body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                // addEncoded copies the original pairs as already encoded, so they are not encoded
                // a second time. The add calls below encode the raw preference values.
                builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Nothing here replaces a name the form already has. If the caller sent "v", the
                // body carries two "v" fields.
                builder.add(e.getKey(), e.getValue());
            }
            request = request.newBuilder().post(builder.build()).build();
        } else {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // addQueryParameter appends, so an existing query parameter with the same name
                // stays next to the new one.
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    private static Map<String, String> commonParams() {
        // A LinkedHashMap keeps insertion order, so the parameters always go out in the order they
        // are put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("v", App.getString("v", "1.0"));
        params.put("ttid", App.getString("ttid", "1001"));
        params.put("did", App.getString("did", "@Android@"));
        // ts is the only value not taken from preferences. It is the current time in milliseconds,
        // taken again for each request.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("lng", App.getString("lng", "39.98871"));
        params.put("lat", App.getString("lat", "116.43234"));
        params.put("mat", App.getString("mat", "inm"));
        params.put("sign", App.getString("sign", "inm"));
        return params;
    }
}
