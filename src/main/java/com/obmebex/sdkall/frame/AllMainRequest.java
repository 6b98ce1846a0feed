/*
 * Runs the server side of each SDK step for a channel. Init, order creation, token checks and
 * charge saves go out through Api, and each reply comes back to loadData or loadEmptyData keyed by
 * the number sent with the request. Because this class extends GetDataImpl, building a channel
 * makes it the receiver of all replies. Results meant for the game go to getTargetsdkListener, so
 * they pass through QYManager's forwarding. mCtx is cast to Activity for every request, so a
 * channel must be built with an Activity.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import cn.shumaguo.net.http.AjaxParams;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.entity.PlatformInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.request.Api;
import com.obmebex.sdkall.response.ChargeResponse;
import com.obmebex.sdkall.response.InitResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;

/**
 * Base of a channel adapter. Replies 0 (init), 2 (createOrder) and 3 (saveCharge, which never
 * carries data) are handled here, the others by the channel.
 */
public abstract class AllMainRequest extends GetDataImpl {
    /**
     * Static copy of the init reply's commentStatus, readable without an instance; it stays false
     * until that reply arrives.
     */
    public static boolean commentStatus;
    protected Context mCtx;
    private PlatformInfo platformInfo;
    /**
     * Holds only the latest pay call's info; the createOrder reply is paired with whatever is
     * stored when it arrives.
     */
    private QYPayInfo payInfo;
    /**
     * Keeps at most one loading dialog at a time; null when none is showing.
     */
    private ProgressDialog loading;

    public AllMainRequest(Context mCtx) {
        this.mCtx = mCtx;
    }

    public abstract String getSDKVersionName();

    public abstract String getTargetPlatgormId();

    public abstract void doThridInit(OnThirdSdkListener listener);

    public abstract void doThirdLogin(OnThirdSdkListener listener);

    public abstract void loadEmptyData2(int what, Response response);

    public abstract void loadData2(int what, Response response);

    public abstract void doThridLogout(OnThirdSdkListener listener);

    public abstract void doThirdPay(QYPayInfo info, ChargeResult result, OnThirdSdkListener listenner);

    public abstract void saveChargeData(Boolean success);

    public abstract void hideFlaot(Activity mCtx);

    public abstract void onStart(Activity mCtx);

    public abstract void onResume(Activity mCtx);

    public abstract void onPause(Activity mCtx);

    public abstract void onStop(Activity mCtx);

    public abstract void onReStart(Activity mCtx);

    public abstract void setcurrentmCtx(Activity activity);

    public abstract void showFlaot(Activity act);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void sdkDestroy();

    public abstract boolean isexitbyExitView();

    public abstract void doThridExit(OnThirdSdkListener listener);

    public abstract void sdkSwitchUser();

    public abstract void doThridOpenForumPage(Activity mContext);

    public abstract void doThridOpenForumScene(Activity mContext, String sceneKey);

    public abstract void onNewIntent(Activity mCtx, Intent intent);

    /**
     * The default only logs; a channel that reports roles does so by overriding this.
     */
    public void sdkRoleInfo(RoleInfos roleinfo) {
        LogUtil.log("sdkRoleInfo " + roleinfo);
    }

    public void init() {
        AjaxParams params = new AjaxParams();
        params.put("platformId", getTargetPlatgormId());
        params.put("sdkVersion", getSDKVersionName());
        // This is reply number 0. On success it stores the platform info and starts the channel's
        // init; on failure it is only logged, so the game gets no onInitSucces from this path.
        Api.create().init((Activity) mCtx, params, 0);
    }

    public void pay(QYPayInfo info) {
        payInfo = info;
        AjaxParams params = new AjaxParams();
        // Before any login mSession is the empty CallbackInfo from GetDataImpl, so userId is null
        // and appending "" sends the text "null".
        params.put("userId", getSession().userId + "");
        params.put("money", info.money);
        params.put("goodsName", info.goodsName);
        params.put("goodsDesc", info.goodsDesc);
        params.put("callBackStr", info.callBackStr);
        // The dialog stays up until reply 2 arrives through either loadData or loadEmptyData; both
        // of them hide it.
        showDialog();
        Api.create().createOrder((Activity) mCtx, params, 2);
    }

    protected void checkTokenByServer(Args args) {
        AjaxParams params = new AjaxParams();
        params.put("args", args.args);
        params.put("platformId", getTargetPlatgormId());
        showDialog();
        // Reply 1 is not handled in this class and falls to loadData2 or loadEmptyData2, so the
        // dialog shown here stays until the channel calls hideDialog.
        Api.create().checkToken((Activity) mCtx, params, 1);
    }

    protected void saveChargeData2Sever(PayResult result) {
        AjaxParams params = new AjaxParams();
        params.put("orderId", result.orderId);
        params.put("orderDescr", result.orderDescr);
        params.put("Sdkorderid", result.Sdkorderid);
        params.put("orderStatus", result.orderStatus + "");
        params.put("paymentId", result.paymentId + "");
        // saveCharge replies are parsed as plain Response, whose getData is always null, so reply
        // 3 always arrives through loadEmptyData.
        Api.create().saveCharge((Activity) mCtx, params, 3);
    }

    @Override
    public void loadData(int what, Response response) {
        switch (what) {
            case 0:
                platformInfo = ((InitResponse) response).getData();
                // Copied to the static field before doThridInit runs, so the channel's init code
                // can already read it.
                commentStatus = platformInfo.commentStatus;
                doThridInit(getTargetsdkListener());
                break;
            case 2:
                hideDialog();
                // Hides the dialog first, then passes the stored pay info and the server's order
                // data to the channel, which reports back through QYManager.
                doThirdPay(payInfo, ((ChargeResponse) response).getData(), getTargetsdkListener());
                break;
            default:
                loadData2(what, response);
        }
    }

    @Override
    public void loadEmptyData(int what, Response response) {
        switch (what) {
            case 0:
                LogUtil.log("init failed: " + response.getCode() + " " + response.getMessage());
                break;
            case 2:
                hideDialog();
                getTargetsdkListener().onPayFail(response.getMessage(), response.getCode());
                break;
            case 3:
                // Only reply code 15 passes true; any other code, including -1 for a failed
                // request, passes false.
                saveChargeData(response.getCode() == 15);
                break;
            default:
                loadEmptyData2(what, response);
        }
    }

    private void showDialog() {
        // Dismissing any earlier dialog keeps overlapping requests from leaving a dialog on screen
        // with no reference left to close it.
        hideDialog();
        loading = ProgressDialog.show(mCtx, "", "请稍候…");
    }

    public void hideDialog() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public CallbackInfo getSession() {
        return mSession;
    }

    public OnThirdSdkListener getTargetsdkListener() {
        // Always the shared QYManager, so channel results reach the game through its forwarding,
        // including the session update on login.
        return QYManager.getInstace();
    }

    public PlatformInfo getplatformInfo() {
        return platformInfo;
    }
}
