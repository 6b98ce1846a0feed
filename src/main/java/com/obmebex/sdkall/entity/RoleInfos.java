/*
 * Passed from QYManager.setRoleInfo to the channel's sdkRoleInfo, whose base version only logs it;
 * every field except infoType is text, so ids and levels such as "2" travel as strings.
 */
package com.obmebex.sdkall.entity;

/**
 * A role report: infoType 0 creates the role, 1 enters the game, 2 levels up.
 */
public class RoleInfos {
    public int infoType;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;

    public int getInfoType() {
        return infoType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
