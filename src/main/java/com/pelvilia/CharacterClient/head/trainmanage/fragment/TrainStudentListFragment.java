/*
 * Shows a paged, searchable list of doctors, where tapping a doctor row opens it to show that
 * doctor's students, which are fetched only when the row is opened. requestData posts four kinds
 * of values to /kzr/userList: the user's identity from SPUtil, the host activity's search text,
 * the base class's filter values, and the typeId and yearMonth arguments. It hands the doctorList
 * of the response to RecycleViewCallBack. onItemClick toggles a doctor row, loading
 * /kzr/studentList before expanding it, or opens FunctionListActivity for a student row. The
 * fragment must be built with getInstance and attached to a TrainStudentListActivity, because init
 * and onAttach depend on both.
 */
package com.pelvilia.CharacterClient.head.trainmanage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.activity.FunctionListActivity;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.head.trainmanage.TrainStudentListActivity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainStudentExpandAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class TrainStudentListFragment extends BaseSearchFragment {

    private TrainStudentExpandAdapter adapter;
    /**
     * Set in onAttach and read for the search text in both requests, so the same search string
     * filters the doctors and their students.
     */
    private TrainStudentListActivity activity;
    private String typeId;
    private String yearMonth;
    /**
     * Holds the adapter position of the last tapped doctor row and stays -1 until the first tap.
     */
    private int pos = -1;

    /**
     * Stores both values under the keys that init reads back, so the yearMoth parameter lands
     * under "yearMonth".
     */
    public static TrainStudentListFragment getInstance(String typeId, String yearMoth) {
        TrainStudentListFragment fragment = new TrainStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("yearMonth", yearMoth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (TrainStudentListActivity) context;
    }

    @Override
    protected void init() {
        super.init();
        // getArguments returns null for a fragment made without getInstance, and the next line
        // would then throw NullPointerException.
        Bundle bundle = getArguments();
        typeId = bundle.getString("typeId");
        yearMonth = bundle.getString("yearMonth");
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Built with no data; rows arrive only through the RecycleViewCallBack in requestData.
        adapter = new TrainStudentExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    public void requestData(int pageNo, SwipeRefreshLayout mSwipeRefreshLayout, BaseQuickAdapter adapter) {
        // pageNo comes from the caller and pageSize from the base class, so each call fetches one
        // page of doctors under the current filters.
        OkGo.<TrainUserListEntity>post(HttpConfig.BASEURL + "/kzr/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("typeId", typeId)
                .params("yearMonth", yearMonth)
                .params("pageIndex", pageNo)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TrainUserListEntity>(mSwipeRefreshLayout, adapter, pageNo, this) {
                    @Override
                    protected List getSuccessList(Response<TrainUserListEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The adapter's data holds doctor rows and any expanded student rows side by side, so
        // position indexes that mixed list, and the cast below depends on the item type.
        MultiItemEntity entity = (MultiItemEntity) ((TrainStudentExpandAdapter) adapter).getData().get(position);
        switch (entity.getItemType()) {
            // Type 0 rows are doctors (DoctorListBean) and type 1 rows are students (DatasBean);
            // any other type falls through the switch untouched.
            case 0:
                // The response callback expands the row where this doctor sits when the response
                // arrives, not whatever position pos holds by then.
                pos = position;
                TrainUserListEntity.DoctorListBean doctorListBean = (TrainUserListEntity.DoctorListBean) entity;
                // A second tap on an open doctor collapses it without sending a request.
                if (doctorListBean.isExpanded()) {
                    adapter.collapse(pos);
                } else {
                    // The student request repeats every filter of the doctor request, adds this
                    // doctor's doctorFlow and always asks for page 1, so at most pageSize students
                    // appear under one doctor.
                    OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("roleId", SPUtil.getRoleId())
                            .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                            .params("doctorFlow", doctorListBean.doctorFlow)
                            .params("seachStr", activity.getSearchStr())
                            .params("trainingTypeId", getCurrentTrainType())
                            .params("trainingSpeId", getCurrentDept())
                            .params("doctorTypeId", getCurrentDcotorType())
                            .params("sessionNumber", getCurrentGrade())
                            .params("typeId", typeId)
                            .params("yearMonth", yearMonth)
                            .params("pageIndex", 1)
                            .params("pageSize", pageSize)
                            .execute(new DialogJsonCallback<TrainStudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<TrainStudentListEntity> response) {
                                    List<TrainStudentListEntity.DatasBean> list = response.body().datas;
                                    // The existing sub-item list is reused and cleared, so
                                    // reopening a doctor replaces its students instead of
                                    // appending a second copy; datas must be non-null for addAll.
                                    List<TrainStudentListEntity.DatasBean> temp = doctorListBean.getSubItems();
                                    if (temp == null) {
                                        temp = new ArrayList<>();
                                    }
                                    temp.clear();
                                    temp.addAll(list);
                                    doctorListBean.setSubItems(temp);
                                    adapter.expand(adapter.getData().indexOf(doctorListBean));
                                }
                            });

                }
                break;
            case 1:
                TrainStudentListEntity.DatasBean datasBean = (TrainStudentListEntity.DatasBean) entity;
                // Passes the student's five flow ids straight through to FunctionListActivity.
                FunctionListActivity.startActivity(getContext(), datasBean.afterRecFlow,
                        datasBean.docFlow, datasBean.processFlow, datasBean.recordFlow, datasBean.deptFlow);
        }
    }
}
