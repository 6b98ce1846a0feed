/*
 * Checks role reporting end to end by tapping through the screens with StartApp's helpers. Server
 * answers are set through SdkServer's static fields, and results are read from static fields of
 * the SDK classes.
 */
package com.obmebex.sdkall;

import static com.obmebex.sdkall.StartApp.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.GetDataImpl;
import com.obmebex.sdkall.server.SdkServer;
import com.platformpgame.gamesdk.manager.UserManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoleTest {
    private static String preference() {
        // Reads "commentisagree" from the preferences named after the package; null means the
        // value was never stored.
        return top.getSharedPreferences(top.getPackageName(), 0).getString("commentisagree", null);
    }

    @Test
    public void ownAccountRolesGoToUserManager() throws Exception {
        launch();
        SdkServer.apexl = "1";
        tap("同意", "创建角色", "角色升级", "进入游戏");
        // Expects level 2 from the level-up report to remain after the later enter-game report,
        // which carries level 1.
        assertEquals("10001 剑客 2 1 一服", String.join(" ", UserManager.roleId, UserManager.roleName,
                UserManager.rank, UserManager.serverId, UserManager.serverName));
        // The window on top is the activity's own, so no dialog was left open.
        assertSame(top.getWindow().getDecorView(), window());
    }

    @Test
    public void enteringTheGameReportsToVivoAndAsksForARating() throws Exception {
        openMain();
        VivoUnionSDK.lastRole = null;
        QYManager.getInstace().setRoleInfo(new RoleInfos());
        // A role report made before login reaches no channel role.
        assertNull(VivoUnionSDK.lastRole);
        tap("登录", "登录", "进入游戏");
        assertEquals("10001", VivoUnionSDK.lastRole.roleId);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.onBackPressed();
        // The rating dialog ignores back, so it closes only through its buttons.
        assertTrue(rating.isShowing());
        tap("以后再说");
        assertEquals(Map.of("commentType", "2", "commentRating", "0", "platformUserId", GetDataImpl.mSession.platformUserId),
                SdkServer.last("submitRating"));
        // Declining stores no preference, so the next enter-game tap can show the dialog again.
        assertNull(preference());
        tap("进入游戏", "2星", "去评价");
        assertEquals("谢谢参与", ShadowToast.getTextOfLatestToast());
        // A two-star rating only shows a toast and starts no activity.
        assertNull(started);
        tap("进入游戏", "4星", "去评价");
        // Four stars store "true" and open the app store page for this package through an intent
        // with no component, which tap records in started.
        assertEquals("true", preference());
        assertEquals("market://details?id=" + top.getPackageName() + "&th_name=need_comment", started.getDataString());
        assertEquals("com.bbk.appstore", started.getPackage());
        assertEquals("1", SdkServer.last("submitRating").get("commentType"));
        assertEquals("4", SdkServer.last("submitRating").get("commentRating"));
    }
}
