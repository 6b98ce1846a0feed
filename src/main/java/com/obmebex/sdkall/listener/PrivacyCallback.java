/*
 * Receives the user's choice from QYManager.showPrivace, where Agree always gets code 1.
 */
package com.obmebex.sdkall.listener;

public interface PrivacyCallback {
    void Agree(int code, String agreement, String privacy);

    void disAgree();
}
