// Stand-in for the Umeng share SDK's WXCallbackActivity: the screen WeChat returns to after a share.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** With no WeChat to answer, there is no reply to hand on: the screen closes at once. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
