/* Stand-in for the own-account sign-in SDK. */
package com.platformpgame.gamesdk.manager;

import android.content.Context;

public class UserManager {
    public static String roleId, roleName, rank, serverId, serverName;

    public static void setRole(Context context, String roleId, String roleName) {
        UserManager.roleId = roleId;
        UserManager.roleName = roleName;
    }

    public static void setRank(Context context, String rank) {
        UserManager.rank = rank;
    }

    public static void setServer(Context context, String serverId, String serverName) {
        UserManager.serverId = serverId;
        UserManager.serverName = serverName;
    }
}
