/*
 * Lists the teacher's doctors for skill evaluation as an expandable list, where each doctor row
 * opens to show student rows fetched from the server. requestData loads the paged doctor list
 * using the hosting activity's filters. A tap on a doctor row loads its students and expands it,
 * and a tap on a student row opens that student's evaluation list. pos records which doctor row
 * the last tap concerned, so a RefreshEvent that arrives later over EventBus reloads that doctor's
 * students, or removes the doctor once none are left.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.fragment;

import android.content.Intent;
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
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.SkillEvaluationListActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:教师端技能评价碎片
 */

public class SkillEvaluationFragment extends BaseRecycleViewFragment {
    /**
     * Kept as its own typed field so the click and event handlers can call its expand, collapse
     * and parent-lookup methods.
     */
    private ExamineDataExpandAdapter adapter;
    /**
     * Adapter position of the last tapped doctor row, or of the doctor row above the last opened
     * student. -1 means none has been tapped, and refresh
     * events are ignored until one is.
     */
    private int pos = -1;
    /**
     * Sent as the biaoJi parameter of all three requests and passed on to the evaluation list
     * screen; it stays empty unless the fragment was created as waiting audit, in which case it is
     * "Y".
     */
    private String biaoJi = "";
    private static final int REQUEST_DATA = 0;
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    /**
     * Stores the flag in the arguments bundle, where init reads it; a fragment created without
     * this factory has no arguments, and init would then fail on getArguments().
     */
    public static SkillEvaluationFragment getInstance(boolean isWaitingAudit) {
        SkillEvaluationFragment fragment = new SkillEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWaitingAudit", isWaitingAudit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        // Paired with the unregister in onDestroy; without this registration the RefreshEvent
        // handler never runs.
        EventBus.getDefault().register(this);
        if (getArguments().getBoolean("isWaitingAudit")) {
            biaoJi = "Y";
        }
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        adapter = new ExamineDataExpandAdapter(null, getContext());

        return adapter;
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    /**
     * Runs on the main thread for each posted RefreshEvent and re-fetches the students of the
     * doctor row at pos. It is separate from the Android onActivityResult override below, which
     * takes other parameters and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {
        if (pos == -1) {
            return;
        }
        // The cast relies on pos having been set from a doctor row tap or from a student's parent
        // lookup.
        final ExamineDataEntity.DoctorListBean entity = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", entity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", biaoJi)
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("dataType", "skill")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(final com.lzy.okgo.model.Response<StudentListEntity> response) {

                        List<StudentListEntity.DatasBean> datasBeans = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // No students left: the doctor row is collapsed so its student rows go,
                        // and then the doctor row at pos is removed.
                        if (datasBeans == null || datasBeans.size() == 0) {
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            // Reset because the doctor row at pos no longer exists, so further
                            // refresh events are ignored until another row is tapped.
                            pos = -1;
                        } else {
                            // Collapsing before the children are replaced takes the old student
                            // rows out of the list, so the expand afterwards inserts exactly the
                            // new ones; for example, 3 students returned gives qty "3" and three
                            // child rows.
                            adapter.collapse(pos);
                            entity.qty = "" + datasBeans.size();
                            List<MultiItemEntity> subItems = entity.getSubItems();
                            // A doctor that was never expanded may have no child list yet, so one
                            // is created here and then attached with setSubItems.
                            if (subItems == null) {
                                subItems = new ArrayList<>();
                            }

                            subItems.clear();
                            subItems.addAll(datasBeans);
                            entity.setSubItems(subItems);
                            adapter.expand(pos);
                        }

                    }
                });
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout mSwipeRefreshLayout, final BaseQuickAdapter recycleAdapter) {
        // The hosting activity must be a CommonDropdownActivity, or this cast throws; its current
        // search text and dropdown choices become the filter parameters.
        final CommonDropdownActivity activity= (CommonDropdownActivity) getActivity();
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", activity.getCurrentSearchStr())
                .params("trainingTypeId", activity.getCurrentTrainType())
                .params("trainingSpeId", activity.getCurrentDept())
                .params("sessionNumber", activity.getCurrentGrade())
                .params("biaoJi", biaoJi)
                .params("dataType", "skill")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(mSwipeRefreshLayout, recycleAdapter, pageIndex, this) {
                    // Tells RecycleViewCallBack which list in the response holds the page of rows:
                    // the doctorList of the body.
                    @Override
                    protected List getSuccessList(final com.lzy.okgo.model.Response<ExamineDataEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The item type picks the branch: type 0 is a doctor row and type 1 is a student row.
        final MultiItemEntity entity = (MultiItemEntity) ((ExamineDataExpandAdapter) adapter).getData().get(position);
        switch (entity.getItemType()) {
            // doctor row: toggle and load its students
            case 0:
                // pos is recorded even when the row is only being collapsed, so a later
                // RefreshEvent targets this doctor.
                pos = position;
                final ExamineDataEntity.DoctorListBean finalEntity = (ExamineDataEntity.DoctorListBean) entity;
                if (finalEntity.isExpanded()) {
                    adapter.collapse(pos);
                    break;
                }
                // Students are fetched on each expand rather than kept from an earlier one, so
                // every opening shows the server's current list.
                OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                        .params("doctorFlow", finalEntity.doctorFlow)
                        .params("roleId", SPUtil.getRoleId())
                        .params("biaoJi", biaoJi)
                        .params("dataType", "skill")
                        .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                            @Override
                            public void onSuccess(final com.lzy.okgo.model.Response<StudentListEntity> response) {

                                List<StudentListEntity.DatasBean> datasBeans = response.body().datas;
                                recTypeList = response.body().recTypeList;
                                List<MultiItemEntity> subItems = finalEntity.getSubItems();
                                if (subItems == null) {
                                    subItems = new ArrayList<>();
                                }
                                subItems.clear();
                                // A null datas leaves the child list empty, so the doctor row
                                // expands with no student rows.
                                if (datasBeans != null) {
                                    subItems.addAll(datasBeans);
                                }
                                finalEntity.setSubItems(subItems);
                                // The position is looked up again from the entity once the
                                // response arrives, instead of reusing position, because rows may
                                // have been added or removed while the request was pending.
                                adapter.expand(adapter.getData().indexOf(finalEntity));
                            }
                        });

                break;
            // student row: open its evaluation list
            case 1:
                StudentListEntity.DatasBean datasBean = (StudentListEntity.DatasBean) entity;
                // pos is pointed at the parent doctor row, so a later RefreshEvent reloads the
                // students of this student's doctor.
                pos = adapter.getParentPosition(datasBean);
              // Passes the student's record identifiers, plus biaoJi, to the evaluation list
              // screen.
              SkillEvaluationListActivity.startActivity(getContext(), datasBean.docFlow,datasBean.dopsRecFlow,datasBean.miniCexRecFlow,datasBean.recordFlow,datasBean.processFlow,datasBean.deptFlow,datasBean.schResultFlow, biaoJi);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
