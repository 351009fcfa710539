/*
 * Shows a paged, expandable list of doctors, filtered by the search text, dept, grade and training
 * type held by the host ExamineDeptActivity. Tapping a doctor row fetches that doctor's students
 * and expands them beneath it. Tapping a student opens CKFormActivity and remembers the student's
 * parent row. The field pos is the state that clicks and the EventBus handler share: a
 * RefreshEvent reloads the students of the doctor at pos, and drops that doctor row when none
 * remain. The fragment registers with EventBus in init and unregisters in onDestroy, so the
 * handler only runs between those two calls.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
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

public class ExamineDeptFragment extends BaseRecycleViewFragment {

    private List<StudentListEntity.RecTypeListBean> recTypeList;

    private ExamineDataExpandAdapter adapter;

    public static ExamineDeptFragment getInstance() {
        ExamineDeptFragment fragment = new ExamineDeptFragment();
        return fragment;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; the same instance is kept in a field because the click
        // and refresh handlers expand and collapse rows through it.
        adapter = new ExamineDataExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
        // Registering here is what lets onActivityResult receive RefreshEvent on the main thread;
        // it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The cast requires the fragment to be hosted by ExamineDeptActivity, or it throws
        // ClassCastException. The filters are read on every request, so each page uses the current
        // search state.
        ExamineDeptActivity activity = (ExamineDeptActivity) getActivity();
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL + "/teacher/userList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName", activity.getCurrentSearchStr())
                .params("trainingSpeId", activity.getCurrentDept())
                .params("sessionNumber", activity.getCurrentGrade())
                .params("biaoJi", "Y")
                .params("trainingTypeId", activity.getCurrentTrainType())
                .params("dataType", "after")
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        // Only doctorList is handed back, so the paged rows are doctor rows, item
                        // type 0.
                        return response.body().doctorList;
                    }
                });
    }

    /**
     * Adapter position of the last tapped doctor row, or of the doctor of the last tapped student.
     * It stays -1 until a row is tapped, and the refresh event is ignored until then.
     */
    private int pos = -1;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        final MultiItemEntity item = ((ExamineDataExpandAdapter) adapter).getData().get(position);
        switch (item.getItemType()) {
            case 0://展开一级列表
                // Remembering the tapped doctor's adapter position is what lets a later
                // RefreshEvent find the row to reload.
                pos = position;
                final ExamineDataEntity.DoctorListBean data = (ExamineDataEntity.DoctorListBean) item;
                // An expanded row just collapses with no request; a collapsed row fetches a fresh
                // student list each time it opens.
                if (data.isExpanded()) {
                    adapter.collapse(pos);
                } else {
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", data.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi", "Y")
                            .params("dataType", "after")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> studentList = response.body().datas;
                                    recTypeList = response.body().recTypeList;
                                    // The existing sub-item list is cleared and refilled rather
                                    // than appended to, so reopening a doctor never shows
                                    // duplicate students.
                                    List oldList = data.getSubItems();
                                    if (oldList == null) {
                                        oldList = new ArrayList<>();
                                    }
                                    oldList.clear();
                                    if (studentList != null) {
                                        oldList.addAll(studentList);
                                    }
                                    data.setSubItems((List) oldList);
                                    // The row is found again with indexOf instead of pos, because
                                    // pos may change while the request is in flight. For example,
                                    // tap the doctor at 0 and then the doctor at 3 before the
                                    // reply: pos is 3, but indexOf still finds 0.
                                    adapter.expand(adapter.getData().indexOf(data));
                                }
                            });
                }
                break;
            case 1://查看学生详情
                StudentListEntity.DatasBean studentInfo = (StudentListEntity.DatasBean) item;
                // pos is set to the parent doctor's position, not the student's, because the
                // refresh handler casts the row at pos to DoctorListBean.
                pos = adapter.getParentPosition(studentInfo);
                CKFormActivity.startActivity(getActivity(), studentInfo);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {
        // Until a row has been tapped, or after the doctor row was removed, the event is ignored.
        if (pos == -1) return;
        // This assumes pos still addresses a doctor row in the current adapter data.
        final ExamineDataEntity.DoctorListBean data = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", data.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", "Y")
                .params("dataType", "after")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> studentList = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // With no students left, the doctor row is collapsed so its student rows
                        // go, and then the doctor row at pos is removed.
                        if(studentList == null||studentList.size() == 0){
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            // Resetting to -1 keeps later events from reloading whatever row has
                            // moved into the removed position.
                            pos = -1;
                        }else {
                            // The collapse, then refilling, then expanding again replaces the
                            // visible student rows with the new list; qty becomes the count as
                            // text, e.g. 4 students gives "4".
                            adapter.collapse(pos);
                            data.qty = "" + studentList.size();
                            List oldList = data.getSubItems();
                            if (oldList == null) {
                                oldList = new ArrayList<>();
                            }
                            oldList.clear();
                            oldList.addAll(studentList);
                            data.setSubItems((List) oldList);
                            adapter.expand(pos);
                        }
                    }
                });
    }

    @Override
    public boolean isSetDivider() {
        // Returning false tells the base fragment not to add a divider for this list.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
