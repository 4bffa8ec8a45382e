/*
 * Empty subclass, so every behaviour comes from the share library's WXCallbackActivity.
 */
package com.galdabex.policyuser.ui.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
