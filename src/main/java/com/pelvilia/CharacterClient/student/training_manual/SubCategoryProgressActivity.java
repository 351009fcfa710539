/*
 * Shows a paged table of records for one department, data type and category, with a header row
 * whose three column labels come from the server, and lets the user add, edit or delete records.
 * init reads the launch extras and registers with EventBus; requestData loads /dataList and on
 * success keeps the column definitions in head, gives them to the adapter and fills the three
 * header labels. A row tap remembers the row's dataFlow in currentDataFlow and opens EditActivity,
 * editable unless the record is Audited or Rejected, and the right icon opens it for a new record.
 * When an EditEvent arrives, ADD reloads the list and MOD patches the remembered row in place, so
 * that path relies on head and currentDataFlow set earlier. A long press asks for confirmation,
 * deletes the record on the server, then removes the row.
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
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SubCategoryProgressAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EditEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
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

public class SubCategoryProgressActivity extends BaseRecyclerViewActivity {
    private String deptFlow;
    private String dataType;
    private String cataFlow;
    private String title;
    /**
     * Column definitions from the latest response; the code reads positions 0, 1 and 2, so at
     * least three entries are expected.
     */
    private List<DataListListEntity.HeadEntity> head;
    /**
     * Header cells built in setAdapter and filled with head labels once data arrives.
     */
    private TextView tv_position1;
    private TextView tv_position2;
    private TextView tv_position3;
    /**
     * The four extras written here are the ones init reads back by the same keys.
     */
    public static void startActitity(Activity activity,String deptFlow,String dataType,String title,String cataFlow){
        Intent intent=new Intent(activity,SubCategoryProgressActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        intent.putExtra("dataType",dataType);
        intent.putExtra("cataFlow",cataFlow);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        deptFlow=getIntent().getStringExtra("deptFlow");
        dataType=getIntent().getStringExtra("dataType");
        cataFlow=getIntent().getStringExtra("cataFlow");
        title=getIntent().getStringExtra("title");
        // Registration is what lets postEditEvent receive EditEvent posts from the edit screen.
        EventBus.getDefault().register(this);
    }
    /**
     * POSTING mode runs this handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void  postEditEvent(EditEvent editEvent) {
        // A new record changes the list's contents, so the list is refreshed instead of patched.
        if ("ADD".equals(editEvent.type)) {
            onRefresh();
        }else if("MOD".equals(editEvent.type)){
            // Builds a map from column headId to new value by matching each submitted inputId to a
            // column; inputs with no matching column are dropped. With inputs a="5" and x="9" and
            // columns a, b, c, the map is just a="5".
            Map<String,String> map=new HashMap();
            for (InputEntity inputEntity:editEvent.inputEntity) {
                for (DataListListEntity.HeadEntity headEntity:head) {
                    if(inputEntity.inputId.equals(headEntity.headId)){
                        map.put(headEntity.headId,inputEntity.value);
                    }
                }
            }
            // Rows are maps keyed by headId, so the row with the remembered dataFlow gets its
            // three column values overwritten; a column absent from the map is set to null, as
            // map.get returns null for it.
            List<Map<String,String>> list=getAdapter().getData();
            for (int i=0;i<list.size();i++) {
                Map<String ,String> old=list.get(i);
                if(old.get("dataFlow").equals(currentDataFlow)){
                    old.put(head.get(0).headId,map.get(head.get(0).headId));
                    old.put(head.get(1).headId,map.get(head.get(1).headId));
                    old.put(head.get(2).headId,map.get(head.get(2).headId));
                }
            }
            // Redraws the table so the patched values show.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title passed at launch replaces the page title on screen.
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens EditActivity with a blank dataFlow and the editable flag set, the entry
                // point for adding a record.
                EditActivity.startActivity(SubCategoryProgressActivity.this,deptFlow,dataType,cataFlow,"",true,title);
            }
        });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        SubCategoryProgressAdapter adapter = new SubCategoryProgressAdapter(null);
        // The header is inflated here, where the adapter is built, and its three TextViews are
        // kept so requestData can label them later.
        View headView=getLayoutInflater().inflate(R.layout.header_subcategoryprogress,null);
        tv_position1=(TextView) headView.findViewById(R.id.tv_position1);
        tv_position2=(TextView) headView.findViewById(R.id.tv_position2);
        tv_position3=(TextView) headView.findViewById(R.id.tv_position3);
        adapter.addHeaderView(headView);
        return adapter;
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<DataListListEntity>get(HttpConfig.BASEURL + "/dataList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow",deptFlow)
                .params("dataType",dataType)
                .params("cataFlow",cataFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .execute(new RecycleViewCallBack<DataListListEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<DataListListEntity> response) {
                        return response.body().datas;
                    }

                    @Override
                    public void onSuccess(Response<DataListListEntity> response) {
                        // Runs the base callback's handling first, then the column handling below.
                        super.onSuccess(response);
                        // head is replaced on every successful page, and the adapter receives the
                        // same list to lay out rows.
                        head=response.body().head;
                        ((SubCategoryProgressAdapter)adapter).setHead(head);
                        adapter.notifyDataSetChanged();
                        // Header labels follow the order of the first three columns.
                        tv_position1.setText(head.get(0).label);
                        tv_position2.setText(head.get(1).label);
                        tv_position3.setText(head.get(2).label);
                    }
                });
    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {

        // Reads the row from getAdapter()'s data rather than the adapter argument; rows are maps
        // keyed by field name.
        final Map<String,String> map=(Map<String,String>) getAdapter().getData().get(position);
        String  statusId=map.get("statusId");
        // Audited or Rejected records cannot be deleted; a toast saying so is shown instead of the
        // dialog.
        if(statusId.equals("Audited")||statusId.equals("Rejected")){
                ToastUtil.showToast("该数据不能删除");
        }else {
            // The delete request is sent from the dialog's listener, so nothing is removed until
            // it fires.
            DialogUtil.shoTipDialog(this,"提示","是否删除","确定","取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes on the server by the long-pressed row's dataFlow, scoped by
                            // department and data type.
                            OkGo.<BaseEntity>get(HttpConfig.BASEURL +"/delData").tag(SubCategoryProgressActivity.this)
                                    .params("userFlow", SPUtil.getUserFlow())
                                    .params("deptFlow",deptFlow)
                                    .params("dataType",dataType)
                                    .params("dataFlow",map.get("dataFlow"))
                                    .execute(new DialogJsonCallback<BaseEntity>(SubCategoryProgressActivity.this) {
                                        @Override
                                        public void onSuccess(Response<BaseEntity> response) {
                                                // Removes the row at the position captured when the
                                                // long press happened.
                                                getAdapter().remove(position);
                                                ToastUtil.showToast("删除成功");
                                        }
                                    });
                        }
                    });
        }
        // Returning true consumes the long press so it does not also count as a click.
        return true;
    }
    /**
     * dataFlow of the last tapped row, kept so postEditEvent knows which row a MOD event updates.
     */
    private String currentDataFlow;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String,String> map=(Map<String,String>) getAdapter().getData().get(position);
        String dataFlow=map.get("dataFlow");
        currentDataFlow=dataFlow;
        String  statusId=map.get("statusId");
        // Audited or Rejected records open with the editable flag false; all others open editable.
        if(statusId.equals("Audited")||statusId.equals("Rejected")){
            EditActivity.startActivity(this,deptFlow,dataType,cataFlow,dataFlow,false,title);
        }else {
            EditActivity.startActivity(this,deptFlow,dataType,cataFlow,dataFlow,true,title);
        }
    }

    @Override
    public int setPageTitle() {
        return R.string.disease;
    }
}
