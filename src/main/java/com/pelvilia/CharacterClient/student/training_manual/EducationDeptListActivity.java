/*
 * Lists the departments the user has entry-education information for, loaded page by page from
 * /inProcessInfoList through the base recycler-view activity. Tapping a row opens
 * EducationActivity for that row's schDeptFlow, unless the row says no information is available.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EducationDeptListEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.EducationDeptListAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Description:科室入科信息列表
 */
public class EducationDeptListActivity extends BaseRecyclerViewActivity {
    /**
     * Taken from the intent and sent with every page request.
     */
    private String deptFlow;

    public static void startActivity(Activity activity, String deptFlow) {
        Intent intent = new Intent(activity, EducationDeptListActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
    }


    @Override
    public int setPageTitle() {
        return R.string.educationdeptlist;
    }

    @Override
    protected boolean needDivider() {
        // Rows are drawn without dividers between them.
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new EducationDeptListAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout srl, BaseQuickAdapter mAdapter) {
        // pageIndex comes from the base class's paging and pageSize from its field; each
        // response's depts list becomes that page's rows.
        OkGo.<EducationDeptListEntity>post(HttpConfig.BASEURL + "/inProcessInfoList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow",deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<EducationDeptListEntity>(srl, mAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<EducationDeptListEntity> response) {
                        return response.body().depts;
                    }
                });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EducationDeptListEntity.EducationDeptListData item = (EducationDeptListEntity.EducationDeptListData) getAdapter().getData().get(position);
         // Only the exact value "N" blocks opening; any other value, including null, opens the
         // education screen.
         if ("N".equals(item.canShowInfo)){
             ToastUtil.showToast("科室暂未添加入科教育信息");
        }else {
            // Passes the row's schDeptFlow and an empty deptFlow, so this screen's own deptFlow is
            // not forwarded.
            EducationActivity.startActivity(this,item.schDeptFlow,"");
        }
    }
}
