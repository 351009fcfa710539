/*
 * Lists doctors page by page for the evaluation screen, lets the user expand a doctor row into its
 * students, and opens a student's monthly evaluation. requestData fetches doctor rows using the
 * search and filter values of the host CommonDropdownActivity, and tapping a doctor row fetches
 * its students and expands them as child rows. Tapping a student records its parent row in pos
 * before opening MonthlyEvaluationActivity, so a later RefreshEvent can re-fetch that doctor's
 * students. Every request sends biaoJi, which the isWaitingEvaluate argument sets to "Y" or "N".
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataExpandAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生评价
 */
public class StudentEvaluationFragment extends BaseRecycleViewFragment {

    /**
     * Expandable adapter whose rows mix doctor beans (item type 0) and student beans (item type
     * 1).
     */
    private ExamineDataExpandAdapter adapter;
    /**
     * Index of the doctor row last tapped, or of the parent of the student last opened. -1 means
     * none, and a RefreshEvent is then ignored.
     */
    private int pos = -1;
    private static final int REQUEST_DATA = 0;
    /**
     * Sent as the biaoJi parameter on every request: "Y" when the fragment was created for waiting
     * evaluations, "N" otherwise.
     */
    private String biaoJi;
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    /**
     * Puts the waiting flag into the fragment arguments, where init reads it back.
     */
    public static StudentEvaluationFragment getInstance(boolean isWaitingEvaluate) {
        StudentEvaluationFragment fragment = new StudentEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWaitingEvaluate", isWaitingEvaluate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy. Without this registration, a RefreshEvent would
        // never reach this fragment.
        EventBus.getDefault().register(this);
        boolean isWaitingEvaluate = getArguments().getBoolean("isWaitingEvaluate");
        if (isWaitingEvaluate) {
            biaoJi = "Y";
        } else {
            biaoJi = "N";
        }
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Created with no data; the rows come from requestData.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    /**
     * Runs on the main thread when a RefreshEvent is posted. It reloads the students under the
     * doctor row at pos, using the same parameters as the tap request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {//重新评分后刷新下列表
        if (pos == -1) {
            return;
        }
        // The cast relies on pos still pointing at a doctor row, as it did when it was recorded.
        final ExamineDataEntity.DoctorListBean entity = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", entity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", biaoJi)
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("dataType", "docEval")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> datasBeans = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        if (datasBeans == null || datasBeans.size() == 0) {//如果发现没有学生了，直接删掉这一项
                            // Collapsing first drops any child rows, so only the doctor row is
                            // left to remove at pos.
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            // Resetting pos makes later RefreshEvents do nothing until another row
                            // is tapped.
                            pos = -1;
                        } else {
                            adapter.collapse(pos);//先合上
                            entity.qty = datasBeans.size() + "";//更新名单人数
                            List<StudentListEntity.DatasBean> subItemBeans = entity.getSubItems();
                            // A doctor row that was never expanded may have no child list yet, so
                            // an empty one is made before it is filled.
                            if (subItemBeans == null) {
                                subItemBeans = new ArrayList<>();
                            }
                            subItemBeans.clear();//再清空
                            subItemBeans.addAll(datasBeans);//加入新数据
                            entity.setSubItems(subItemBeans);
                            adapter.expand(pos);//最后重新展开
                        }
                    }
                });

    }

    @Override
    public void requestData(final int currentPage, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter customBaseQuickAdapter) {
        // The host activity must be a CommonDropdownActivity. Its current search text and dropdown
        // selections become the filter parameters.
        final CommonDropdownActivity activity = (CommonDropdownActivity) getActivity();
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", activity.getCurrentSearchStr())
                .params("trainingTypeId", activity.getCurrentTrainType())
                .params("trainingSpeId", activity.getCurrentDept())
                .params("sessionNumber", activity.getCurrentGrade())
                .params("biaoJi", biaoJi)
                .params("dataType", "docEval")
                .params("pageIndex", currentPage)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout, customBaseQuickAdapter, currentPage, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> rsp) {
                        // Only the response's doctor list is handed back as this page's rows.
                        return rsp.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        final MultiItemEntity entity = ((ExamineDataExpandAdapter) adapter).getData().get(position);
        final int type = entity.getItemType();
        switch (type) {
            case 0://请求学生列表
                // The tapped position is kept even when the row only collapses, so a later
                // RefreshEvent targets this doctor.
                pos = position;
                final ExamineDataEntity.DoctorListBean entity1 = (ExamineDataEntity.DoctorListBean) entity;
                // An expanded row collapses locally with no request; only a collapsed row triggers
                // a fetch.
                if (entity1.isExpanded()) {
                    adapter.collapse(pos);
                    return;
                }
                OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList").tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("doctorFlow", entity1.doctorFlow)
                        .params("roleId", SPUtil.getRoleId())
                        .params("biaoJi", biaoJi)
                        .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                        .params("dataType", "docEval")
                        .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                            @Override
                            public void onSuccess(Response<StudentListEntity> response) {
                                List<StudentListEntity.DatasBean> datasBeans = response.body().datas;
                                recTypeList = response.body().recTypeList;
                                List<StudentListEntity.DatasBean> subItemBeans = entity1.getSubItems();
                                if (subItemBeans == null) {
                                    subItemBeans = new ArrayList<>();
                                }
                                subItemBeans.clear();//清空旧数据，避免重复
                                if (datasBeans != null) {
                                    subItemBeans.addAll(datasBeans);
                                }
                                entity1.setSubItems(subItemBeans);
                                // The row's index is looked up again when the response arrives
                                // instead of reusing position, so the doctor's current row is the
                                // one expanded.
                                adapter.expand(adapter.getData().indexOf(entity1));
                            }
                        });
                break;
            case 1:
                final StudentListEntity.DatasBean entity2 = (StudentListEntity.DatasBean) entity;
                // Records the student's parent doctor row so that a later RefreshEvent reloads
                // that doctor's students.
                pos = adapter.getParentPosition(entity2);
                // Passes the student's identifiers and the biaoJi flag on to the evaluation
                // screen.
                MonthlyEvaluationActivity.startActivity(getContext(), entity2.docFlow, entity2.schResultFlow, entity2.processFlow, biaoJi);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
