/*
 * Opens a web page for the graduation query. In initData it posts the user's flow to the
 * certificate endpoint and loads the returned Android page address into the inherited web view.
 */
package com.pelvilia.CharacterClient.student.graduation.activity;

import android.app.Activity;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;

/**
 * 结业查询: shows the user's graduation results and certificate page (/showCertificate).
 */
public class GraduationQueryActivity extends X5WebActivity {

    /**
     * Needs no extras, since the user is read from SPUtil when the request is made.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GraduationQueryActivity.class));
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_graduation_query;
    }

    @Override
    protected void initData() {
        // Tagging with this activity lets the request be cancelled as a group through OkGo's tag.
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/showCertificate")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new DialogJsonCallback<NoticeDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        // The page content comes from that address, not from this response; the
                        // response only says where to load it.
                        loadUrl(response.body().androidDetailUrl);
                    }
                });
    }
}
