/*
 * Lists a department's teaching activities for one month in a paged, pull-to-refresh list, and
 * routes taps on each row to the detail, the audit, the trainee list, the scores, a sign-in QR
 * code or deletion. requestData receives a page index and posts the user, role, listType() and
 * month; RecycleViewCallBack hands the returned datas to the adapter. MyTeachActivityFragment
 * overrides only listType, so both tabs share this request and the click handling. A confirmed
 * delete posts the activity's flow and, on success, reloads the list through onRefresh.
 */
package com.pelvilia.CharacterClient.head.teach_activity.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.model.TeachActivityEntity;
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityDetailActivity;
import com.pelvilia.CharacterClient.head.teach_activity.adapter.HeadTeachActivityAdapter;
import com.pelvilia.CharacterClient.student.attendance.ImageUtils;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ActivityStuListActivity;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ExerciseScoreActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;

import java.util.List;

/**
 * 科室教学活动: every teaching activity of the department in the chosen month.
 */
public class DepartmentTeachActivityFragment extends BaseRecycleViewFragment {

    /**
     * The month listed, yyyy-MM. The host writes it before calling onRefresh.
     */
    public String time;

    /**
     * The month is kept on the instance, and requestData sends it as yearMonth.
     */
    public static DepartmentTeachActivityFragment getInstance(String yearMonth) {
        DepartmentTeachActivityFragment fragment = new DepartmentTeachActivityFragment();
        fragment.time = yearMonth;
        return fragment;
    }

    /**
     * Which activities the server lists: "dept" all of the department's, "my" the user's own.
     */
    protected String listType() {
        // Subclasses override this to change only the server's filter. The request and the click
        // handling stay shared.
        return "dept";
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new HeadTeachActivityAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The request is tagged with this fragment. pageIndex and the inherited pageSize select
        // the slice of the list that the server returns.
        OkGo.<TeachActivityEntity>post(HttpConfig.BASEURL + "/kzr/activityList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("listType", listType())
                .params("yearMonth", time)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeachActivityEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<TeachActivityEntity> response) {
                        // Only the reply's datas list is handed on for the adapter to show or
                        // append.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data by position. It is final so that the
        // delete dialog's listener can use it.
        final TeachActivityEntity.DatasBean item = ((HeadTeachActivityAdapter) adapter).getData().get(position);
        // The cases match view ids in the row layout. Clicks on any other id fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.rootView:
                // A plain row tap opens the detail with the activity's status and does not wait
                // for a result.
                HeadTeachActivityDetailActivity.startActitity(getActivity(), item.activityFlow, item.activityStatus);
                break;
            case R.id.audit:
                // Request 1: the host refreshes both tabs when the audit is saved.
                HeadTeachActivityDetailActivity.startActivityForResult(getActivity(), item.activityFlow, 1, 2);
                break;
            case R.id.tv_show_stu:
                ActivityStuListActivity.startActivity(getContext(), item.activityFlow);
                break;
            case R.id.tv_show_score:
                ExerciseScoreActivity.startActivity(getContext(), item.activityFlow);
                break;
            case R.id.tv_show_qr_code:
                showQrCode(item);
                break;
            case R.id.bt_del:
                // Deletion runs only from the confirm button of the tip dialog.
                DialogUtil.shoTipDialog(getContext(), "提示", "确定删除该教学活动吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(item.activityFlow);
                    }
                });
                break;
        }
    }

    /**
     * The code trainees scan to sign in: "func://" and the activity's flow.
     */
    private void showQrCode(TeachActivityEntity.DatasBean item) {
        ImageView imageView = new ImageView(getContext());
        try {
            imageView.setImageBitmap(ImageUtils.createQRCode("func://" + item.activityFlow, 600));
        } catch (WriterException e) {
            e.printStackTrace();
            // If encoding fails, the stack trace is printed and no dialog appears.
            return;
        }
        // The code is shown under the activity's name. The close button has no listener, so it
        // only dismisses the dialog.
        new AlertDialog.Builder(getContext()).setTitle(item.activityName).setView(imageView)
                .setPositiveButton("关闭", null).show();
    }

    private void delete(String activityFlow) {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/delActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("删除成功");
                        // The list is reloaded so that the deleted row disappears. Only success is
                        // handled here.
                        onRefresh();
                    }
                });
    }

    @Override
    public boolean isSetDivider() {
        // Returning false tells the base fragment not to add dividers between rows.
        return false;
    }
}
