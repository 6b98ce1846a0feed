/* Stand-in for the vivo push SDK. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
