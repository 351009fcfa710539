/*
 * Shows the student's leave requests as a paged list that can be filtered, and lets the user open,
 * revoke, delete or start a request. Filter options for status and leave type come from the
 * leaveAndAppealDict post in initShaixuanData, which fills the shared lists and rebuilds the two
 * three-column grids. Picking a grid cell stores the chosen entry in currentShenHeValue or
 * currentTypeValue and calls onRefresh, and requestData reads those entries on each load. Both
 * grids sit in one overlay layout, so showing one hides the other. Revoke, delete and a result
 * code of 1 from the add screen each call onRefresh.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.VerticalNormalDialog;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen whose paging and refresh come from BaseRecyclerViewActivity; this class supplies the
 * request, the adapter, the item handlers and the filter panel.
 */
public class QingjiaActivity extends BaseRecyclerViewActivity {
    @BindView(R.id.shenhe_left)
    ImageView shenHeLeft;
    @BindView(R.id.shenhe_txt)
    TextView shenHeTxt;
    @BindView(R.id.shenhe_right)
    ImageView shenHeRight;
    @BindView(R.id.type_left)
    ImageView typeLeft;
    @BindView(R.id.type_txt)
    TextView typeTxt;
    @BindView(R.id.type_right)
    ImageView typeRight;
    @BindView(R.id.shenhe_zhuangtai)
    RecyclerView shenHeRecycleView;
    @BindView(R.id.qingjia_type)
    RecyclerView typeRecycleView;
    @BindView(R.id.shaixuan_recycle)
    FrameLayout shaixuanRecycleLayout;
    /**
     * Status and type grid adapters, replaced with new instances each time initShaiXuanRecycle
     * runs.
     */
    private SelectGridAdapterQingjia sheHeGrid,typeGrid;
    /**
     * Filled only when the dictionary response succeeds; null before that, and the grids are first
     * built on these null lists.
     */
    private List<LeaveTypesEntity> listShenHe;
    private List<LeaveTypesEntity> listType;
    /**
     * Kept only so doAdd can pass it to the add screen.
     */
    private List<ProcessesEntity> processes;
    /**
     * The status entry picked last; while null or without an id, requestData sends no statusId.
     */
    private LeaveTypesEntity currentShenHeValue;
    private LeaveTypesEntity currentTypeValue;
    /**
     * Last clicked cell in each grid, or -1 before any click; reapplied to the adapter each time
     * that grid is reopened.
     */
    private int shenheCurrentPos = -1;
    private int typeCurrentPos = -1;

    /**
     * The status and type header buttons both land here, and each one toggles only its own grid.
     */
    @OnClick({R.id.shenhe, R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shenhe:
                showShenHeGrid();
                break;
            case R.id.type:
                showTypeGrid();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Static launcher, so callers need only an Activity.
     */
    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity,QingjiaActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qingjia;
    }

    @Override
    public int setPageTitle() {
        return 0;
    }
    @Override
    protected void init() {
        initShaiXuanRecycle();
        initShaixuanData();
    }
    @Override
    public BaseQuickAdapter setAdapter(){
        return  new QingJiaItemAdapter(this, null);
    }

    /**
     * userFlow and kqTypeId are sent on every load; typeId and statusId are sent only when a
     * chosen entry has a non-empty id. For example, with no filters, firstPageIndex 1 and pageSize
     * 10, the post carries userFlow, kqTypeId "LeaveType", pageIndex "1" and pageSize "10".
     */
    @Override
    public void requestData(int firstPageIndex, final SwipeRefreshLayout mRefreshLayout, final BaseQuickAdapter recycleAdapter){
        Map map = new HashMap();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("kqTypeId","LeaveType");
        if(currentTypeValue != null && !TextUtils.isEmpty(currentTypeValue.getTypeId()))
            map.put("typeId",currentTypeValue.getTypeId());
        if(currentShenHeValue != null && !TextUtils.isEmpty(currentShenHeValue.getTypeId()))
            map.put("statusId",currentShenHeValue.getTypeId());
        map.put("pageIndex", String.valueOf(firstPageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        OkGo.<QingjiaList>post(HttpConfig.BASEURL + "/student/leaveAndAppealList")
                .tag(this)
                .params(map)
                .execute(new RecycleViewCallBack<QingjiaList>(mRefreshLayout,recycleAdapter,firstPageIndex,this){
                    @Override
                    protected List getSuccessList(Response<QingjiaList> response) {
                        // Gives the callback the page rows taken from the response body's datas.
                        return response.body().getDatas();
                    }
                });
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // The position indexes the adapter's data list directly, and only the record id is passed
        // to the detail screen, under the key recordFlow.
        QingjiaEntity itemData = (QingjiaEntity) adapter.getData().get(position);
        Intent intent = new Intent(this,QingjiaDetailActivity.class);
        intent.putExtra("recordFlow",itemData.getRecordFlow());
        startActivity(intent);
    }
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position){
        final QingjiaEntity datasBean = (QingjiaEntity) adapter.getData().get(position);
        // The menu appears only when the item has exactly one action. Any other count returns
        // false, so the long click is reported as not handled.
        switch (datasBean.getAction().size()){
            case 1:
                final VerticalNormalDialog dialog = new VerticalNormalDialog(this);
                dialog.content("请选择您想要对此条申请进行的操作？")
                        .contentTextSize(18f)
                        .style(1)
                        .btnNum(3)
                        .btnText("撤销申请","取消","删除申请")
                        .btnTextColor(getResources().getColor(R.color.black),
                                getResources().getColor(R.color.black),
                                getResources().getColor(R.color.black))
                        .titleTextSize(18f)
                        .dismissAnim(null)
                        .show();
                // Listeners follow the button order: the first revokes, the second only closes,
                // the third deletes. The dialog closes right after the request is sent, and the
                // request's result arrives later as a toast.
                dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            doRevoke(datasBean);
                            dialog.dismiss();
                        }
                        },new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            doDel(datasBean);
                            dialog.dismiss();
                        }
                    }
                );
                break;
            default:
                return false;
        }
        return true;
    }
    /**
     * Runs once with null lists and again after the dictionary loads. Each cell click resets its
     * header to the unselected look, hides the whole overlay and records the position.
     */
    public void initShaiXuanRecycle(){
        shenHeRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        shenHeRecycleView.setHasFixedSize(true);
        sheHeGrid = new SelectGridAdapterQingjia(this, listShenHe);
        sheHeGrid.bindToRecyclerView(shenHeRecycleView);
        sheHeGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
                shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
                shenHeRight.setImageResource(R.drawable.icon_select);
                shaixuanRecycleLayout.setVisibility(View.GONE);
                shenHeRecycleView.setVisibility(View.GONE);
                typeRecycleView.setVisibility(View.GONE);
                // The position is saved even when the same entry is picked again; only the list
                // reload is skipped in that case.
                shenheCurrentPos = position;
                // Compares with LeaveTypesEntity.equals, so reselecting an entry equal to the
                // current one neither changes the label nor reloads.
                if(!listShenHe.get(position).equals(currentShenHeValue)){
                    currentShenHeValue = listShenHe.get(position);
                    shenHeTxt.setText(listShenHe.get(position).getTypeName());
                    onRefresh();
                }
            }
        });

        typeRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        typeRecycleView.setHasFixedSize(true);
        typeGrid = new SelectGridAdapterQingjia(this, listType);
        typeGrid.bindToRecyclerView(typeRecycleView);
        typeGrid.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
                typeLeft.setImageResource(R.drawable.icon_qingjia_type);
                typeRight.setImageResource(R.drawable.icon_select);
                shaixuanRecycleLayout.setVisibility(View.GONE);
                shenHeRecycleView.setVisibility(View.GONE);
                typeRecycleView.setVisibility(View.GONE);
                typeCurrentPos = position;
                // Position 0 of this grid is the entry that initShaixuanData prepends, so picking
                // it sets a filter entry that holds only a name.
                if(!listType.get(position).equals(currentTypeValue)){
                    currentTypeValue = listType.get(position);
                    typeTxt.setText(listType.get(position).getTypeName());
                    onRefresh();
                }
            }
        });

    }
    public void showShenHeGrid(){
       // While the options are missing, a click only starts a new dictionary fetch; the grid opens
       // on a later click once the fetch has succeeded.
       if(listShenHe == null || listShenHe.size() == 0){
           initShaixuanData();
           return;
       }
       // A second click on the same header closes the panel; otherwise the panel opens on this
       // grid.
       if(shenHeRecycleView.getVisibility() == View.VISIBLE){
           shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
           shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
           shenHeRight.setImageResource(R.drawable.icon_select);
           shaixuanRecycleLayout.setVisibility(View.GONE);
           shenHeRecycleView.setVisibility(View.GONE);
           typeRecycleView.setVisibility(View.GONE);
       }else {
           shenHeTxt.setTextColor(getResources().getColor(R.color.blue_txt));
           shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai_select);
           shenHeRight.setImageResource(R.drawable.icon_selected);
           // The other header is reset so that only one header looks active while the panel is
           // open.
           typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
           typeLeft.setImageResource(R.drawable.icon_qingjia_type);
           typeRight.setImageResource(R.drawable.icon_select);
           shaixuanRecycleLayout.setVisibility(View.VISIBLE);
           shenHeRecycleView.setVisibility(View.VISIBLE);
           typeRecycleView.setVisibility(View.GONE);
       }
       // Restores the highlight on the last cell picked, since the adapter may have been rebuilt
       // since then.
       if(shenheCurrentPos != -1)
           sheHeGrid.setCurrentSelectedPos(shenheCurrentPos);
    }
    public void showTypeGrid(){
        if(listType == null || listType.size() == 0){
            initShaixuanData();
            return;
        }
        // Same toggle as showShenHeGrid, with the roles of the two grids swapped.
        if(typeRecycleView.getVisibility() == View.VISIBLE){
            typeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            typeLeft.setImageResource(R.drawable.icon_qingjia_type);
            typeRight.setImageResource(R.drawable.icon_select);
            shaixuanRecycleLayout.setVisibility(View.GONE);
            shenHeRecycleView.setVisibility(View.GONE);
            typeRecycleView.setVisibility(View.GONE);
        }else{
            typeTxt.setTextColor(getResources().getColor(R.color.blue_txt));
            typeLeft.setImageResource(R.drawable.icon_qingjia_type_select);
            typeRight.setImageResource(R.drawable.icon_selected);
            shenHeTxt.setTextColor(getResources().getColor(R.color.txt_color_3));
            shenHeLeft.setImageResource(R.drawable.icon_qingjia_zhuangtai);
            shenHeRight.setImageResource(R.drawable.icon_select);
            shaixuanRecycleLayout.setVisibility(View.VISIBLE);
            shenHeRecycleView.setVisibility(View.GONE);
            typeRecycleView.setVisibility(View.VISIBLE);
        }
        if(typeCurrentPos != -1)
            typeGrid.setCurrentSelectedPos(typeCurrentPos);
    }
    /**
     * 初始化类型,状态数据
     */
    private void initShaixuanData(){
        // Only userFlow is sent. Any body other than one with resultId 200 is ignored, so the
        // lists keep their earlier values.
        Map map = new HashMap();
        map.put("userFlow", SPUtil.getUserFlow());
        OkGo.<AppealsLeaveTypeDict>post(HttpConfig.BASEURL + "/student/leaveAndAppealDict")
                .tag(this)
                .params(map)
                .execute(new SimpleJsonCallBack<AppealsLeaveTypeDict>(){
                    @Override
                    public void onSuccess(Response<AppealsLeaveTypeDict> response) {
                        AppealsLeaveTypeDict body = response.body();
                        if(body != null && body.getResultId() == 200) {
                            // processes, status and leave types all come from one response, so the
                            // three are always replaced together.
                            processes = body.getProcesses();
                            listShenHe = body.getStatus();
                            listType = body.getLeaveTypes();
                            // The added entry gets only a name, inserted at index 0 of the type
                            // list. When its id is empty, requestData drops typeId and the list is
                            // not filtered by type. The status list gets no such entry.
                            LeaveTypesEntity leaveTypesEntity = new LeaveTypesEntity();
                            leaveTypesEntity.setTypeName("全部");
                            listType.add(0,leaveTypesEntity);
                            // Rebuilds both adapters on the new lists, replacing the ones created
                            // in init.
                            initShaiXuanRecycle();
                        }
                    }
                });

    }

    /**
     * Posts the record id. A body with resultId 200 reloads the list and shows a success toast. A
     * null body or any other resultId shows a failure toast.
     */
    private void doDel(QingjiaEntity qingjiaEntity){
        Map map = new HashMap();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("recordFlow",qingjiaEntity.getRecordFlow());
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/delLeaveOrAppeal")
                .tag(this)
                .params(map)
                .execute(new SimpleJsonCallBack<QingjiaListDetail>() {
                    @Override
                    public void onSuccess(Response<QingjiaListDetail> response) {
                        QingjiaListDetail body = response.body();
                        // Toast text stays fixed whatever message the server returns.
                        if (body != null && body.getResultId() == 200){
                            onRefresh();
                            Toast.makeText(QingjiaActivity.this, "删除成功!", Toast.LENGTH_LONG).show();
                        }
                        else
                            Toast.makeText(QingjiaActivity.this, "删除失败!", Toast.LENGTH_LONG).show();
                    }
                });
    }
    /**
     * Same request shape as doDel but sent to the revoke endpoint.
     */
    private void doRevoke(QingjiaEntity qingjiaEntity){
        Map map = new HashMap();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("recordFlow",qingjiaEntity.getRecordFlow());
        OkGo.<QingjiaListDetail>post(HttpConfig.BASEURL + "/student/revokeLeaveOrAppeal")
                .tag(this)
                .params(map)
                .execute(new SimpleJsonCallBack<QingjiaListDetail>() {
                    @Override
                    public void onSuccess(Response<QingjiaListDetail> response) {
                        QingjiaListDetail body = response.body();
                        if (body != null && body.getResultId() == 200){
                            // The tapped item's status name and id are set locally before the
                            // reload, so the adapter's copy already shows the new state.
                            qingjiaEntity.setAuditStatusName("已撤销");
                            qingjiaEntity.setAuditStatusId("Revoke");
                            onRefresh();
                            Toast.makeText(QingjiaActivity.this, "撤销成功!", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(QingjiaActivity.this, "撤销失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }



    /**
     * Closes the screen with no result.
     */
    public void doBack(View view) {
        finish();
    }

    /**
     * Asks the server for a new record first, and opens the form only with the recordFlow,
     * interval values and option lists it returns.
     */
    public void doAdd(View view) {
        Map map = new HashMap();
        map.put("userFlow", SPUtil.getUserFlow());
        map.put("kqTypeId","LeaveType");
        OkGo.<QingjiaListAddData>post(HttpConfig.BASEURL + "/student/addLeaveOrAppeal")
                .tag(this)
                .params(map)
                .execute(new SimpleJsonCallBack<QingjiaListAddData>(){
                    @Override
                    public void onSuccess(Response<QingjiaListAddData> response) {
                        QingjiaListAddData body = response.body();
                        if(body != null && body.getResultId() == 200){
                            Intent intent = new Intent(QingjiaActivity.this,QingjiaAddActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("recordFlow",body.getRecordFlow());
                            // The field getIntervalDay2 is stored under the key intervalDays2.
                            bundle.putString("intervalDays",body.getIntervalDays());
                            bundle.putString("intervalDays2",body.getIntervalDay2());
                            // These casts need the returned lists to be ArrayList instances at run
                            // time, and putParcelableArrayList needs their elements to be
                            // Parcelable.
                            bundle.putParcelableArrayList("less",(ArrayList<? extends Parcelable>) body.getLess());
                            bundle.putParcelableArrayList("midd",(ArrayList<? extends Parcelable>) body.getMidd());
                            bundle.putParcelableArrayList("greater",(ArrayList<? extends Parcelable>) body.getGreater());
                            // types and processes are the lists loaded by initShaixuanData, so
                            // they are null here if the dictionary never loaded. types includes
                            // the prepended entry at index 0.
                            bundle.putParcelableArrayList("types",(ArrayList<? extends Parcelable>) listType);
                            bundle.putParcelableArrayList("processes",(ArrayList<? extends Parcelable>) processes);
                            intent.putExtras(bundle);
                            // Request code 2 is the one onActivityResult checks.
                            startActivityForResult(intent,2);
                        }
                        else if(body != null)
                            Toast.makeText(QingjiaActivity.this, body.getResultType(), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(QingjiaActivity.this, "获取数据失败!", Toast.LENGTH_LONG).show();

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from request 2 reloads the list; any other pair is left to the base
        // class.
        if(requestCode == 2){
            if(resultCode == 1){
                onRefresh();
            }
        }
    }
}
