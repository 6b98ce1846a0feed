/*
 * Stand-in for the vivo union SDK: login signs in a guest account; payV2 takes no payment and
 * answers unpaid (-1) unless a test sets payResultCode; an order answered 0 stays missed until
 * reportOrderComplete names its trans number.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {
    public static int payResultCode = -1;
    public static final List<OrderResultInfo> missedOrders = new ArrayList<>();
    public static VivoRoleInfo lastRole;
    private static final String guestNum = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;

    /**
     * Empty in this stub, whereas the vivo union SDK completes its start-up once privacy is
     * agreed.
     */
    public static void onPrivacyAgreed(Context context) {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        callback.onReadResult(null);
    }

    /**
     * Always reports a real-name account aged 18 in this stub, where the vivo union SDK queries
     * the signed-in account.
     */
    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoSucc(true, 18);
    }

    public static void login(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("vivo账号登录（替身）")
                .setMessage("游客账号 " + guestNum)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountCallback.onVivoAccountLogin("guest_" + guestNum, guestNum, UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accountCallback.onVivoAccountLoginCancel();
                    }
                })
                .show();
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("确定退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        OrderResultInfo result = new OrderResultInfo(info.cpOrderNo, "vivo" + System.nanoTime(), info.orderAmount);
        if (payResultCode == 0) {
            missedOrders.add(result);
        }
        callback.onVivoPayResult(payResultCode, result);
    }

    public static void reportOrderComplete(List<String> transNos, boolean autoQuery) {
        for (Iterator<OrderResultInfo> it = missedOrders.iterator(); it.hasNext(); ) {
            if (transNos.contains(it.next().getTransNo())) {
                it.remove();
            }
        }
    }

    /**
     * openId is ignored in this stub, and every held order goes to the handler. The vivo union SDK
     * instead looks up that account's unconfirmed orders.
     */
    public static void queryMissOrderResult(String openId) {
        if (missOrderHandler != null && !missedOrders.isEmpty()) {
            missOrderHandler.process(new ArrayList<>(missedOrders));
        }
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        lastRole = info;
    }
}
