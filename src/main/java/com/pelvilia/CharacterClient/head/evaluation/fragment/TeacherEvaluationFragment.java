/*
 * Pages through teacher evaluations inside EvaluationQueryActivity, which must be the host. Each
 * POST sends the user flow, the host's search text as the teacher name, and the page index and
 * size. The response's datas are handed to the adapter unchanged. A static header layout sits
 * above the rows, and no views inside it are kept.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationQueryActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.TeacherEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.TeacherEvaluationEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 带教老师评价
 */

public class TeacherEvaluationFragment extends BaseRecycleViewFragment {
    private EvaluationQueryActivity activity;
    private View headerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host, and requestData reads the
        // search text through this reference.
        activity = (EvaluationQueryActivity) context;
    }

    public static TeacherEvaluationFragment getInstance() {
        return new TeacherEvaluationFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        TeacherEvaluationAdapter adapter = new TeacherEvaluationAdapter(getContext(), null);
        // Only inflated and attached; nothing in this header is bound or updated after creation.
        headerView = View.inflate(getContext(), R.layout.header_teacher_evaluation, null);
        adapter.addHeaderView(headerView);
        return adapter;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<TeacherEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/teacherGradeList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("teaName", activity.getSearchStr())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeacherEvaluationEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherEvaluationEntity> response) {
                        // Rows are returned as-is; what happens with pageIndex across pages is
                        // left to RecycleViewCallBack.
                        return response.body().datas;
                    }
                });
    }
}
