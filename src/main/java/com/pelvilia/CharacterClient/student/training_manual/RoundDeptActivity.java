/*
 * Lists the sub-departments of one department from /subDeptList using the paged
 * RecycleViewCallBack. The add icon opens AddRoundDeptActivity with a null entity, and a row tap
 * opens it with that row's entity. A confirmed long press deletes the row through /deleteSubDept.
 * Changes made on the add/edit screen come back as AddRoundDeptEntityEvent over EventBus: "ADD"
 * reloads the list, and "MOD" replaces the matching row in place.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.RoundDeptAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.AddRoundDeptEntityEvent;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoundDeptActivity extends BaseRecyclerViewActivity implements BaseQuickAdapter.OnItemLongClickListener {
    public static final String TAG="RoundDeptActivity";
    /**
     * Parent department id from the intent. It is sent with every request and passed to
     * AddRoundDeptActivity.
     */
    private String deptFlow;

    public static void startRoundDeptActivity(Activity activity,String deptFlow) {
        Intent intent = new Intent(activity,RoundDeptActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG,"init()");
        deptFlow = getIntent().getStringExtra("deptFlow");
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entity opens the add screen for a new sub-department rather than an edit.
                AddRoundDeptActivity.startActivity(RoundDeptActivity.this,deptFlow,null);
            }
        });
        // Registration is what lets handleAddRoundDeptEntity receive events from the add/edit
        // screen.
        EventBus.getDefault().register(this);
    }



    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleAddRoundDeptEntity(AddRoundDeptEntityEvent event){
        if ("ADD".equals(event.eventType)){
            onRefresh();
        }else if ("MOD".equals(event.eventType)){

            RoundDeptEntity.RoundDeptData roundDeptData = event.roundDeptData;
            List<RoundDeptEntity.RoundDeptData> data = getAdapter().getData();
            // Finds the row with the same subDeptFlow. If several rows match, the last one wins.
            // The edited object then replaces that row and only that position is redrawn.
            int index = 0;
            for (int i = 0; i < data.size(); i++) {
                RoundDeptEntity.RoundDeptData roundDeptData1 = data.get(i);
                if(roundDeptData1.subDeptFlow.equals(roundDeptData.subDeptFlow)){
                    index=i;
                }
            }
            data.remove(index);
            data.add(index,roundDeptData);
            getAdapter().notifyItemChanged(index);
        }

    }





    @Override
    public BaseQuickAdapter setAdapter() {
        RoundDeptAdapter roundDeptAdapter = new RoundDeptAdapter(null);
        // No header view is added, so adapter positions and data indices are the same.
        return roundDeptAdapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<RoundDeptEntity>get(HttpConfig.BASEURL+"/subDeptList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow",deptFlow)
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new RecycleViewCallBack<RoundDeptEntity>(swipeRefreshLayout,adapter,pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<RoundDeptEntity> response) {
                        RoundDeptEntity roundDeptEntity = response.body();
                        // The depts list of the response becomes this page's rows.
                        return roundDeptEntity.depts;
                    }
                });
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The class implements the long-click listener, but it is only attached to the adapter
        // here, after the base listeners are set up.
        getAdapter().setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoundDeptEntity.RoundDeptData roundDeptData = (RoundDeptEntity.RoundDeptData) adapter.getData().get(position);
        // Passes the tapped entity so AddRoundDeptActivity opens in edit mode for it.
        AddRoundDeptActivity.startActivity(this,deptFlow,roundDeptData);
    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        final RoundDeptEntity.RoundDeptData roundDeptData = (RoundDeptEntity.RoundDeptData) getAdapter().getData().get(position);
        DialogUtil.shoTipDialog(this,"提示","是否删除","确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is sent only after the dialog's confirm button is pressed,
                // using the row's subDeptFlow.
                OkGo.<BaseEntity>get(HttpConfig.BASEURL+"/deleteSubDept")
                        .tag(RoundDeptActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("deptFlow",deptFlow)
                        .params("subDeptFlow",roundDeptData.subDeptFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(RoundDeptActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // The row is removed at the captured position only when the server
                                // reports success.
                                adapter.remove(position);
                                ToastUtil.showToast("删除成功");
                            }
                        });
            }
        });

        // Returns true, so the long-click is reported as consumed.
        return true;
    }

    @Override
    public int setPageTitle() {
        // Title resource for this screen.
        return R.string.rounddept;
    }
}
