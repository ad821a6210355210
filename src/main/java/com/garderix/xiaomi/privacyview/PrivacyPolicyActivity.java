/*
 * Shows the privacy policy layout and nothing else; back is not overridden, so the platform's
 * default back handling finishes it.
 */
package com.garderix.xiaomi.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.garderix.xiaomi.R;

/**
 * 展示隐私政策, 返回键关闭
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
