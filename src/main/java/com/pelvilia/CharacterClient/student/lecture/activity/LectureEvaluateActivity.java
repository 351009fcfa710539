/*
 * Presents a lecture's evaluation items as a list, lets the user star-rate each one, and posts all
 * scores together with their rounded average. requestData fetches the items from /evaluate, sizes
 * a slot array to match them and keeps the record's recordFlow. Each star tap fills the matching
 * slot. Submit checks that every slot is filled before it sends anything. When canSubmit is false
 * the submit button is hidden.
 */
package com.pelvilia.CharacterClient.student.lecture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.lecture.adapter.LectureEvaluateAdapter;
import com.pelvilia.CharacterClient.student.model.LectureEvaluateEntity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.StarBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LectureEvaluateActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String lectureFlow;
    private boolean canSubmit;
    private String recordFlow;

    /**
     * Holds one slot per evaluation item, at the same index as the adapter's data. A slot stays
     * null until that item's star bar is tapped.
     */
    private LectureEvaluateEntity.DatasBean[] mLectureEvaluateDB;

    /**
     * @param canSubmit 当前用户能否提交讲座评价
     */
    public static void startActivityForResult(Fragment fragment, String lectureFlow, boolean canSubmit, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LectureEvaluateActivity.class);
        intent.putExtra("lectureFlow", lectureFlow);
        intent.putExtra("canSubmit", canSubmit);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tvSubmit and the other @BindView fields once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        lectureFlow = intent.getStringExtra("lectureFlow");
        canSubmit = intent.getBooleanExtra("canSubmit", false);

        // Only the button is hidden here; the adapter receives canSubmit separately.
        if (!canSubmit) tvSubmit.setVisibility(View.GONE);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_evaluate;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; the rows arrive through requestData's callback.
        return new LectureEvaluateAdapter(null, canSubmit);
    }

    @Override
    public void requestData(final int page, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<LectureEvaluateEntity>post(HttpConfig.BASEURL + "/evaluate")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("lectureFlow", lectureFlow)
                .execute(new RecycleViewCallBack<LectureEvaluateEntity>(refreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<LectureEvaluateEntity> response) {
                        // Each response replaces the array with a fresh one full of nulls, so any
                        // scores tapped before a reload are dropped.
                        mLectureEvaluateDB = new LectureEvaluateEntity.DatasBean[response.body().getDatas().size()];
                        // recordFlow is kept for the submit request.
                        recordFlow = response.body().getRecordFlow();
                        return response.body().getDatas();
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes both the adapter's data and mLectureEvaluateDB, which have the same
        // length after a load.
        LectureEvaluateEntity.DatasBean bean = (LectureEvaluateEntity.DatasBean) adapter.getData().get(position);
        StarBar starBar = (StarBar) view.findViewById(R.id.starBar);

        switch (view.getId()) {
            case R.id.starBar:
                LogUtil.d(TAG, "点击了星星");
                // The star mark is rounded to a whole score and stored on the row bean. For
                // example, 3.5 becomes "4" and 2.4 becomes "2".
                bean.setEvalScore(String.valueOf(Math.round(starBar.getStarMark())));
                // Storing the bean marks this item as scored, and tapping again overwrites the
                // slot.
                mLectureEvaluateDB[position] = bean;
                break;
        }
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked() {
        float scores = 0;
        // A null array means no data has arrived yet, so nothing can have been scored.
        if (mLectureEvaluateDB == null) {
            ToastUtil.showToast("评分不完整");
            return;
        }
        // Any unscored item stops submission; otherwise the loop sums the stored scores. With zero
        // items the loop is skipped, and Math.round of 0f/0 gives 0 for avgScore.
        for (int i = 0; i < mLectureEvaluateDB.length; i++) {
            if (mLectureEvaluateDB[i] == null) {
                ToastUtil.showToast("评分不完整");
                return;
            }
            scores += Float.parseFloat((mLectureEvaluateDB[i].getEvalScore()));
        }
        LogUtil.d(TAG, "此处执行了" + scores + " 平均值  " + Math.round(scores / mLectureEvaluateDB.length));
        Gson gson = new Gson();
        LogUtil.d(TAG, "此处执行了" + scores + " 平均值  " + Math.round(scores / mLectureEvaluateDB.length) + "  " + gson.toJson(mLectureEvaluateDB));

        // The average is rounded half up. Scores 4, 5 and 3 give 12/3 = 4, and scores 4 and 5 give
        // 9/2 = 4.5, which is sent as "5". The whole slot array is sent as JSON in evals.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveEvaluateNew")
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .params("evals", gson.toJson(mLectureEvaluateDB))
                .params("avgScore", String.valueOf(Math.round(scores / mLectureEvaluateDB.length)))
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.comment_success);
                        setResult(0, new Intent());
                        finish();
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.lecture_lvaluate;
    }
}
