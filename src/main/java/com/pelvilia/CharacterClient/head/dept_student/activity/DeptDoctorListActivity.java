/*
 * Shows a searchable, paged list of trainees under one teacher and opens a function list for the
 * tapped trainee. startActivity packs the teacher and doctor flow values into the intent, init
 * reads them back, and requestData sends them with the search text and page number whenever the
 * base list asks for a page. A RefreshEvent posted on the default EventBus reloads the list, with
 * registration in init and unregistration in onDestroy.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonSearchTitleActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.adapter.DeptDoctorListAdapter;
import com.pelvilia.CharacterClient.head.model.DeptDoctorEntity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带教老师名下学员列表，点击进入功能列表
 */
public class DeptDoctorListActivity extends CommonSearchTitleActivity {

    private String teacherFlow;
    private String doctorFlow;

    /**
     * Callers should launch through this method so init finds both extras; without them
     * teacherFlow and doctorFlow read back as null.
     */
    public static void startActivity(Context context, String teacherFlow, String doctorFlow) {
        Intent intent = new Intent(context, DeptDoctorListActivity.class);
        intent.putExtra("teacherFlow", teacherFlow);
        intent.putExtra("doctorFlow", doctorFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        teacherFlow = intent.getStringExtra("teacherFlow");
        doctorFlow = intent.getStringExtra("doctorFlow");

        // Paired with unregister in onDestroy; without that pairing the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_dept_doctor_list;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Passing null starts the adapter with an empty list.
        return new DeptDoctorListAdapter(null);
    }

    @Override
    public void requestData(final int pageIndex, String searchStr, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        OkGo.<DeptDoctorEntity>post(HttpConfig.BASEURL + "/kzr/deptTeacherDocList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("teacherFlow", teacherFlow)
                .params("doctorFlow", doctorFlow)
                .params("seachStr", searchStr)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<DeptDoctorEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, DeptDoctorListActivity.this) {
                    @Override
                    protected List getSuccessList(Response<DeptDoctorEntity> response) {
                        // Only the datas list of the response is handed back to the callback; no
                        // other field of DeptDoctorEntity is read here.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // position indexes the adapter's data list, so the cast expects every row to be a
        // DeptDoctorEntity.DatasBean from an earlier load.
        DeptDoctorEntity.DatasBean item = (DeptDoctorEntity.DatasBean) ((DeptDoctorListAdapter) adapter).getData().get(position);
        FunctionListActivity.startActivity(this, item.afterRecFlow, item.docFlow, item.processFlow, item.recordFlow, item.deptFlow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResult(RefreshEvent event) {
        onRefresh();
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
