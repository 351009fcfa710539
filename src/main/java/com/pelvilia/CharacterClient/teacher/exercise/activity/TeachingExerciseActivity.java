/*
 * Lists the teacher's teaching activities page by page from /teacher/activityList and routes each
 * row's child clicks. The row body and the audit button both open TeacherExerciseDetailActivity
 * for a result, in edit or audit mode. Other buttons open the trainee list, the score list or a
 * sign-in QR dialog, or delete the activity after a confirmation. A successful delete and any
 * non-null returned result both call onRefresh to reload the list.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.WriterException;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.attendance.ImageUtils;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.TeachingExerciseAdapter;
import com.pelvilia.CharacterClient.teacher.model.TeacherExerciseEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 教学活动: the teacher's own teaching activities and those waiting for the teacher's audit. A row
 * shows the sign-in QR code, the trainees' ratings, the enrolled and signed-in trainees, the
 * detail, the audit form, or deletes the activity.
 */
public class TeachingExerciseActivity extends BaseRecyclerViewActivity {

    /**
     * A plain start; this screen returns no result.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TeachingExerciseActivity.class));
    }

    @Override
    protected void init() {
    }

    @Override
    public int setPageTitle() {
        return R.string.title_teaching_exercise;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive through requestData.
        return new TeachingExerciseAdapter(null);
    }

    @Override
    protected boolean needDivider() {
        return false;
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The base class supplies page and pageSize, which go out as pageIndex and pageSize; the
        // callback gets the same page number along with the list.
        OkGo.<TeacherExerciseEntity>post(HttpConfig.BASEURL + "/teacher/activityList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<TeacherExerciseEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherExerciseEntity> response) {
                        // datas is returned as it is, and RecycleViewCallBack decides how that
                        // page joins the adapter.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // final so the delete dialog's listener can still read the row after this method has
        // returned.
        final TeacherExerciseEntity.DatasBean item = ((TeachingExerciseAdapter) adapter).getData().get(position);
        switch (view.getId()) {
            // Same flow and status in both cases; only the audit flag differs, and it decides
            // which footer and editing mode the detail screen uses.
            case R.id.rootView:
                TeacherExerciseDetailActivity.startActivityForResult(this, item.activityFlow, item.activityStatus, false);
                break;
            case R.id.audit:
                TeacherExerciseDetailActivity.startActivityForResult(this, item.activityFlow, item.activityStatus, true);
                break;
            case R.id.tv_show_stu:
                ActivityStuListActivity.startActivity(this, item.activityFlow);
                break;
            case R.id.tv_show_score:
                ExerciseScoreActivity.startActivity(this, item.activityFlow);
                break;
            case R.id.tv_show_qr_code:
                showQrCode(item);
                break;
            case R.id.bt_del:
                // The delete request is sent only from the confirm button; cancelling leaves the
                // activity untouched.
                DialogUtil.shoTipDialog(this, "提示", "确定删除该教学活动吗？", "确定", "取消", new DialogInterface.OnClickListener() {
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
    private void showQrCode(TeacherExerciseEntity.DatasBean item) {
        ImageView imageView = new ImageView(this);
        try {
            imageView.setImageBitmap(ImageUtils.createQRCode("func://" + item.activityFlow, 600));
        } catch (WriterException e) {
            e.printStackTrace();
            // If encoding fails, only the stack trace is printed and no dialog appears.
            return;
        }
        // Titled with the activity's name; the close button has no listener and only dismisses.
        new AlertDialog.Builder(this).setTitle(item.activityName).setView(imageView)
                .setPositiveButton("关闭", null).show();
    }

    private void delete(String activityFlow) {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/delActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("删除成功");
                        // Reloads the list so the deleted row goes away.
                        onRefresh();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns data only after a save or an audit.
        if (data != null) {
            onRefresh();
        }
    }
}
