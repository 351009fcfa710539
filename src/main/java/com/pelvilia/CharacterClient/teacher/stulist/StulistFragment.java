/*
 * Shows a paged, expandable list of doctors with their students under each. Each page comes from a
 * POST built from the signed-in user and the filters held by the hosting StudentListActivity.
 * Tapping a doctor row fetches that doctor's students and expands them as child rows, and tapping
 * a student opens StulistFunListActivity with the record types from the last student fetch. The
 * row remembered in pos lets a RefreshEvent on EventBus fetch that doctor's students again and
 * then rebuild or remove the row. init registers with EventBus and onDestroy unregisters, so
 * events arrive only between those two calls.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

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

public class StulistFragment extends BaseRecycleViewFragment{
    /**
     * The same object the base class receives from setAdapter, kept with its own type so that
     * expand and collapse can be called from the event handler.
     */
    private ExamineDataExpandAdapter adapter;
    /**
     * Adapter index of the doctor row tapped last, or of the parent row of the student tapped
     * last; -1 means no row is tracked, and then a RefreshEvent does nothing.
     */
    private int pos = -1;
    /**
     * Record types from the most recent student-list response, replaced on every fetch; null until
     * the first fetch succeeds.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    public static StulistFragment getInstance(){
        return new StulistFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; the rows arrive through the callback in requestData.
        adapter = new ExamineDataExpandAdapter(null,getContext());
        return adapter;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // The cast assumes the host is StudentListActivity. Search text, department, grade and
        // training type are read from it at request time, so each page uses the filters selected
        // at that moment.
        final StudentListActivity activity = (StudentListActivity) getActivity();
        OkGo.<ExamineDataEntity>post(HttpConfig.BASEURL+"/teacher/userList").tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("deptFlow",SPUtil.getUserInfo().deptFlow)
                .params("studentName",activity.getCurrentSearchStr())
                .params("trainingSpeId",activity.getCurrentDept())
                .params("sessionNumber",activity.getCurrentGrade())
                .params("trainingTypeId",activity.getCurrentTrainType())
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new RecycleViewCallBack<ExamineDataEntity>(swipeRefreshLayout,baseQuickAdapter,pageIndex,this) {

                    // The base callback handles the refresh state and paging for pageIndex; only
                    // the doctor list in the body becomes rows.
                    @Override
                    protected List getSuccessList(Response<ExamineDataEntity> response) {
                        return response.body().doctorList;
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        final ExamineDataExpandAdapter adp = (ExamineDataExpandAdapter) adapter;
        MultiItemEntity entity = (MultiItemEntity) adp.getData().get(position);
        // Type 0 rows are DoctorListBean parents and type 1 rows are DatasBean students, as the
        // casts below require.
        switch (entity.getItemType()){
            case 0:
                pos = position;
                final ExamineDataEntity.DoctorListBean doctorListBean = (ExamineDataEntity.DoctorListBean) entity;
                // An expanded doctor only collapses. Students are fetched again on every expand,
                // so the child rows always come from the latest response.
                if(doctorListBean.isExpanded()){
                    adapter.collapse(pos);
                }else{
                    OkGo.<StudentListEntity>get(HttpConfig.BASEURL+"/teacher/studentList").tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("doctorFlow", doctorListBean.doctorFlow)
                            .params("roleId",SPUtil.getRoleId())
                            .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<StudentListEntity> response) {
                                    List<StudentListEntity.DatasBean> datas = response.body().datas;
                                    recTypeList = response.body().recTypeList;

                                    List subItems = doctorListBean.getSubItems();
                                    if(subItems == null){
                                        subItems = new ArrayList();
                                    }
                                    // The list is cleared and then refilled rather than appended
                                    // to, so repeated expands do not duplicate students; a null
                                    // datas leaves the doctor with an empty child list.
                                    subItems.clear();
                                    if (datas != null) {
                                        subItems.addAll(datas);
                                    }
                                    doctorListBean.setSubItems(subItems);
                                    // The index is looked up again when the response arrives
                                    // instead of reusing the tapped position.
                                    adp.expand(adp.getData().indexOf(doctorListBean));
                                }

                            });
                }
                break;
            case 1:
                StudentListEntity.DatasBean studentBean = (StudentListEntity.DatasBean) entity;
                // Remembers the parent doctor so that a later RefreshEvent reloads the right
                // group.
                pos = adp.getParentPosition(studentBean);
                // Passes recTypeList as it stands after the most recent fetch, whichever doctor
                // that fetch was for; the request code is 0.
                StulistFunListActivity.startActivity(getActivity(),studentBean,recTypeList,0);

                break;
        }
    }

    /**
     * An EventBus subscriber, not the Android lifecycle callback of the same name. It runs on the
     * main thread so the adapter can be changed directly, and it needs pos to still index a doctor
     * row, because the item at pos is cast to DoctorListBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event){
        if(pos == -1){
            return;
        }
        final ExamineDataEntity.DoctorListBean doctorListBean = (ExamineDataEntity.DoctorListBean) adapter.getData().get(pos);
        OkGo.<StudentListEntity>get(HttpConfig.BASEURL+"/teacher/studentList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("doctorFlow", doctorListBean.doctorFlow)
                .params("roleId",SPUtil.getRoleId())
                .execute(new DialogJsonCallback<StudentListEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<StudentListEntity> response) {
                        List<StudentListEntity.DatasBean> datas = response.body().datas;
                        recTypeList = response.body().recTypeList;
                        // With no students left, the doctor row is collapsed so its old sub-rows
                        // go away, and then the doctor row itself is removed.
                        if(datas == null || datas.size() == 0){
                            //删除医生
                            adapter.collapse(pos);
                            getAdapter().getData().remove(pos);
                            getAdapter().notifyItemRemoved(pos);
                            pos = -1;
                        }else{
                            // Collapsing before the child list is replaced removes the old student
                            // rows, and the expand below inserts the new ones. qty becomes the new
                            // count as text, so three students give "3".
                            adapter.collapse(pos);
                            doctorListBean.qty = ""+datas.size();
                            List subItems = doctorListBean.getSubItems();
                            if(subItems == null){
                                subItems = new ArrayList();
                            }
                            subItems.clear();
                            subItems.addAll(datas);
                            doctorListBean.setSubItems(subItems);
                            adapter.expand(pos);
                        }

                    }

                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returning false tells the base list to draw no item dividers.
     */
    @Override
    public boolean isSetDivider() {
        return false;
    }
}
