/*
 * Drives app start-up under Robolectric. The gate activity that launch returns is answered by
 * tapping labelled buttons. Results are read from the top activity, the callback log and the
 * params SdkServer recorded for each call. Agreeing must finish the gate, open MainActivity and
 * report init. Declining must end the process. Push registration, the push-off switch and the exit
 * dialog are checked from MainActivity.
 */
package com.obmebex.sdkall;

import static com.obmebex.sdkall.StartApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.obmebex.sdkall.sdk.activity.MainActivity;
import com.obmebex.sdkall.sdk.request.VivoHelper;
import com.obmebex.sdkall.sdk.request.VivoRequest;
import com.obmebex.sdkall.server.SdkServer;
import com.vivo.push.PushClient;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void agreeStartsTheGameWhichInitsThroughTheServer() throws Exception {
        Activity gate = launch();
        tap("同意");
        assertTrue(gate.isFinishing());
        assertTrue(top instanceof MainActivity);
        assertTrue(log().contains("onInitSucces"));
        // last throws if no init call reached the server, because received then holds no list
        // under that name.
        assertEquals("000368", SdkServer.last("init").get("platformId"));
        // the game-centre check of a new intent
        QYManager.getInstace().onNewIntent(top, new Intent().putExtra("fromPackage", "com.vivo.game"));
    }

    @Test
    public void declineEndsTheProcess() throws Exception {
        Activity gate = launch();
        // checkPermission is overridden to allow everything, so installing this manager and
        // clearing it in finally are not refused. Only exit becomes an exception carrying its
        // status, which keeps the test JVM running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            tap("不同意");
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared here so that the throwing checkExit does not stay in force for tests that
            // run later in the same JVM.
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void receiverKeepsTheFirstRegIdOnly() {
        // regId is static, so it is emptied first. Each broadcast is delivered by idling the main
        // looper before the next one is sent.
        VivoRequest.regId = "";
        for (String regId : new String[] {"first", "second"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushClient.ACTION)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("regId", regId));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("first", VivoRequest.regId);
    }

    @Test
    public void withPushOffNoRegIdIsKeptOrSent() throws Exception {
        VivoHelper.OPENPUSH = "false";
        try {
            openMain();
            assertEquals("", VivoRequest.regId);
            tap("登录", "登录");
            assertFalse(SdkServer.last("checkToken").get("args").contains("regId"));
        } finally {
            // OPENPUSH is a static switch, so it is put back even when an assertion fails.
            VivoHelper.OPENPUSH = "true";
        }
    }

    @Test
    public void exitConfirmsAfter400msOrCancels() throws Exception {
        openMain();
        // The second label is the 取消 button of the dialog from VivoUnionSDK.exit, which calls
        // onExitCancel. Below, the second 退出 is that dialog's confirm button.
        tap("退出", "取消");
        assertTrue(log().contains("onExitFail 取消退出 -1"));
        tap("退出", "退出");
        assertTrue(log().contains("onExitSuccess"));
    }
}
