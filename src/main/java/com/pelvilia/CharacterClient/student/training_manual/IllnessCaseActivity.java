/*
 * Shows the case-record list for one department and record type, opened through startActivity with
 * the department and type as intent extras. requestData chains two requests: /categoryProgress
 * supplies the needed and finished counts and the category id cataFlow, and then /dataList loads
 * the page of rows and the column definitions into head. Rows are string maps keyed by head ids
 * plus "dataFlow" and "statusId". Tapping a row or the add icon opens EditActivity. EditActivity
 * is expected to post an EditEvent back through EventBus, which either reloads the list or patches
 * the tapped row in place.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.CategoryProgressListEntity;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.IllnessCaseAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 病例信息
 */
public class IllnessCaseActivity extends BaseRecyclerViewActivity {
    /**
     * Department id taken from the intent. It is sent with every request and passed on to
     * EditActivity.
     */
    private String deptFlow;
    /**
     * Record type taken from the intent. It is sent with every request and passed on to
     * EditActivity.
     */
    private String dataType;
    private TextView tv_required;//应收集
    private TextView tv_finished;//已完成
    /**
     * Id of the first category returned by /categoryProgress. It is needed by the /dataList
     * request, the add icon and row taps, so a row tap before the first successful load passes
     * null.
     */
    private String cataFlow;
    private TextView tv_position1;
    private TextView tv_position2;
    private TextView tv_position3;
    /**
     * Column definitions from the last /dataList response. Only entries 0 and 1 are shown, as the
     * second and third header columns and as the fields patched on edit.
     */
    private List<DataListListEntity.HeadEntity> head;
    /**
     * dataFlow of the row last tapped in onItemClick. postEditEvent uses it to find which row a
     * "MOD" event belongs to.
     */
    private String currentDataFlow;


    /**
     * Puts deptFlow and dataType under the same extra keys that init reads back.
     */
    public static void startActivity(Activity activity ,String deptFlow,String dataType){
        Intent intent = new Intent(activity, IllnessCaseActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        intent.putExtra("dataType",dataType);
        activity.startActivity(intent);

    }

    @Override
    protected void init() {
        LogUtil.d(TAG,"init()");
        deptFlow = getIntent().getStringExtra("deptFlow");
        dataType = getIntent().getStringExtra("dataType");
        // Registration is what lets postEditEvent receive EditEvents posted from the edit screen.
        EventBus.getDefault().register(this);
    }


    /**
     * POSTING runs the handler on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void postEditEvent(EditEvent editEvent){
        // An added record can change both the counts and the rows, so "ADD" reloads everything
        // through onRefresh.
        if ("ADD".equals(editEvent.type)){
            onRefresh();
        }else if ("MOD".equals(editEvent.type)){
            //处理修改
            List<InputEntity> inputEntityList = editEvent.inputEntity;
            // Maps each head id to the value the user entered. Inputs whose inputId matches no
            // head id are dropped. For example, head [h1,h2,h3] with inputs h1="a" and h3="c"
            // gives {h1:"a", h3:"c"}.
            Map<String,String> map = new HashMap<>();
            for (InputEntity inputEntity : inputEntityList) {
                for (DataListListEntity.HeadEntity headEntity : head) {
                    if (inputEntity.inputId.equals(headEntity.headId)){
                        map.put(headEntity.headId,inputEntity.value);
                    }
                }
            }

            // Patches only rows whose dataFlow equals currentDataFlow, and only the first two head
            // columns. In the example above the row gets h1="a" and h2=null, because map has no h2
            // entry.
            List<Map<String,String>> data  = getAdapter().getData();

            for (int i = 0; i < data.size(); i++) {
                Map<String, String> map1 = data.get(i);
                String dataFlow = map1.get("dataFlow");
                if (dataFlow.equals(currentDataFlow)){
                    map1.put(head.get(0).headId,map.get(head.get(0).headId));
                    map1.put(head.get(1).headId,map.get(head.get(1).headId));
                }
            }
            // A full refresh is used because the loop does not track which adapter position
            // changed.
            getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        // Rows start empty. The inflated header keeps references to its count and column-title
        // views, so requestData can fill them once responses arrive.
        IllnessCaseAdapter illnessCaseAdapter = new IllnessCaseAdapter(null);
        View view = getLayoutInflater().inflate(R.layout.header_illnesscase, null);
        tv_required = view.findViewById(R.id.tv_required);
        tv_finished = view.findViewById(R.id.tv_finished);
        tv_position1 = view.findViewById(R.id.tv_position1);
        tv_position2 = view.findViewById(R.id.tv_position2);
        tv_position3 = view.findViewById(R.id.tv_position3);
        illnessCaseAdapter.addHeaderView(view);

        // Keeps the header visible while the list is empty, so the counts still show when there
        // are no rows.
        illnessCaseAdapter.setHeaderFooterEmpty(true,false);

        return illnessCaseAdapter;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Category progress is always fetched as page 1 with 20 items, whatever pageIndex is. Only
        // its first entry is used.
        OkGo.<CategoryProgressListEntity>get(HttpConfig.BASEURL+"/categoryProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("dataType",dataType)
                .params("pageIndex",1)
                .params("pageSize",20)
                .execute(new SimpleJsonCallBack<CategoryProgressListEntity>() {
                    @Override
                    public void onSuccess(Response<CategoryProgressListEntity> response) {
                        List<CategoryProgressListEntity.CategoryProgressData> catagories = response.body().catagories;
                        // With no category there is no cataFlow, so the /dataList request is
                        // skipped. Refreshing is stopped and load-more is marked as finished.
                        if (catagories ==null || catagories.size() ==0){
                            swipeRefreshLayout.setRefreshing(false);
                            adapter.loadMoreEnd();
                            return;
                        }
                        CategoryProgressListEntity.CategoryProgressData data = catagories.get(0);
                        tv_required.setText(data.neededNum);
                        tv_finished.setText(data.finishedNum);
                        cataFlow=data.cataFlow;
                        // The add icon appears only after a category is known. It opens
                        // EditActivity with an empty dataFlow and editing enabled, which means a
                        // new record.
                        ivRightIcon.setVisibility(View.VISIBLE);
                        ivRightIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EditActivity.startActivity(IllnessCaseActivity.this,deptFlow,dataType,cataFlow,"",true,"");
                            }
                        });
                        // The row request carries the caller's pageIndex and the base-class
                        // pageSize. RecycleViewCallBack fills the adapter from getSuccessList and
                        // handles paging.
                        OkGo.<DataListListEntity>get(HttpConfig.BASEURL+"/dataList")
                                .tag(IllnessCaseActivity.this)
                                .params("userFlow",SPUtil.getUserFlow())
                                .params("deptFlow",deptFlow)
                                .params("dataType",dataType)
                                .params("cataFlow",cataFlow)
                                .params("pageIndex",pageIndex)
                                .params("pageSize",pageSize)
                                .execute(new RecycleViewCallBack<DataListListEntity>(swipeRefreshLayout,adapter,pageIndex,IllnessCaseActivity.this){
                                    @Override
                                    protected List getSuccessList(Response<DataListListEntity> response) {
                                        return response.body().datas;
                                    }

                                    @Override
                                    public void onSuccess(Response<DataListListEntity> response) {
                                        // super runs first so the rows are in the adapter before
                                        // head is handed to it and the header labels are set from
                                        // head entries 0 and 1.
                                        super.onSuccess(response);
                                        head = response.body().head;
                                        ((IllnessCaseAdapter)adapter).setHead(head);

                                        tv_position1.setText("序号");
                                        tv_position2.setText(head.get(0).label);
                                        tv_position3.setText(head.get(1).label);
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<CategoryProgressListEntity> response) {
                        super.onError(response);
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed first page only stops the spinner. A failed later page also
                        // marks load-more as failed on both the adapter and the activity.
                        if (pageIndex > 1) {
                            adapter.loadMoreFail();
                            IllnessCaseActivity.this.loadMoreFail();
                        }
                    }
                });

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Rows whose status is "Audited" or "Rejected" cannot be deleted. Any other status asks
        // for confirmation and then calls /delData with the row's dataFlow.
        final Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String statusId = data.get("statusId");
        if (statusId.equals("Audited") || statusId.equals("Rejected")){
            ToastUtil.showToast("该数据不能删除");
        }else {
            DialogUtil.shoTipDialog(IllnessCaseActivity.this, "提示", "是否删除", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OkGo.<BaseEntity>get(HttpConfig.BASEURL+"/delData")
                            .tag(IllnessCaseActivity.this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow",deptFlow)
                            .params("dataType",dataType)
                            .params("dataFlow",data.get("dataFlow"))
                            .execute(new DialogJsonCallback<BaseEntity>(IllnessCaseActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    // The row is removed at the captured position only after the
                                    // server reports success.
                                    getAdapter().remove(position);
                                    ToastUtil.showToast("删除成功");
                                }
                            });
                }
            });
        }
        // Returning true marks the long press as handled.
        return true;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> data = (Map<String, String>) getAdapter().getData().get(position);
        String dataFlow = data.get("dataFlow");
        // Remembered so that a later "MOD" EditEvent updates this row.
        currentDataFlow=dataFlow;
        String statusId = data.get("statusId");
        // Audited or Rejected rows open EditActivity with editing off (false). Any other status
        // opens it editable (true).
        if (statusId.equals("Audited") || statusId.equals("Rejected")){
            EditActivity.startActivity(this,deptFlow,dataType,cataFlow,dataFlow,false,"");
        }else {
            EditActivity.startActivity(this,deptFlow,dataType,cataFlow,dataFlow,true,"");
        }
    }

    @Override
    public int setPageTitle() {
        return R.string.illnesscase;
    }
}
