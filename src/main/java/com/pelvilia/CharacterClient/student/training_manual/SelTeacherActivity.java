/*
 * Shows a searchable, paged list of teachers for two department ids received at launch and returns
 * the selected teacher through EventBus. The static launcher writes both ids into the Intent, init
 * reads them back, and requestData posts them with the user id, page index, page size of 20 and
 * search text. Tapping a row flags it as the only selected item, posts a SelTeacherEvent holding
 * that row, and finishes, so the result only reaches a caller that subscribes to that event.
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
import com.pelvilia.CharacterClient.student.model.SelTeacherEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.SelTeacherAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.SelTeacherEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelTeacherActivity extends CommonSearchTitleActivity {
    /**
     * Extra department id sent to the server alongside deptFlow; null if the launcher passed none.
     */
    private String sysDeptFlow;
    private String deptFlow;

    /**
     * Keys written here must match those read in init or the fields stay null.
     */
    public static void startActivity(Activity activity, String deptFlow, String sysDeptFlow) {
        Intent intent = new Intent(activity, SelTeacherActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("sysDeptFlow", sysDeptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        sysDeptFlow = getIntent().getStringExtra("sysDeptFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new SelTeacherAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, String searchStr, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // Each page request asks for 20 rows matching the search text within the two departments.
        OkGo.<SelTeacherEntity>post(HttpConfig.BASEURL + "/subDeptTeacherSel").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", 20)
                .params("searchStr", searchStr)
                .params("sysDeptFlow", sysDeptFlow)
                .execute(new RecycleViewCallBack<SelTeacherEntity>(refreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<SelTeacherEntity> response) {
                        // Only the teachers list from the response body is used as the page's
                        // rows.
                        return response.body().teachers;
                    }

                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelTeacherEntity.SelTeacherData> datas = adapter.getData();
        SelTeacherEntity.SelTeacherData selTeacherData = datas.get(position);
        // Every row except the tapped one loses its flag; tapping position 3 of 6 leaves only item
        // 3 with isSel true.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isSel = (i == position);
        }
        adapter.notifyDataSetChanged();
        // The event carries the tapped row object, and it is posted before finish so the
        // subscriber still gets it.
        EventBus.getDefault().post(new SelTeacherEvent(selTeacherData));
        finish();
    }

    @Override
    protected int setPageTitle() {
        return R.string.selteacher;
    }
}
