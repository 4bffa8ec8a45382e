package com.galdabex.policyuser.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galdabex.policyuser.bean.OssAliBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.whr.lib.baseui.fragment.BaseMvpFragment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files to the place gate.base.ossUpload hands out: each file is PUT to
 * endpoint/bucketName/dir + a new name, with the security token header. The files' addresses
 * (the same URLs) come back on the main thread, joined by ",".
 */
public class OssUploadUtil {

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** What a screen does with the uploaded files' addresses. */
    public interface OnUploaded {
        void onUploaded(String urls);
    }

    /** The paths of the images the picker returned. */
    public static ArrayList<String> pickedPaths(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (items != null) {
            for (ImageItem item : items) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    /**
     * Uploads for a screen: shows the loading dialog, and once done hands the addresses on or
     * shows the error, unless the screen has gone.
     */
    public static void upload(final BaseMvpFragment<?> screen, final OssAliBean bean, final List<String> paths,
                              final OnUploaded onUploaded) {
        screen.showLoadingDialog("上传中..");
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder urls = new StringBuilder();
                String error = null;
                try {
                    String endpoint = bean.getEndpoint();
                    while (endpoint.endsWith("/")) {
                        endpoint = endpoint.substring(0, endpoint.length() - 1);
                    }
                    String base = endpoint + "/" + bean.getBucketName() + "/"
                            + (bean.getDir() == null ? "" : bean.getDir());
                    for (int i = 0; i < paths.size(); i++) {
                        File file = new File(paths.get(i));
                        // Only URL-safe characters in the new name, so the address needs no encoding.
                        String url = base + System.currentTimeMillis() + "_" + i + "_"
                                + file.getName().replaceAll("[^A-Za-z0-9._-]", "_");
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        Request.Builder builder = new Request.Builder().url(url).put(RequestBody.create(
                                MediaType.parse(type == null ? "application/octet-stream" : type), file));
                        if (!TextUtils.isEmpty(bean.getSecurityToken())) {
                            builder.header("x-oss-security-token", bean.getSecurityToken());
                        }
                        Response response = client.newCall(builder.build()).execute();
                        boolean ok = response.isSuccessful();
                        response.close();
                        if (!ok) {
                            error = "图片上传失败(" + response.code() + ")";
                            break;
                        }
                        if (urls.length() > 0) {
                            urls.append(",");
                        }
                        urls.append(url);
                    }
                } catch (Exception e) {
                    error = "图片上传失败";
                }
                final String result = urls.toString();
                final String errMsg = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!screen.isAdded()) return;
                        screen.dismissLoadingDialog();
                        if (errMsg == null) {
                            onUploaded.onUploaded(result);
                        } else {
                            screen.showToast(errMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
