/*
 * Routes every message to android.util.Log under the single tag "jsxy", with the caller's tag and
 * text joined by dashes in the message body. Each level method logs only while isShow is on and
 * currentState is at or below that method's level.
 */
package com.pelvilia.CharacterClient.util;

import android.util.Log;

public class LogUtil {

    public static final String JSXY = "jsxy";
    /**
     * As a static int it starts at 0, STATE_D, and nothing in this class assigns it, so every
     * level method logs.
     */
    private static int currentState;
    private static boolean isShow = true;

    /**
     * The levels rise from debug to error, so raising currentState to STATE_W would mute d, v and
     * i and keep w and e.
     */
    public static final int STATE_D = 0;
    public static final int STATE_V = 1;
    public static final int STATE_I = 2;
    public static final int STATE_W = 3;
    public static final int STATE_E = 4;

    public static void d(String tagJS, String responseInJS) {
        if (isShow && currentState <= STATE_D)
            Log.d(JSXY, "------" + tagJS + "---------" + responseInJS);
    }

    public static void v(String tagJS, String responseInJS) {
        if (isShow && currentState <= STATE_V)
            Log.v(JSXY, "------" + tagJS + "---------" + responseInJS);
    }

    public static void i(String tagJS, String responseInJS) {
        if (isShow && currentState <= STATE_I)
            Log.i(JSXY, "------" + tagJS + "---------" + responseInJS);
    }

    public static void w(String tagJS, String responseInJS) {
        if (isShow && currentState <= STATE_W)
            Log.w(JSXY, "------" + tagJS + "---------" + responseInJS);
    }

    public static void e(String tagJS, String responseInJS) {
        if (isShow && currentState <= STATE_E)
            Log.e(JSXY, "------" + tagJS + "---------" + responseInJS);
    }
}
