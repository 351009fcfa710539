/*
 * Shows a searchable, paged list of departments under the department passed in at launch, lets the
 * user pick one, and hands the choice back through EventBus. The launcher puts the department id
 * into the Intent, init reads it into a field, and requestData sends it with every page request.
 * Tapping a row marks it as the single selected entry, posts a SelDeptEvent carrying that row, and
 * closes the screen, so the caller must be subscribed to get the result.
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
import com.pelvilia.CharacterClient.student.model.SelDeptEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SelDeptAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.SelDeptEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelDeptActivity extends CommonSearchTitleActivity {
    /**
     * Parent department id read from the launching Intent; it is null if the extra was not
     * supplied.
     */
    private String deptFlow;

    /**
     * The extra key written here must match the one read in init.
     */
    public static void startActivity(Activity activity,String deptFlow) {
        Intent intent = new Intent(activity, SelDeptActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new SelDeptAdapter(null);
    }

    @Override
    public void requestData(int pageIndex,String searchStr, final SwipeRefreshLayout refreshLayout, final BaseQuickAdapter adapter) {
        // Each call asks the server for one page of 20 rows filtered by the current search text,
        // tagged with this activity.
        OkGo.<SelDeptEntity>post(HttpConfig.BASEURL + "/subDeptSel").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .params("searchStr", searchStr)
                .execute(new RecycleViewCallBack<SelDeptEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<SelDeptEntity> response) {
                        // Only the depts list of the response body is handed to the callback as
                        // the page's rows.
                        return response.body().depts;
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelDeptEntity.SelDeptData> datas=adapter.getData();
        SelDeptEntity.SelDeptData selDeptData=datas.get(position);
        // Clears every other row's flag so only one entry stays selected; tapping position 2 of 5
        // rows leaves only item 2 with isSel true.
        for(int i=0;i<datas.size();i++){
            datas.get(i).isSel=(i==position);
        }
        adapter.notifyDataSetChanged();
        // The event carries the chosen row object itself and is posted before finish, so the
        // subscriber receives it as this screen closes.
        EventBus.getDefault().post(new SelDeptEvent(selDeptData));
        finish();
    }

    @Override
    public int setPageTitle() {
        return R.string.seldept;
    }
}
