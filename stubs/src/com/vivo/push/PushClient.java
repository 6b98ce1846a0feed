/*
 * Stand-in for the vivo push SDK: turnOnPush makes a reg id, broadcasts it to the app's
 * OpenClientPushMessageReceiver and answers state 0.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    public static final String ACTION = "com.vivo.push.action.RECEIVE";
    private static String regId;
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    /**
     * Does nothing in this stub, whereas the vivo push SDK's initialize sets up push for the app.
     */
    public void initialize(PushConfig config) throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("regId", regId));
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (regId == null) {
            listener.onFail(-1);
        } else {
            listener.onSuccess(regId);
        }
    }
}
