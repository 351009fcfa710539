/*
 * Shows one teaching activity as a form fetched from /teacher/showActivity and posts it back to
 * /teacher/saveActivity. init reads the flow, status and audit flag from the intent, and
 * setAdapter then uses them to make the adapter read-only and to build both footers before any
 * data arrives. Each load splits the server's inputs into hidden ones, kept in hiddenInputs, and
 * shown ones, handed to the adapter, and attaches at most one footer. submit merges both lists
 * into the request, so it relies on a load having run; on success it returns RESULT_OK and closes
 * the screen.
 */
package com.pelvilia.CharacterClient.teacher.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.TeacherExerciseDetailAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One teaching activity as a server-described form. It can be saved when the server allows it, or,
 * in audit mode, passed or refused. The picture row opens the activity's pictures.
 */
public class TeacherExerciseDetailActivity extends BaseRecyclerViewActivity {

    /**
     * Request code the caller's startActivityForResult uses; the list screen reacts to any
     * returned data rather than to this code.
     */
    private static final int REQUEST_DETAIL = 1;
    /**
     * Only a result carrying this code makes onActivityResult reload the form.
     */
    private static final int REQUEST_IMAGES = 1003;

    /**
     * Kept so the footers, the submit loop and the row clicks can reach the rows the adapter
     * holds.
     */
    private TeacherExerciseDetailAdapter detailAdapter;
    private String activityFlow;
    private String activityStatus;
    private boolean isAudit;
    /**
     * Inputs the server marks isHidden: they are never shown, but their values are still sent on
     * submit; the list is cleared and refilled on each load.
     */
    private List<InputEntity> hiddenInputs = new ArrayList<>();
    /**
     * Both footers are inflated once in setAdapter; each load attaches at most one of them.
     */
    private View footerSubmit;
    private View footerAudit;

    /**
     * The extras are read back under the same keys in init; isAudit true gives the pass/refuse
     * footer instead of the save footer.
     */
    public static void startActivityForResult(Activity activity, String activityFlow, String activityStatus, boolean isAudit) {
        Intent intent = new Intent(activity, TeacherExerciseDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        intent.putExtra("activityStatus", activityStatus);
        intent.putExtra("isAudit", isAudit);
        activity.startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
        activityStatus = getIntent().getStringExtra("activityStatus");
        // A missing extra falls back to the editable, non-audit mode.
        isAudit = getIntent().getBooleanExtra("isAudit", false);
    }

    @Override
    public int setPageTitle() {
        return R.string.title_teacher_exercise_detail;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        detailAdapter = new TeacherExerciseDetailAdapter(null, this);
        // Set before any rows exist, so every row the adapter binds later sees the mode and
        // status; this works because init has already run.
        detailAdapter.setReadOnly(isAudit, activityStatus);
        // Inflated with no parent and not attached yet; getSuccessList attaches a footer only once
        // the response shows which one applies.
        footerSubmit = getLayoutInflater().inflate(R.layout.footer_submit, null, false);
        footerSubmit.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null verdict means a plain save, with no activityStatus added to the request.
                submit(null);
            }
        });
        footerAudit = getLayoutInflater().inflate(R.layout.footer_audit, null, false);
        footerAudit.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "pass" and "unpass" are sent as activityStatus alongside the form values.
                submit("pass");
            }
        });
        footerAudit.findViewById(R.id.tv_nopass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit("unpass");
            }
        });
        return detailAdapter;
    }

    @Override
    public void requestData(int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // Refresh and load-more are off, so this runs for the first load and for onRefresh calls;
        // the whole form comes back in one response.
        OkGo.<EditEntity>post(HttpConfig.BASEURL + "/teacher/showActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new RecycleViewCallBack<EditEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<EditEntity> response) {
                        List<InputEntity> shown = new ArrayList<>();
                        // Clearing first keeps a reload, such as the one after the picture screen,
                        // from sending stale or doubled hidden values.
                        hiddenInputs.clear();
                        for (InputEntity input : response.body().inputs) {
                            (input.isHidden ? hiddenInputs : shown).add(input);
                        }
                        // Removing old footers first leaves exactly one footer, or none when a
                        // non-audit form has a null action or an empty save, which leaves the form
                        // with no way to submit.
                        detailAdapter.removeAllFooterView();
                        if (isAudit) {
                            detailAdapter.addFooterView(footerAudit);
                        } else if (response.body().action != null && !TextUtils.isEmpty(response.body().action.save)) {
                            detailAdapter.addFooterView(footerSubmit);
                        }
                        // Only the shown inputs become adapter rows; hidden ones live only in
                        // hiddenInputs.
                        return shown;
                    }
                });
    }

    /**
     * Saves the form; an audit also sends the verdict as activityStatus.
     */
    private void submit(String verdict) {
        // The map is keyed by inputId and hidden values go in first, so a shown input with the
        // same id replaces the hidden value.
        HashMap<String, String> params = new HashMap<>();
        for (InputEntity input : hiddenInputs) {
            params.put(input.inputId, input.value);
        }
        for (InputEntity input : detailAdapter.getData()) {
            // The first required row with an empty value stops the whole submit with a toast
            // naming its label; nothing is sent.
            if (input.required && TextUtils.isEmpty(input.value)) {
                ToastUtil.showToast("请输入" + input.label);
                return;
            }
            params.put(input.inputId, input.value);
        }
        // Added after all inputs, so for an audit the verdict replaces any input whose id is also
        // activityStatus.
        if (verdict != null) {
            params.put("activityStatus", verdict);
        }
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/saveActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .params(params)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // The message depends on the mode; the same result and finish follow in
                        // both cases.
                        ToastUtil.showToast(isAudit ? "审核成功" : "保存成功");
                        // An empty Intent rather than null matters: TeachingExerciseActivity
                        // refreshes only when the returned data is non-null.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are matched by inputType, and only the "imageList" row reacts to a click; other
        // rows are left to the adapter.
        if ("imageList".equals(detailAdapter.getData().get(position).inputType)) {
            showImages();
        }
    }

    /**
     * Loads the pictures and opens them; when the user may change them, an empty first entry
     * stands for the add cell, as TeacherExerciseBigImgActivity expects.
     */
    private void showImages() {
        // The pictures are requested on each click instead of being taken from the form data.
        OkGo.<CommonDetailData.Commondetailentity>post(HttpConfig.BASEURL + "/teacher/viewActivityImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {
                    @Override
                    public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {
                        ArrayList<CommonDetailData.UploadImageEntity> images = response.body().images;
                        // With no pictures nothing opens, even when canAdd would allow adding, so
                        // the add cell is offered only when at least one picture exists.
                        if (images == null || images.isEmpty()) {
                            ToastUtil.showToast("暂无图片");
                            return;
                        }
                        // canAdd must be exactly "Y"; any other value, null included, opens the
                        // pictures without editing.
                        boolean canEdit = "Y".equals(response.body().canAdd);
                        if (canEdit) {
                            // Inserted at index 0, so the server's pictures move up by one; for
                            // example three pictures become four entries, the empty one first.
                            images.add(0, new CommonDetailData.UploadImageEntity());
                        }
                        TeacherExerciseBigImgActivity.startActivity(TeacherExerciseDetailActivity.this, images, canEdit, 0, activityFlow);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pictures deleted there change the count the picture row shows.
        if (requestCode == REQUEST_IMAGES) {
            // Reruns requestData, which rebuilds the rows, hiddenInputs and the footer from the
            // server.
            onRefresh();
        }
    }
}
