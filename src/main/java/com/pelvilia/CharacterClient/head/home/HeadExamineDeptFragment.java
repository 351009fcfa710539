/*
 * Shows a paged, searchable list of doctors from the "/kzr/afterUserList" endpoint, where each
 * doctor row can expand into child records fetched from "/kzr/afterAuditList". Tapping a child
 * record opens CKFormActivity and stores its parent row's index in pos. When a RefreshEvent
 * arrives, that doctor's children are fetched again: the doctor row is removed if it has no
 * records left, or its count and children are replaced. All three requests send the host
 * activity's search text and the filter values from the base class. The fragment registers with
 * EventBus in init and unregisters in onDestroy.
 */
package com.pelvilia.CharacterClient.head.home;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseSearchFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.head.trainmanage.adapter.TrainStudentExpandAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadExamineDeptFragment extends BaseSearchFragment {
    private HeadExamineDeptActivity activity;
    private TrainStudentExpandAdapter adapter;
    /**
     * Adapter index of the doctor row whose children were last opened or fetched; -1 means no row
     * is pending, and the RefreshEvent handler then does nothing.
     */
    private int pos = -1;

    public static HeadExamineDeptFragment getInstance() {
        return new HeadExamineDeptFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HeadExamineDeptActivity, or this cast throws ClassCastException; the
        // fragment reads the search text from it.
        this.activity = (HeadExamineDeptActivity) context;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter is created with no data and kept in a field, so the event handler can call
        // collapse and expand on it directly.
        adapter = new TrainStudentExpandAdapter(null, getContext());
        return adapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout srLayout, final BaseQuickAdapter adapter) {
        // The filters and search text sent here are repeated in both afterAuditList requests
        // below, so a change to one request's parameters usually belongs in all three.
        OkGo.<TrainUserListEntity>post(HttpConfig.BASEURL + "/kzr/afterUserList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TrainUserListEntity>(srLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TrainUserListEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MultiItemEntity entity = (MultiItemEntity) ((TrainStudentExpandAdapter) adapter).getData().get(position);
        // Type 0 is a doctor row (DoctorListBean) and type 1 is one of its child records
        // (DatasBean); other types fall through with no action.
        switch (entity.getItemType()) {
            case 0:
                pos = position;
                final TrainUserListEntity.DoctorListBean doctorEntity = (TrainUserListEntity.DoctorListBean) entity;
                if (doctorEntity.isExpanded()) {
                    // An expanded row collapses locally with no request; only expanding fetches
                    // the children.
                    adapter.collapse(pos);
                } else {
                    // Children are always requested as page 1 with the list's pageSize, so at most
                    // one page of records is shown under a doctor.
                    OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/afterAuditList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("roleId", SPUtil.getRoleId())
                            .params("doctorFlow", doctorEntity.doctorFlow)
                            .params("seachStr", activity.getSearchStr())
                            .params("trainingTypeId", getCurrentTrainType())
                            .params("trainingSpeId", getCurrentDept())
                            .params("doctorTypeId", getCurrentDcotorType())
                            .params("sessionNumber", getCurrentGrade())
                            .params("pageIndex", 1)
                            .params("pageSize", pageSize)
                            .execute(new DialogJsonCallback<TrainStudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<TrainStudentListEntity> response) {
                                    List<TrainStudentListEntity.DatasBean> datas = response.body().datas;
                                    // The existing sub-item list is cleared and refilled rather
                                    // than appended to, so expanding the same doctor twice does
                                    // not duplicate its children; a null datas gives an empty
                                    // list.
                                    List list = doctorEntity.getSubItems();
                                    if (list == null) list = new ArrayList();
                                    list.clear();
                                    if (datas != null) list.addAll(datas);
                                    doctorEntity.setSubItems(list);
                                    // The row's index is looked up again instead of using pos,
                                    // because pos or the tapped position may be out of date by the
                                    // time the response arrives.
                                    adapter.expand(adapter.getData().indexOf(doctorEntity));
                                }
                            });
                }
                break;
            case 1:
                TrainStudentListEntity.DatasBean bean = (TrainStudentListEntity.DatasBean) entity;
                // Stores the parent doctor's index rather than the child's, so the refresh after
                // the form closes targets the doctor row.
                pos = adapter.getParentPosition(bean);
                CKFormActivity.startActivity(getContext(), bean.afterRecFlow, bean.docFlow, bean.processFlow, bean.recordFlow, bean.deptFlow);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {
        if(pos == -1)return;
        // The row at pos is assumed to still be a doctor row; if rows have shifted since pos was
        // set, this cast can fail.
        final TrainUserListEntity.DoctorListBean entity = (TrainUserListEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<TrainStudentListEntity>post(HttpConfig.BASEURL + "/kzr/afterAuditList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("doctorFlow", entity.doctorFlow)
                .params("seachStr", activity.getSearchStr())
                .params("trainingTypeId", getCurrentTrainType())
                .params("trainingSpeId", getCurrentDept())
                .params("doctorTypeId", getCurrentDcotorType())
                .params("sessionNumber", getCurrentGrade())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .execute(new DialogJsonCallback<TrainStudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(final Response<TrainStudentListEntity> response) {
                        List<TrainStudentListEntity.DatasBean> datas = response.body().datas;
                        // An empty or null result means the doctor has no records left, so the row
                        // is removed from the list.
                        if (datas == null || datas.size() == 0) {
                            // Collapse the doctor row so its child rows leave the adapter, then
                            // drop the doctor row itself
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            // The doctor row no longer exists, so pos is cleared to stop later
                            // events from acting on whatever row now sits at that index.
                            pos = -1;
                        } else {
                            // Collapsing first removes the old child rows before the sub-item list
                            // is replaced; expand then inserts the new ones below the same row.
                            adapter.collapse(pos);
                            // The count shown on the row follows the fetched list, e.g. three
                            // records set qty to "3".
                            entity.qty = "" + datas.size();
                            List list = entity.getSubItems();
                            if (list == null) list = new ArrayList();
                            list.clear();
                            list.addAll(datas);
                            entity.setSubItems(list);
                            adapter.expand(pos);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init, so a destroyed fragment stops receiving
        // RefreshEvent.
        EventBus.getDefault().unregister(this);
    }
}
