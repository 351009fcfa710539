// Stand-in for HiPermission's request screen (me.weyye.hipermission), written from the app's calls:
// shows the title and message and asks the platform for the permission; leaving it unanswered is onClose.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionActivity extends Activity {
    static final String PERMISSION = "permission";
    static final String TITLE = "title";
    static final String MSG = "msg";
    static final String FILTER_COLOR = "filterColor";
    static final String STYLE = "style";
    static final String ANIM_STYLE = "animStyle";

    private PermissionCallback callback;
    private String permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int style = getIntent().getIntExtra(STYLE, 0);
        if (style != 0) getTheme().applyStyle(style, true);
        super.onCreate(savedInstanceState);
        int animStyle = getIntent().getIntExtra(ANIM_STYLE, 0);
        if (animStyle != 0) getWindow().setWindowAnimations(animStyle);
        callback = HiPermission.pendingCallback;
        HiPermission.pendingCallback = null;
        permission = getIntent().getStringExtra(PERMISSION);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(TITLE));
        title.setTextSize(20);
        // filterColor colours the title text in this stub, while HiPermission uses it to tint the
        // permission icons.
        title.setTextColor(getIntent().getIntExtra(FILTER_COLOR, 0xff000000));
        TextView msg = new TextView(this);
        msg.setText(getIntent().getStringExtra(MSG));
        msg.setPadding(48, 24, 48, 24);
        layout.addView(title);
        layout.addView(msg);
        setContentView(layout);

        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback answer = callback;
        callback = null;
        finish();
        if (answer == null) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            answer.onGuarantee(permission, 0);
            answer.onFinish();
        } else {
            answer.onDeny(permission, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null) callback.onClose();
    }
}
