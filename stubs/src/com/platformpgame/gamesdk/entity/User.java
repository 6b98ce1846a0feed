/* Stand-in for the own-account sign-in SDK. */
package com.platformpgame.gamesdk.entity;

import java.io.Serializable;

public class User implements Serializable {
    private final String userid, openuid, nickname, sex, logintime, sign;

    public User(String userid, String openuid, String nickname, String sex, String logintime, String sign) {
        this.userid = userid;
        this.openuid = openuid;
        this.nickname = nickname;
        this.sex = sex;
        this.logintime = logintime;
        this.sign = sign;
    }

    public String getUserid() {
        return userid;
    }

    public String getOpenuid() {
        return openuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getSign() {
        return sign;
    }
}
