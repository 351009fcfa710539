/*
 * Lists attendance records page by page from /teacher/dayAttendList for the ids received in the
 * start intent. Tapping a row offers that day's allowed actions in a dialog and posts the chosen
 * action id to /teacher/modifyAttendance, then reloads the list. The submit button posts the three
 * flow ids to /teacher/batchAttendAudit and closes the screen. Both successful writes post a
 * RefreshEvent on EventBus. init must run before any request, because every request reads the
 * fields it fills.
 */
package com.pelvilia.CharacterClient.teacher.attendance.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.attendance.adapter.AttendanceAuditAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.AttendanceAuditEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One trainee's daily attendance in one rotation. Tapping a day changes its result to one of the
 * row's actions; the bottom button audits all days at once. Both post RefreshEvent.
 */
public class AttendanceAuditActivity extends BaseRecyclerViewActivity {

    /**
     * These ids come only from the start intent and go out unchanged as request parameters; a
     * missing extra becomes null.
     */
    private String docFlow;
    private String schResultFlow;
    private String processFlow;
    /**
     * biaoJi goes only with the list request, not with the batch audit.
     */
    private String biaoJi;

    /**
     * The keys written here are the ones init reads back, so both places must change together.
     */
    public static void startActivity(Context context, String docFlow, String schResultFlow, String processFlow, String biaoJi) {
        Intent intent = new Intent(context, AttendanceAuditActivity.class);
        intent.putExtra("docFlow", docFlow);
        intent.putExtra("schResultFlow", schResultFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("biaoJi", biaoJi);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_audit;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        docFlow = intent.getStringExtra("docFlow");
        schResultFlow = intent.getStringExtra("schResultFlow");
        processFlow = intent.getStringExtra("processFlow");
        biaoJi = intent.getStringExtra("biaoJi");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One tap audits every listed day in a single request.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batchAudit();
            }
        });
    }

    @Override
    public int setPageTitle() {
        return R.string.title_attendance_audit;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows arrive through the callback in requestData.
        return new AttendanceAuditAdapter(null);
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // page and pageSize drive paging, and RecycleViewCallBack gets the adapter, page and
        // refresh layout to place the returned rows; tag(this) lets requests be cancelled by this
        // tag.
        OkGo.<AttendanceAuditEntity>get(HttpConfig.BASEURL + "/teacher/dayAttendList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("schResultFlow", schResultFlow)
                .params("processFlow", processFlow)
                .params("biaoJi", biaoJi)
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<AttendanceAuditEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<AttendanceAuditEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Final so the dialog listener can read it after this method returns.
        final AttendanceAuditEntity.DatasBean bean = ((AttendanceAuditAdapter) adapter).getData().get(position);
        // A day with no allowed actions opens no dialog.
        if (bean.action == null || bean.action.isEmpty()) return;
        // Labels follow the action list's order, so the tapped index maps back to the same action;
        // with three actions, tapping the third label gives which 2 and sends action.get(2).id.
        String[] names = new String[bean.action.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = bean.action.get(i).name;
        }
        new AlertDialog.Builder(this).setTitle(bean.dateDay).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                modify(bean.attendanceFlow, bean.action.get(which).id);
            }
        }).show();
    }

    /**
     * Changes one day's status. On success the list reloads through onRefresh, so the new status
     * shows.
     */
    private void modify(String attendanceFlow, String attendStatus) {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/modifyAttendance")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("attendanceFlow", attendanceFlow)
                .params("attendStatus", attendStatus)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("修改成功");
                        // The event goes out before this list reloads, so listeners elsewhere
                        // update as well.
                        EventBus.getDefault().post(new RefreshEvent());
                        onRefresh();
                    }
                });
    }

    /**
     * On success it posts RefreshEvent and finishes, so listeners of the event can reload.
     */
    private void batchAudit() {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/batchAttendAudit")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("schResultFlow", schResultFlow)
                .params("processFlow", processFlow)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("审核成功");
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
    }
}
