// Stand-in for HiPermission (me.weyye.hipermission), written from the app's calls: asks for one
// runtime permission through the platform API (ContextCompat / ActivityCompat) on a small screen of
// its own (PermissionActivity) that shows the given title and message.
package me.weyye.hipermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class HiPermission {
    /** The callback of the request that PermissionActivity is answering. */
    static PermissionCallback pendingCallback;

    private final Context context;
    private String title;
    private String msg;
    private int filterColor;
    private int style;
    private int animStyle;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission filterColor(int color) {
        this.filterColor = color;
        return this;
    }

    public HiPermission style(int style) {
        this.style = style;
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /** Granted already: onGuarantee and onFinish at once. Else PermissionActivity asks the user. */
    public void checkSinglePermission(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGuarantee(permission, 0);
            callback.onFinish();
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.PERMISSION, permission)
                .putExtra(PermissionActivity.TITLE, title)
                .putExtra(PermissionActivity.MSG, msg)
                .putExtra(PermissionActivity.FILTER_COLOR, filterColor)
                .putExtra(PermissionActivity.STYLE, style)
                .putExtra(PermissionActivity.ANIM_STYLE, animStyle);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
