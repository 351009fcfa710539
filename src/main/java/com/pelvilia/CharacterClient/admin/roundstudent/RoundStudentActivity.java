/*
 * Lists, page by page, the students rotating in one department and shows one student's rotation
 * detail in a dialog. startActivity puts the department flow and name in the intent, and init
 * reads them back before any request is sent. Both the list request and the detail request send
 * the same deptFlow. The detail request also sends the tapped student's docFlow.
 */
package com.pelvilia.CharacterClient.admin.roundstudent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.admin.model.DeptStuDetailEntity;
import com.pelvilia.CharacterClient.admin.model.RoundStudentEntity;
import com.pelvilia.CharacterClient.admin.roundstudent.adapter.RoundStudentAdapter;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 一个科室本月和下月的轮转学员。点击学员看他在这个科室的轮转详情。
 */
public class RoundStudentActivity extends BaseRecyclerViewActivity {

    /**
     * Read from the intent in init; null if the activity was started without the extra, and then
     * sent as it is in both requests.
     */
    private String deptFlow;
    private String deptName;

    public static void startActivity(Activity activity, String deptFlow, String deptName) {
        Intent intent = new Intent(activity, RoundStudentActivity.class);
        // The keys used here must match the ones init reads: Constant.DEPTFLOW and the literal
        // "deptName".
        intent.putExtra(Constant.DEPTFLOW, deptFlow);
        intent.putExtra("deptName", deptName);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra(Constant.DEPTFLOW);
        deptName = getIntent().getStringExtra("deptName");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Written after super.initViews(), so the department name is the last text set on tvTitle.
        tvTitle.setText(deptName);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts empty; the list callback supplies each page.
        return new RoundStudentAdapter(null, this);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Filtered by deptFlow, so each opened department lists only its own students.
        OkGo.<RoundStudentEntity>post(HttpConfig.BASEURL + HttpConfig.AdminUrl.ADMINSTULIST)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<RoundStudentEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    @Override
                    protected List getSuccessList(Response<RoundStudentEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The student is read from the adapter's data at the tapped position.
        RoundStudentEntity.DatasBean bean = (RoundStudentEntity.DatasBean) getAdapter().getData().get(position);
        // The detail is fetched on each tap, never cached; DialogJsonCallback handles the
        // response.
        OkGo.<DeptStuDetailEntity>post(HttpConfig.BASEURL + HttpConfig.AdminUrl.DEPTSTUDETAIL)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("docFlow", bean.docFlow)
                .execute(new DialogJsonCallback<DeptStuDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<DeptStuDetailEntity> response) {
                        DeptStuDetailEntity data = response.body();
                        // Builds a four-line message. Example: sessionNumber "S", speName "P",
                        // deptName "D", dates "A" and "B" and teacher "T" give "S级 P", "轮转科室：D",
                        // "轮转时间：A 至 B", "带教老师：T".
                        DialogUtil.shoTipDialog(RoundStudentActivity.this, data.userName,
                                data.sessionNumber + "级 " + data.speName + "\n轮转科室：" + data.deptName
                                        + "\n轮转时间：" + data.schStartDate + " 至 " + data.schEndDate
                                        + "\n带教老师：" + data.teacherName, "确定", null);
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // Returns 0 here; the visible title is the department name written in initViews.
        return 0;
    }
}
