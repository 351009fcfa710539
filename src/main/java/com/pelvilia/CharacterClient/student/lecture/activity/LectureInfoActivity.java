/*
 * Hosts two lecture tabs, latest and history, in the base view-pager page, and adds a scan icon
 * for lecture sign-in. A scan result that comes back under REQUEST_CODE_SCAN is posted to /qrCode
 * as a lectureSignin call. An exam button is set up to fetch an exam URL from /lectureExam and
 * open it in a web page, but the button starts hidden.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.BaseViewPagerActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.ScanCodeActivity;
import com.pelvilia.CharacterClient.student.lecture.fragment.HistoryLectureFragment;
import com.pelvilia.CharacterClient.student.lecture.fragment.LatestLectureFragment;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲座活动
 *
 */

public class LectureInfoActivity extends BaseViewPagerActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LectureInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // ivRightIcon and btExam are inherited from the base activity and are configured here
        // after super.initViews().
        ivRightIcon.setImageResource(R.drawable.ic_sys_white);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back in onActivityResult with request code REQUEST_CODE_SCAN.
                ScanCodeActivity.startActivityForResult(LectureInfoActivity.this, REQUEST_CODE_SCAN);
            }
        });

        btExam.setVisibility(View.GONE);
        btExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadExamWebUrl();
            }
        });
    }

    private void loadExamWebUrl() {
        OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + "/lectureExam")
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new DialogJsonCallback<JoinExamEntity>(this) {
                    @Override
                    public void onSuccess(Response<JoinExamEntity> response) {
                        // A resultId of 200 opens testUrl in X5WebActivity with the title "开始考试".
                        // Any other value shows resultType in a toast.
                        if (200 == response.body().resultId) {
                            String url = response.body().testUrl;
                            X5WebActivity.startActivity(LectureInfoActivity.this, url, "开始考试");
                        } else {
                            ToastUtil.showToast(response.body().resultType);
                        }
                    }
                });
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // The fragment order must match getTabTitle, so index 0 is latest and index 1 is history.
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        list.add(LatestLectureFragment.getInstance());
        list.add(HistoryLectureFragment.getInstance());
        return list;
    }

    @Override
    public String[] getTabTitle() {
        return new String[]{"最新讲座", "历史讲座"};
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_lecture_info;
    }




    /**
     * Request code shared by the scan launch and onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signing runs whenever data is non-null, whatever the resultCode.
        if (data != null)
            switch (requestCode) {
                // Expects the scanner to return the code text in "result" and the scan time in
                // "time".
                case REQUEST_CODE_SCAN:
                    //扫描二维码回传
                    sign(data.getStringExtra("result"), data.getStringExtra("time"));
                    break;
                default:
                    break;
            }
    }

    private void sign(String result, String time) {
        String codeInfo = result.replace("func://", "");
        // funcTypeId and funcFlow are fixed values that mark this scan as a lecture sign-in.
        // scanTime is the time string from the scanner.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", codeInfo)
                .params("scanTime", time)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // On success the page only shows a toast and changes no other state.
                        ToastUtil.showToast(R.string.scan_success);
                    }
                });
    }
}
