/* Stand-in for the vivo union SDK. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String accountName, String userNum, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
