/*
 * Stand-in for the own-account sign-in SDK: a dialog whose 登录 dispatches a guest User as the
 * Intent extra "user".
 */
package com.platformpgame.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.platformpgame.gamesdk.entity.User;
import com.platformpgame.gamesdk.interfa.ITopSDKEventsListener;

import java.util.Random;
import java.util.UUID;

public class LoginActivity {
    private static final String guestId = String.valueOf(100000 + new Random().nextInt(900000));

    public static void login(final int requestCode, final ITopSDKEventsListener listener, Activity activity) {
        UserDeclare.showing = true;
        new AlertDialog.Builder(activity)
                .setTitle("账号登录（替身）")
                .setMessage("游客 " + guestId)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserDeclare.showing = false;
                        User user = new User(guestId, "open" + guestId, "游客" + guestId, "0",
                                String.valueOf(System.currentTimeMillis() / 1000), UUID.randomUUID().toString());
                        listener.onEventDispatch(requestCode, new Intent().putExtra("user", user));
                    }
                })
                .show();
    }
}
