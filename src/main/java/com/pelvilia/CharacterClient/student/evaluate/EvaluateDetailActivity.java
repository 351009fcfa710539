/*
 * Reads the section's subDeptFlow and the evaluation type from the starting intent and fetches
 * that evaluation's items from /showDocEval as a single unpaged list, each shown with a touchable
 * star bar. Touching a star bar writes the rounded mark back into the item's evalScore, so the
 * adapter's own data holds the scores. Submit refuses while any item lacks a score. Otherwise it
 * posts all items as JSON to /saveEvalInfo, and on success it returns RESULT_OK and closes, which
 * makes the calling list reload.
 */
package com.pelvilia.CharacterClient.student.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EvaluateDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

/**
 * The evaluation items of a rotation section's teacher or department, each scored with stars;
 * submit saves all scores together.
 */
public class EvaluateDetailActivity extends BaseRecyclerViewActivity {

    /**
     * Sent as evalType and used to pick the title; any value other than DEPT gets the teacher
     * title.
     */
    public static final String TEACHER = "Teacher";
    public static final String DEPT = "Dept";

    private String subDeptFlow;
    private String evalType;

    public static void startActivityForResult(Activity activity, String subDeptFlow, String evalType, int requestCode) {
        Intent intent = new Intent(activity, EvaluateDetailActivity.class);
        intent.putExtra("subDeptFlow", subDeptFlow);
        intent.putExtra("evalType", evalType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void init() {
        subDeptFlow = getIntent().getStringExtra("subDeptFlow");
        evalType = getIntent().getStringExtra("evalType");
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public int setPageTitle() {
        return DEPT.equals(evalType) ? R.string.title_evaluate_dept : R.string.title_evaluate_teacher;
    }

    @Override
    protected boolean canLoadMore() {
        // All items arrive in one answer, so paging is off.
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new BaseQuickAdapter<EvaluateDetailEntity.DatasBean, BaseViewHolder>(R.layout.item_lecture_evaluate) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluateDetailEntity.DatasBean item) {
                // Registering the star bar as a child view routes its clicks to onItemChildClick.
                helper.setText(R.id.title, item.targetName).addOnClickListener(R.id.starBar);
                StarBar starBar = helper.getView(R.id.starBar);
                // A missing score shows zero stars; any stored value is parsed as a float.
                starBar.setStarMark(TextUtils.isEmpty(item.evalScore) ? 0 : Float.parseFloat(item.evalScore));
                starBar.setEnableTouch(true);
            }
        };
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        OkGo.<EvaluateDetailEntity>post(HttpConfig.BASEURL + "/showDocEval")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("subDeptFlow", subDeptFlow)
                .params("evalType", evalType)
                .execute(new RecycleViewCallBack<EvaluateDetailEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<EvaluateDetailEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.starBar) {
            EvaluateDetailEntity.DatasBean item = (EvaluateDetailEntity.DatasBean) adapter.getData().get(position);
            // Math.round turns a partial mark into whole stars, e.g. 3.6 becomes "4" and 2.4
            // becomes "2". The value is kept in the item so that a rebound row and submit both see
            // it.
            item.evalScore = String.valueOf(Math.round(((StarBar) view).getStarMark()));
        }
    }

    /**
     * Sends every item's score; an item still without a score stops it.
     */
    private void submit() {
        List<EvaluateDetailEntity.DatasBean> items = getAdapter().getData();
        for (EvaluateDetailEntity.DatasBean item : items) {
            // A score of "0" counts as missing too, so every item needs at least one star; with no
            // items the loop passes and an empty list is sent.
            if (TextUtils.isEmpty(item.evalScore) || "0".equals(item.evalScore)) {
                ToastUtil.showToast(R.string.score_incomplete);
                return;
            }
        }
        // Gson serializes each item with all its fields, so the server receives the items as
        // loaded, with evalScore filled in.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveEvalInfo")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("subDeptFlow", subDeptFlow)
                .params("evalType", evalType)
                .params("evals", new Gson().toJson(items))
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.comment_success);
                        // RESULT_OK is what makes EvaluateActivity reload its list.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
