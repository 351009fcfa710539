/*
 * Shows short toasts through App.getInstance() as the Context, so callers need none; one overload
 * takes text, the other a string resource id.
 */
package com.pelvilia.CharacterClient.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.pelvilia.CharacterClient.base.App;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@StringRes int resId) {
        Toast.makeText(App.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
