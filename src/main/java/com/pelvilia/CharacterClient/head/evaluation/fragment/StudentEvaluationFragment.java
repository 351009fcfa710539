/*
 * Pages through student evaluations inside EvaluationQueryActivity, which must be the host. Each
 * POST sends the host's search text, the base class's current training type, department, doctor
 * type and grade filters, and the page index and size. Each returned student bean gets its evals
 * set as sub-items, so the multi-item adapter can treat each student as the parent of its
 * evaluation rows. Tapping an evaluation row opens its monthly detail, unless the status is still
 * pending.
 */
package com.pelvilia.CharacterClient.head.evaluation.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationQueryActivity;
import com.pelvilia.CharacterClient.head.evaluation.adapter.StudentEvaluationAdapter;
import com.pelvilia.CharacterClient.head.model.StudentEvaluationEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationDetailActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 学员评价
 */
public class StudentEvaluationFragment extends BaseSearchFragment {
    private EvaluationQueryActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host, and requestData needs this
        // reference to read the search text.
        activity = (EvaluationQueryActivity) context;
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    public static StudentEvaluationFragment getInstance() {
        return new StudentEvaluationFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new StudentEvaluationAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The search text and filters are read when the request is built, so a new search or
        // filter only needs a reload, not a new fragment.
        OkGo.<StudentEvaluationEntity>post(HttpConfig.BASEURL + "/kzr/evalStudentList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StudentEvaluationEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<StudentEvaluationEntity> response) {
                        List<StudentEvaluationEntity.DatasBean> datas = response.body().datas;
                        for (StudentEvaluationEntity.DatasBean bean : datas) {
                            // Attaching each student's evals as sub-items keeps students as the
                            // returned rows, with their evals reachable as children.
                            bean.setSubItems(bean.evals);
                        }
                        return datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MultiItemEntity entity = ((StudentEvaluationAdapter)getAdapter()).getData().get(position);
        // Only entries of type 1 are evaluation rows; clicks on other types, such as student rows,
        // do nothing beyond the base handler.
        if (entity.getItemType() == 1) {
            StudentEvaluationEntity.DatasBean.EvalsBean bean = (StudentEvaluationEntity.DatasBean.EvalsBean) entity;
            // A record still marked as pending evaluation has no detail to show, so a toast says
            // the teacher has not evaluated yet and nothing opens.
            if ("待考评".equals(bean.statusName)) {
                ToastUtil.showToast("带教老师暂未考评");
                return;
            }
            // Passes the doctor, record, month and process identifiers of the tapped evaluation,
            // and starts the detail screen from the host activity.
            MonthlyEvaluationDetailActivity.startActivityForResult(getActivity(), bean.doctorFlow, bean.recordFlow, bean.evalMonth, bean.processFlow);
        }
    }
}
