/*
 * Shows the privacy prompt from QYManager as soon as the activity is created, without setting a
 * layout of its own. Agreeing opens MainActivity and finishes this screen. Disagreeing ends the
 * whole app process.
 */
package com.obmebex.sdkall.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.listener.PrivacyCallback;

public class PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QYManager.getInstace().showPrivace(this, new PrivacyCallback() {
            @Override
            public void Agree(int code, String agreement, String privacy) {
                Intent intent = new Intent(PrivacyActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void disAgree() {
                // Killing its own pid ends the entire process rather than just closing this
                // screen.
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
                System.exit(0);
            }
        });
    }
}
