package com.pelvilia.CharacterClient.student.examine.activity;

import android.app.Activity;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.util.SPUtil;

/**
 * 出科考试: joins the exit exam of the current rotation (/joinExam) and shows the test page the
 * server gives.
 */
public class ExamineActivity extends X5WebActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ExamineActivity.class));
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_examine;
    }

    @Override
    protected void initData() {
        OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + joinPath())
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .execute(new DialogJsonCallback<JoinExamEntity>(this) {
                    @Override
                    public void onSuccess(Response<JoinExamEntity> response) {
                        loadUrl(response.body().testUrl);
                    }
                });
    }

    /** The path that joins the test: the exit exam here. */
    protected String joinPath() {
        return "/joinExam";
    }
}
