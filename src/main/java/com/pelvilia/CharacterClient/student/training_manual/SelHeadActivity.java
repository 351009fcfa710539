/*
 * Shows a searchable, paged list of department heads, filtered by two department ids given at
 * launch, and returns the user's pick through EventBus. The launcher stores both ids in the
 * Intent, init copies them into fields, and requestData sends them with the user id, page index
 * and search text. A row tap marks only that row as selected, posts a SelHeadEvent with it, and
 * closes the screen, so a caller subscribed to that event receives the result.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.SelHeadEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SelHeadAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.SelHeadEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelHeadActivity extends CommonSearchTitleActivity {
    /**
     * Second department id forwarded to the server as sysDeptFlow; null when the launcher passed
     * null.
     */
    private String sysDeptFlow;
    private String deptFlow;

    /**
     * Both extras must use the same keys that init reads back.
     */
    public static void startActivity(Activity activity,String deptFlow,String sysDeptFlow){
        Intent intent=new Intent(activity,SelHeadActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        intent.putExtra("sysDeptFlow",sysDeptFlow);
        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        sysDeptFlow=getIntent().getStringExtra("sysDeptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new SelHeadAdapter(null);
    }

    @Override
    public void requestData(int page, String searchStr, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // One page of 20 rows per call; unlike the department picker, this request also carries
        // sysDeptFlow.
        OkGo.<SelHeadEntity>post(HttpConfig.BASEURL + "/subDeptHeadSel").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", page)
                .params("pageSize", 20)
                .params("searchStr", searchStr)
                .params("sysDeptFlow", sysDeptFlow)
                .execute(new RecycleViewCallBack<SelHeadEntity>(refreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<SelHeadEntity> response) {
                        // The heads list of the response body becomes the rows for this page.
                        return response.body().heads;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelHeadEntity.selHeadData> datas=adapter.getData();
        SelHeadEntity.selHeadData selHeadData=datas.get(position);
        // Leaves exactly one row flagged; with 4 rows and position 0 tapped, rows 1 to 3 get isSel
        // false.
        for(int i=0;i<datas.size();i++){
            datas.get(i).isSel=(i==position);
        }
        adapter.notifyDataSetChanged();
        // Posted before finish so the chosen head reaches the subscriber even though this screen
        // closes right after.
        EventBus.getDefault().post(new SelHeadEvent(selHeadData));
        finish();
    }

    @Override
    protected int setPageTitle() {
        return R.string.selhead;
    }
}
