/*
 * Checks sign-in on both account paths, tapping the game's buttons and the account dialogs by
 * label. Results are read from the recorded checkToken params, the callback log and
 * GetDataImpl.mSession. The vivo path is tested for success, cancel, a refused token, the single
 * re-login after code 4019, and logout. Setting apexl to 1 before init switches to the own-account
 * path.
 */
package com.obmebex.sdkall.sdk.request;

import static com.obmebex.sdkall.StartApp.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static JSONObject tokenArgs() throws Exception {
        return new JSONObject(SdkServer.last("checkToken").get("args"));
    }

    @Test
    public void vivoLoginGivesTheAccountAsSession() throws Exception {
        openMain();
        // The second 登录 is the vivo dialog's button, which passes its guest number as userNum. The
        // sent openId must equal that number, as must both ids in the log.
        tap("登录", "登录");
        String userNum = tokenArgs().getString("openId");
        assertTrue(log().contains("onLoginSuccess userId=" + userNum + " platformUserId=" + userNum));
        assertEquals(userNum, GetDataImpl.mSession.platformUserId);
        // getChannelInfo reports null here, and a single space must be sent in its place.
        assertEquals(" ", tokenArgs().getString("channelInfo"));
        assertFalse(VivoRequest.regId.isEmpty());
        assertEquals(VivoRequest.regId, tokenArgs().getString("regId"));
    }

    @Test
    public void cancelAndRefusedTokenFail() throws Exception {
        openMain();
        tap("登录", "取消");
        assertTrue(log().contains("onLoginFail 取消登录 -26"));
        SdkServer.tokenCode = 20;
        tap("登录", "登录");
        // SdkServer answers code 20 with the message 失败 20, so the log shows the message followed
        // by the code.
        assertTrue(log().contains("onLoginFail 失败 20 20"));
    }

    @Test
    public void expiredTokenLogsInAgainOnceUntilLogout() throws Exception {
        openMain();
        // With code 4019, SdkServer sends no data. tokenCode stays 4019 for the rest of the test,
        // so every later login is refused as well.
        SdkServer.tokenCode = 4019;
        tap("登录", "登录");
        assertNotSame(top.getWindow().getDecorView(), window());
        tap("登录");
        assertSame(top.getWindow().getDecorView(), window());
        tap("注销");
        assertTrue(log().contains("onLogoutSuccess"));
        tap("登录", "登录");
        assertNotSame(top.getWindow().getDecorView(), window());
    }

    @Test
    public void ownAccountLoginWhenApexlIs1() throws Exception {
        launch();
        // Set before agreeing because apexl reaches the app only in the init reply.
        SdkServer.apexl = "1";
        tap("同意");
        assertEquals("160068", Constants.channel);
        tap("登录");
        int shown = ShadowDialog.getShownDialogs().size();
        QYManager.getInstace().login();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        tap("登录");
        JSONObject args = tokenArgs();
        // The six keys match the six fields of the User the dialog dispatches.
        assertEquals(6, args.length());
        assertTrue(log().contains("onLoginSuccess userId=" + args.getString("userid")));
        // An intent without the user extra must not lead to a second checkToken.
        VivoRequest.getInstance(top).loginCallBack.onEventDispatch(10002, new Intent());
        assertEquals(1, SdkServer.received.get("checkToken").size());
        tap("切换账号");
        assertTrue(log().contains("onLogoutSuccess"));
        assertTrue(texts(window()).contains("账号登录（替身）"));
        tap("登录");
    }

    @Test
    public void switchUserAndVivoLogout() throws Exception {
        openMain();
        tap("切换账号");
        assertTrue(log().contains("onLogoutSuccess"));
        assertTrue(texts(window()).contains("vivo账号登录"));
        tap("取消");
        VivoRequest.getInstance(top).loginCallback.onVivoAccountLogout(0);
        settle();
        // Two markers split the log into three pieces, so the second logout came from
        // onVivoAccountLogout(0).
        assertEquals(2, log().split("onLogoutSuccess").length - 1);
    }
}
