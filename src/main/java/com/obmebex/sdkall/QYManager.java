/*
 * Gives the game one shared object that passes each call to the channel request built in init and
 * sends the channel's results back to the game's listener. Replies reach this object's
 * OnThirdSdkListener methods because AllMainRequest.getTargetsdkListener returns this same
 * instance; each method forwards to the listener given to init. init must run before login, pay
 * and the other calls, since request and game stay null until then. A login success is also stored
 * as the shared session, and later pay requests read their user id from it.
 */
package com.obmebex.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.listener.PrivacyCallback;
import com.obmebex.sdkall.sdk.request.VivoRequest;

/**
 * The SDK's entry for the game. Calls go on to the channel's request; the channel's results come
 * back here and go on to the game's listener.
 */
public class QYManager implements OnThirdSdkListener {
    private static final QYManager instance = new QYManager();
    private OnThirdSdkListener game;
    private AllMainRequest request;

    public static QYManager getInstace() {
        return instance;
    }

    /**
     * Works without init. The dialog cannot be dismissed by back or an outside touch, so it ends
     * only through one of its two buttons.
     */
    public void showPrivace(Activity activity, final PrivacyCallback callback) {
        final String agreement = activity.getString(R.string.pgame_agreement);
        final String privacy = activity.getString(R.string.pgame_privacy);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pgame_privacy_title)
                .setMessage(agreement + "\n\n" + privacy)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreement is reported with code 1 and the same two texts the dialog
                        // showed.
                        callback.Agree(1, agreement, privacy);
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.disAgree();
                    }
                })
                .show();
    }

    public void init(Activity activity, OnThirdSdkListener listener) {
        game = listener;
        request = VivoRequest.getInstance(activity);
        // This is AllMainRequest's init, which posts the init request; only after that reply
        // carries data does doThridInit get this instance as its listener.
        request.init();
    }

    public void login() {
        // Passes this instance rather than the game's listener, so login results go through
        // onLoginSuccess below and update the session.
        request.doThirdLogin(this);
    }

    public void pay(QYPayInfo info) {
        request.pay(info);
    }

    public void setRoleInfo(RoleInfos roleInfos) {
        request.sdkRoleInfo(roleInfos);
    }

    public void switchUser() {
        request.sdkSwitchUser();
    }

    public void logout() {
        request.doThridLogout(this);
    }

    public void exit() {
        request.doThridExit(this);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        request.onNewIntent(activity, intent);
    }

    @Override
    public void onInitSucces() {
        game.onInitSucces();
    }

    @Override
    public void onLoginSuccess(CallbackInfo info) {
        // Stored before forwarding, so a pay call made from inside the game's callback already
        // sends this user's id.
        GetDataImpl.mSession = info;
        game.onLoginSuccess(info);
    }

    @Override
    public void onLoginFail(String msg, int code) {
        game.onLoginFail(msg, code);
    }

    @Override
    public void onLogoutSuccess() {
        game.onLogoutSuccess();
    }

    @Override
    public void onPaySuccess(String orderId) {
        game.onPaySuccess(orderId);
    }

    @Override
    public void onPayFail(String msg, int code) {
        game.onPayFail(msg, code);
    }

    @Override
    public void onExitSuccess() {
        game.onExitSuccess();
    }

    @Override
    public void onExitFail(String msg, int code) {
        game.onExitFail(msg, code);
    }
}
