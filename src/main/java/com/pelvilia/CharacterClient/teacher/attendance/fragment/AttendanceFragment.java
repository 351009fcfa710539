/*
 * Shows a paged list of doctors for attendance data, where each doctor row can expand to show its
 * students, and lets a teacher open a student's audit screen. requestData posts one page at a
 * time, using filters read from the hosting AttendanceActivity. Tapping a doctor row loads its
 * students and expands it, or collapses it if open. Tapping a student remembers the parent row's
 * position in pos. A RefreshEvent then reloads that row's students, or removes the row if none are
 * left. init registers with EventBus and onDestroy unregisters, so events reach this fragment only
 * between those two calls.
 */
package com.pelvilia.CharacterClient.teacher.attendance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceActivity;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceAuditActivity;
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

public class AttendanceFragment extends BaseRecycleViewFragment {
    private ExamineDataExpandAdapter adapter;
    /**
     * Adapter position of the doctor row last tapped, or the parent row of the student last
     * tapped. -1 means none, and then the RefreshEvent handler does nothing. It is set back to -1
     * after that row is removed.
     */
    private int pos = -1;
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    public static AttendanceFragment getInstance() {

        return new AttendanceFragment();
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter is built with no starting list. Rows only arrive through the
        // RecycleViewCallBack used in requestData.
        adapter=new ExamineDataExpandAdapter(null,getContext());
        return adapter;
    }

    @Override
    public void requestData(int page, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter baseQuickAdapter) {
        // The cast requires this fragment to be hosted by AttendanceActivity. The search text,
        // dept, grade and train type are read from it on every page request, so a changed filter
        // applies from the next load.
        AttendanceActivity activity= (AttendanceActivity) getActivity();
        // page comes from the base class and pageSize from the field it provides. tag(this) marks
        // the request with this fragment so requests can be cancelled by tag.
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL+"/teacher/userList"
                )
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .params("studentName",activity.getCurrentSearchStr())
                .params("trainingSpeId",activity.getCurrentDept())
                .params("sessionNumber",activity.getCurrentGrade())
                .params("biaoJi","Y")
                .params("trainingTypeId",activity.getCurrentTrainType())
                .params("dataType","dayAttend")
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout,baseQuickAdapter,page,this) {
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        // RecycleViewCallBack gets the swipe layout, the adapter and the page
                        // number. This override only chooses which list in the response body it
                        // uses: doctorList.
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        // Item type 0 is a DoctorListBean header and type 1 is a StudentListEntity.DatasBean row.
        // Both casts depend on that pairing, and any other type matches no case.
        MultiItemEntity m= (MultiItemEntity) ((ExamineDataExpandAdapter)adapter).getData().get(position);
        switch (m.getItemType()) {
            // doctor header row: toggle its student list
            case 0:
                final ExamineDataEntity.DoctorListBean entity= (ExamineDataEntity.DoctorListBean) m;
                pos=position;


                // An open header collapses with no request. A closed one fetches its students
                // again on every tap instead of reusing earlier sub-items.
                if (entity.isExpanded()) {
                    adapter.collapse(pos);
                } else
                {
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL+"/teacher/studentList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", entity.doctorFlow)
                            .params("roleId", SPUtil.getRoleId())
                            .params("biaoJi","Y")
                            .params("dataType","dayAttend")
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                                    // The header's existing sub-item list is reused when present
                                    // and cleared, so the new response replaces the old rows. If
                                    // datas is null, the header expands with no children.
                                    List subItems = entity.getSubItems();
                                    if (subItems == null) {
                                        subItems = new ArrayList();
                                    }
                                    subItems.clear();
                                    if (datas != null) {
                                        subItems.addAll(datas);
                                    }
                                    entity.setSubItems(subItems);
                                    // The position is looked up again with indexOf(entity) rather
                                    // than taken from pos. A later tap can change pos while this
                                    // request is still pending.
                                    adapter.expand(adapter.getData().indexOf(entity));
                                }
                            });
                }
                break;
            // student row: open the audit screen
            case 1:
                StudentListEntity.DatasBean bean= (StudentListEntity.DatasBean) m;
                // Storing the parent header's position means the RefreshEvent sent after an audit
                // reloads that doctor's students.
                pos = adapter.getParentPosition(bean);
                AttendanceAuditActivity.startActivity(getContext(), bean.docFlow,bean.schResultFlow, bean.processFlow,"Y");
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {
        // Until a header or student row has been tapped, there is nothing to reload.
        if (pos==-1) return;
        // pos must still point at a DoctorListBean header, or this cast fails.
        final ExamineDataEntity.DoctorListBean entity= (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL+"/teacher/studentList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", entity.doctorFlow)
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi","Y")
                .params("dataType","dayAttend")
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        final List<StudentListEntity.DatasBean> datas = response.body().datas;
                        recTypeList=response.body().recTypeList;
                        // When the doctor has no students left, the header is collapsed so its
                        // student rows go, and then the header at pos is dropped.
                        if (datas == null || datas.size() == 0) {
                            adapter.collapse(pos);
                            // The row is removed from the adapter's data and then
                            // notifyItemRemoved is called, so only that row is redrawn. Resetting
                            // pos to -1 makes later events a no-op.
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos = -1;

                        }else {
                            // The old student rows are collapsed out before the list is replaced,
                            // and the header is then expanded again at the same pos. For example,
                            // five returned students replace the old rows and set qty to "5".
                            adapter.collapse(pos);
                            entity.qty=""+datas.size();
                            List subItems = entity.getSubItems();
                            if (subItems == null) {
                                subItems = new ArrayList();
                            }
                            subItems.clear();
                            subItems.addAll(datas);
                            entity.setSubItems(subItems);
                            adapter.expand(pos);
                        }
                    }


                });
    }

    @Override
    protected void init() {
        super.init();
        // Registration lets the MAIN-thread subscriber receive a RefreshEvent, which
        // ExamineDataAcitivtyDetailAcitvity posts after a successful audit.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

}
