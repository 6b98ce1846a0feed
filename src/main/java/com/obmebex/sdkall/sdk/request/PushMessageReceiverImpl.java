/*
 * Receives callbacks from the push SDK and passes each one to the base class before logging it.
 * Notification clicks and pass-through messages are only logged. A registration id is kept in
 * VivoRequest.regId only while OPENPUSH is "true" and no id has been stored yet.
 */
package com.obmebex.sdkall.sdk.request;

import android.content.Context;

import com.obmebex.sdkall.utils.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        LogUtil.log("--------------- onNotificationMessageClicked ---------------");
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        LogUtil.log("--------------- onReceiveRegId ---------------");
        //是否允许推送
        if (VivoHelper.OPENPUSH.equals("true") && VivoRequest.regId.equals("")) {
            // Because the stored id must still be empty, the first id received is kept and later
            // ones are ignored. VivoRequest.regId must be non-null for the equals call.
            VivoRequest.regId = regId;
        }
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
        LogUtil.log("--------------- onTransmissionMessage ---------------");
    }


}
