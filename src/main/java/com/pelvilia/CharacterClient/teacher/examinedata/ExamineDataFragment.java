/*
 * Lists doctor rows for a teacher on two levels. A paged server query fills the top-level doctor
 * rows, filtered by the search text and by the dept, training type and grade chosen in the hosting
 * CommonDropdownActivity. Tapping a doctor fetches its students and expands them as child rows,
 * and tapping a student opens ExamineDataFunlistActivity with the record types from the last
 * student fetch. pos remembers the doctor row last worked in; a RefreshEvent reloads that row's
 * students, or removes the row when none are left. The fragment registers with the EventBus in
 * init and unregisters in onDestroy.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.content.Intent;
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
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamineDataFragment extends BaseRecycleViewFragment {
    /**
     * Request code handed to ExamineDataFunlistActivity.startActivity when a student is opened.
     */
    public static final int REQUEST_DATA = 0;
    private ExamineDataExpandAdapter adapter;
    /**
     * -1 means no tapped doctor row is current. RefreshEvents are ignored until one is.
     */
    private int pos = -1;
    /**
     * Record types from the most recent studentList response, shared across all doctors, so a
     * student tap passes whatever the latest fetch stored.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    public static ExamineDataFragment getInstance() {
        return new ExamineDataFragment();
    }

    @Override
    protected void init() {
        super.init();
        // Registration lets the @Subscribe method below receive RefreshEvents. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter is kept in a field because the click and event handlers need its expand,
        // collapse and getParentPosition methods.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    /**
     * Despite its name, this takes a RefreshEvent, so it is an EventBus handler running on the
     * main thread rather than the Fragment callback. It re-fetches the students of the doctor row
     * at pos with the same parameters a tap uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {
        if (pos == -1)
            return;
        // The cast relies on pos holding a doctor row's position, which both click cases set.
        ExamineDataEntity.DoctorListBean doctorListBean = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", doctorListBean.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", "Y")
                .params("dataType", "fiveData")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> list = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // An empty result collapses the doctor row, removing any child rows that
                        // are showing, and then removes the doctor row. Later rows move up.
                        if (list == null || list.size() == 0) {
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos = -1;
                            return;
                        }
                        // When students remain, the row is collapsed, its child list is replaced
                        // in place and the row is re-expanded so the adapter shows the new
                        // children. qty becomes the count as a string: 3 students give "3".
                        adapter.collapse(pos);
                        doctorListBean.qty = "" + list.size();
                        List<StudentListEntity.DatasBean> students = doctorListBean.getSubItems();
                        if (students == null)
                            students = new ArrayList<>();
                        students.clear();
                        students.addAll(list);
                        doctorListBean.setSubItems(students);
                        adapter.expand(pos);
                    }
                });
    }


    @Override
    public void requestData(int startPage, SwipeRefreshLayout refreshLayout, BaseQuickAdapter baseAdapter) {
        // The hosting activity must be a CommonDropdownActivity, because its current search text
        // and filter choices are read for every page.
        CommonDropdownActivity commonActivity = (CommonDropdownActivity) getActivity();
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", commonActivity.getCurrentSearchStr())
                .params("trainingSpeId", commonActivity.getCurrentDept())
                .params("trainingTypeId", commonActivity.getCurrentTrainType())
                .params("sessionNumber", commonActivity.getCurrentGrade())
                .params("biaoJi", "Y")
                .params("dataType", "fiveData")
                .params("pageIndex", startPage)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(refreshLayout, baseAdapter, startPage, this) {

                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        // Item type 0 is a doctor row and type 1 is a student row beneath it.
        super.onItemClick(adapter, view, position);
        MultiItemEntity entity = ((ExamineDataExpandAdapter) adapter).getData().get(position);
        switch (entity.getItemType()) {
            // 参训人员
            case 0:
                // Stored before the fetch so a later RefreshEvent targets this doctor.
                pos = position;
                final ExamineDataEntity.DoctorListBean doctorListBean1 = (ExamineDataEntity.DoctorListBean) entity;
                // Tapping an already expanded doctor collapses it without sending a request.
                if (doctorListBean1.isExpanded())
                    adapter.collapse(pos);
                else {
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", doctorListBean1.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi", "Y")
                            .params("dataType", "fiveData")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> list = response.body().datas;
                                    recTypeList = response.body().recTypeList;
                                    // The existing child list is reused and refilled. A null
                                    // response list leaves it empty, so the row expands with no
                                    // children.
                                    List<StudentListEntity.DatasBean> students = doctorListBean1.getSubItems();
                                    if (students == null)
                                        students = new ArrayList<>();
                                    students.clear();
                                    if (list != null)
                                        students.addAll(list);
                                    doctorListBean1.setSubItems(students);
                                    // The row's index is looked up again instead of reusing
                                    // position, since the rows above it may have changed while the
                                    // request ran.
                                    adapter.expand(adapter.getData().indexOf(doctorListBean1));
                                }
                            });
                }
                break;
            case 1:
                StudentListEntity.DatasBean datasBean = (StudentListEntity.DatasBean) entity;
                // pos is set to the parent doctor row, so a RefreshEvent received after this
                // student's screen opens reloads that doctor's students.
                pos = adapter.getParentPosition(datasBean);
                ExamineDataFunlistActivity.startActivity(getActivity(), datasBean, recTypeList, REQUEST_DATA);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    // Activity results are not handled here.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
