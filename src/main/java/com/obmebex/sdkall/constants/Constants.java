/*
 * Holds process-wide channel strings as static fields and one shared instance for the debug and
 * log flags; LogUtil reads the log flag on every call, so a change takes effect at once.
 */
package com.obmebex.sdkall.constants;

public class Constants {
    private static final Constants instance = new Constants();
    public static String channel;
    public static String testStr;
    public static String channelInfo;
    private boolean debug;
    private boolean logFalg;

    public static Constants getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogFalg(boolean logFalg) {
        this.logFalg = logFalg;
    }

    public boolean isLogFalg() {
        return logFalg;
    }
}
