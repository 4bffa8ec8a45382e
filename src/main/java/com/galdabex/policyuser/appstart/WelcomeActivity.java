/*
 * Sends the first launch to the guide screen and later launches to the splash screen, then
 * finishes so this activity does not stay on the back stack.
 */
package com.galdabex.policyuser.appstart;

import android.content.Intent;
import android.view.View;

import com.whr.lib.baseui.activity.BaseActivity;
import com.galdabex.policyuser.app.App;
import com.galdabex.policyuser.appstart.appguide.AppGuideActivty;

public class WelcomeActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // isFirst reads as 0 when unset, so a fresh install goes to AppGuideActivty;
                // nothing here changes the flag.
                if(App.getInt("isFirst",0)==0){
                    startActivity(new Intent(WelcomeActivity.this, AppGuideActivty.class));
                }else{
                    startActivity(new Intent(WelcomeActivity.this, AppStartActivity.class));
                }
                finish();
            }
        });
    }
}
