package com.pelvilia.CharacterClient.util;

/**
 * The app's own log call, routed through LogUtil so it obeys the same switch.
 */
public class Log {

    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
