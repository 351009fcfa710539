/*
 * A scan screen built on CaptureActivity that asks for camera permission when it is created and
 * returns the decoded text to the caller. onCreate runs the base setup and then asks HiPermission
 * for the CAMERA permission. The screen finishes if that permission is denied, or if the prompt is
 * closed without it. When a code is decoded, handleDecodeCallback packs the content and a
 * timestamp into a result intent and finishes.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.PermissionUtil;
import com.pelvilia.CharacterClient.util.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class ScanCodeActivity extends CaptureActivity {
    public static final String TAG = ScanCodeActivity.class.getName();

    /**
     * The caller receives the answer in its onActivityResult under the requestCode passed here,
     * with extras "result" and "time".
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPermission();
    }

    private void initPermission() {
        HiPermission.create(this)
                .title("亲爱的上帝")
                .msg("为了保卫世界的和平，开启这些权限吧！\n你我一起拯救世界")
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .style(R.style.PermissionDefaultBlueStyle)
                .animStyle(R.style.PermissionAnimFade)
                .checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void onClose() {
                        LogUtil.d(TAG, "onClose");
                        // Closing the prompt finishes the screen only if the camera permission is
                        // still missing, so a user who granted it stays on the scanner.
                        if (!PermissionUtil.checkCameraPermission(ScanCodeActivity.this)) {
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.d(TAG, "onFinish");
                    }

                    // Any denial of the single CAMERA permission ends the scan screen.
                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtil.d(TAG, "onDeny");
                        finish();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LogUtil.d(TAG, "onGuarantee");
                    }
                });
    }

    @Override
    public void handleDecodeCallback(String content) {
        // 组装数据，回传给上一个界面
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = sdf.format(new Date());
        Intent intent = new Intent();
        intent.putExtra("result", content);
        intent.putExtra("time", time);
        // The result code is 0, the value of Activity.RESULT_CANCELED, so the outcome is carried
        // only by the "result" and "time" extras.
        setResult(0, intent);
        finish();
    }

}
