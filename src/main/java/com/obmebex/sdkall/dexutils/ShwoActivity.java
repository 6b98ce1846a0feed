/*
 * Shows the order text from the "data" intent extra in a single TextView, one '#'-separated field
 * per line.
 */
package com.obmebex.sdkall.dexutils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The SDK's own payment screen: shows the order's nine '#'-separated fields. No payment service
 * exists here: it takes no payment.
 */
public class ShwoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView fields = new TextView(this);
        // String.split drops trailing empty fields, so "a##b#" shows as a, an empty line, then b.
        fields.setText(TextUtils.join("\n", getIntent().getStringExtra("data").split("#")));
        setContentView(fields);
    }
}
