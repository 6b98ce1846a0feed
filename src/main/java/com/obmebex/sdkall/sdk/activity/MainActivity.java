/*
 * Demonstrates the SDK from one screen. onCreate builds one button per ACTIONS label, then calls
 * QYManager.init with this activity as both host and listener. Taps are dispatched on the button's
 * text, so each label in ACTIONS must match a case in onClick exactly, and an unmatched label does
 * nothing. Every callback appends a line to the log view, which the tests read back.
 */
package com.obmebex.sdkall.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;

/**
 * The demo game: one button per SDK call, and a log of the SDK's callbacks.
 */
public class MainActivity extends Activity implements OnThirdSdkListener, View.OnClickListener {
    /**
     * The order here is the order of the buttons on screen.
     */
    private static final String[] ACTIONS = {"登录", "支付", "创建角色", "进入游戏", "角色升级", "切换账号", "注销", "退出"};
    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String action : ACTIONS) {
            Button button = new Button(this);
            button.setText(action);
            button.setOnClickListener(this);
            root.addView(button);
        }
        log = new TextView(this);
        root.addView(log);
        setContentView(root);
        // Called after the views exist, because the callbacks append to log.
        QYManager.getInstace().init(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded so the channel can act on intents delivered to this activity while it already
        // exists.
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    public void onClick(View v) {
        QYManager manager = QYManager.getInstace();
        switch (((Button) v).getText().toString()) {
            case "登录":
                manager.login();
                break;
            case "支付":
                QYPayInfo info = new QYPayInfo();
                info.money = "6";
                info.goodsName = "元宝";
                info.goodsDesc = "60元宝";
                // The timestamp suffix makes each tap's callback string different.
                info.callBackStr = "demo-" + System.currentTimeMillis();
                manager.pay(info);
                break;
            case "创建角色":
                // The types follow RoleInfos: 0 creates the role at level 1, 1 enters the game at
                // level 1, and 2 levels up to level 2.
                manager.setRoleInfo(role(0, "1"));
                break;
            case "进入游戏":
                manager.setRoleInfo(role(1, "1"));
                break;
            case "角色升级":
                manager.setRoleInfo(role(2, "2"));
                break;
            case "切换账号":
                manager.switchUser();
                break;
            case "注销":
                manager.logout();
                break;
            case "退出":
                manager.exit();
                break;
        }
    }

    /**
     * Only type and level vary; role id 10001, the name, server id 1 and the server name are
     * fixed, and the tests compare against them.
     */
    private RoleInfos role(int type, String level) {
        RoleInfos role = new RoleInfos();
        role.infoType = type;
        role.roleId = "10001";
        role.roleName = "剑客";
        role.roleLevel = level;
        role.serverId = "1";
        role.serverName = "一服";
        return role;
    }

    private void show(String line) {
        // Appends rather than replaces, so the view keeps the whole history of callbacks.
        log.append(line + "\n");
    }

    @Override
    public void onInitSucces() {
        show("onInitSucces");
    }

    @Override
    public void onLoginSuccess(CallbackInfo info) {
        show("onLoginSuccess userId=" + info.userId + " platformUserId=" + info.platformUserId);
    }

    @Override
    public void onLoginFail(String msg, int code) {
        show("onLoginFail " + msg + " " + code);
    }

    @Override
    public void onLogoutSuccess() {
        show("onLogoutSuccess");
    }

    @Override
    public void onPaySuccess(String orderId) {
        show("onPaySuccess " + orderId);
    }

    @Override
    public void onPayFail(String msg, int code) {
        show("onPayFail " + msg + " " + code);
    }

    @Override
    public void onExitSuccess() {
        show("onExitSuccess");
    }

    @Override
    public void onExitFail(String msg, int code) {
        show("onExitFail " + msg + " " + code);
    }
}
