/* Stand-in for the own-account sign-in SDK. */
package com.platformpgame.gamesdk.interfa;

import android.content.Intent;

public interface ITopSDKEventsListener {
    void onEventDispatch(int requestCode, Intent data);
}
