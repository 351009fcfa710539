/*
 * Turns strings into int or float numbers. Null, empty or unparseable text gives 0 or a
 * caller-supplied default instead of throwing.
 */
package com.pelvilia.CharacterClient.util;

import android.text.TextUtils;

/**
 * int float字符串转换成数字
 */

public class NumberUtil {

    public static int getInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            result = 0;
        }
        return result;

    }

    /**
     * Empty text and parse failures both return defValue. So getInt("12a", -1) gives -1, while
     * getInt("12", -1) gives 12.
     */
    public static int getInt(String str, int defValue) {
        if (TextUtils.isEmpty(str)) {
            return defValue;
        }
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            result = defValue;
        }
        return result;

    }


    public static float getFloat(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0f;
        }

        float result = 0f;
        try {
            result = Float.parseFloat(str);
        } catch (Exception e) {
            result = 0f;

        }
        return result;
    }

    /**
     * The int default is widened to float and used as the starting result, which a failed parse
     * leaves in place. So getFloat("x", 5) returns 5.0.
     */
    public static float getFloat(String str, int defValue) {
        float result = defValue;
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            result = Float.parseFloat(str);
        } catch (Exception e) {

        }
        return result;
    }
}
