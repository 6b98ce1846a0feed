/* Stand-in for the own-account sign-in SDK. */
package com.platformpgame.gamesdk;

public class UserDeclare {
    static boolean showing;

    public static boolean isLoginActivity() {
        return showing;
    }
}
