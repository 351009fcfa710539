/*
 * Shows one lecture's evaluation page in one of two modes, chosen by the canSubmit extra. In
 * submit mode the comment box, star bar and submit button are enabled and nothing is loaded. In
 * read-only mode they are locked, and the saved evaluation is fetched from /evaluate and shown.
 * Callers start the page through startActivityForResult, and a successful submission reports back
 * to that caller and closes the page.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.LectureDetailEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.StarBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 讲座详情页面
 *
 */

public class LectureDetailActivity extends CommonTitleActivity {

    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_comment)
    EditText etComment;

    /**
     * Sent as lectureFlow to both /evaluate and /saveEvaluateNew.
     */
    private String lectureFlow;
    private boolean canSubmit;//是否可以提交评价

    /**
     * @param canSubmit 当前用户能否提交讲座评价
     */
    public static void startActivityForResult(Fragment fragment, String lectureFlow, boolean canSubmit, int requestCode) {
        // These extra keys must match the ones read in init().
        Intent intent = new Intent(fragment.getContext(), LectureDetailActivity.class);
        intent.putExtra("lectureFlow", lectureFlow);
        intent.putExtra("canSubmit", canSubmit);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        lectureFlow = intent.getStringExtra("lectureFlow");
        // A missing extra defaults to false, so the page then opens read-only.
        canSubmit = intent.getBooleanExtra("canSubmit",false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Both branches set every control, so the page state depends only on canSubmit.
        if (canSubmit){
            etComment.setEnabled(true);
            tvSubmit.setVisibility(View.VISIBLE);
            starBar.setEnableTouch(true);
        }else {
            etComment.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            starBar.setEnableTouch(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_detail;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_lecture_detail;
    }

    @Override
    protected void initData() {
        // Only read-only mode loads the saved evaluation; in submit mode the fields start empty
        // for new input.
        if (!canSubmit){
            loadData();
        }
    }

    @Override
    protected void initListener() {

    }

    private void loadData() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.<LectureDetailEntity>post(HttpConfig.BASEURL + "/evaluate")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("lectureFlow", lectureFlow)
                .tag(this)
                .execute(new DialogJsonCallback<LectureDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<LectureDetailEntity> response) {
                        LectureDetailEntity entity = response.body();
                        // The comment is formatted into the title_lecture_evaluate string resource
                        // instead of being shown raw.
                        etComment.setText(getString(R.string.title_lecture_evaluate,entity.evaContent));
                        starBar.setStarMark(NumberUtil.getFloat(entity.evaScore));
                    }
                });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        String comment = EtUtil.getETStr(etComment);
        // An empty comment stops submission with a hint, before the star score is checked at all.
        if (TextUtils.isEmpty(comment)){
            ToastUtil.showToast(R.string.hint_comment_empty);
            return;
        }

        // The cast truncates the star mark, so 3.5 becomes 3 and 0.5 becomes 0. Any mark below one
        // whole star is therefore rejected by the check below.
        int startMark = (int)starBar.getStarMark();
        if (startMark <= 0){
            ToastUtil.showToast("请评价打分");
            return;
        }
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveEvaluateNew")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("lectureFlow", lectureFlow)
                .params("evaContent", comment)
                .params("evaScore", startMark)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.comment_success);
                        // Result code 0 with an empty Intent reaches the starting fragment's
                        // onActivityResult, and then the page closes.
                        setResult(0,new Intent());
                        finish();
                    }
                });
    }
}
