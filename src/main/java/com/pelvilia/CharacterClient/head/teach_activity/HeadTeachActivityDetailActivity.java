/*
 * Shows a teaching-activity form, blank for a new activity or loaded for an existing one, and
 * posts the filled values back to the server. init reads the activity flow, request flag and
 * status from the launching intent. setAdapter builds the adapter and two footers, one for submit
 * and one for pass or no-pass. requestData picks the add or show endpoint, splits the returned
 * inputs into hidden and shown lists, and uses the response's action to decide on the camera icon
 * and the footer. A footer click runs checkData, which rebuilds params from both lists, then
 * submit posts them and finishes; the lists are only set once a load succeeds.
 */
package com.pelvilia.CharacterClient.head.teach_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.teach_activity.adapter.HeadTeacherExerciseDetailAdapter;
import com.pelvilia.CharacterClient.student.model.EditEntity;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.Log;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadTeachActivityDetailActivity extends BaseRecyclerViewActivity {


    private HeadTeacherExerciseDetailAdapter teacherExerciseDetailAdapter;
    private boolean canEdit = true;
    /**
     * Inputs flagged isHidden, replaced on every successful load; they are never shown as rows,
     * but checkData still sends their values.
     */
    List<InputEntity> hiddenentitys;
    /**
     * Rebuilt from scratch by each checkData call, so anything put into it must come after that
     * call.
     */
    Map<String, String> params;
    private View footerview;
    private View footerview_audit;
    List<InputEntity> showentitys;
    /**
     * An empty value means a new activity: it selects the add endpoint and the "add" title, and
     * keeps submitRole out of the submission.
     */
    private String activityFlows;
    /**
     * The value 2 means audit mode: a read-only adapter, the pass or no-pass footer and a hidden
     * camera icon. It is 0 when the extra is absent.
     */
    private int requestFlag;
    private String activityStatus = "";
    /**
     * Taken from the show response and sent back on submit, only for an existing activity.
     */
    private String submitRole = "";

    /**
     * No requestFlag is passed, so the screen opens in edit mode (flag 0).
     */
    public static void startActitity(Activity activity, String activityFlow, String status) {
        Intent intent = new Intent(activity, HeadTeachActivityDetailActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        intent.putExtra("activityStatus", status);
        activity.startActivity(intent);
        Log.d(TAG, activityFlow);
    }

    /**
     * No status extra is passed, so init sets activityStatus to null; the list screen calls this
     * with an empty flow to create a new activity.
     */
    public static void startActivityForResult(Activity activity, String flow, int requestCode) {
        Intent intent = new Intent(activity, HeadTeachActivityDetailActivity.class);
        intent.putExtra("activityFlow", flow);
        activity.startActivityForResult(intent, requestCode);
        Log.d(TAG, "-----" + flow);
    }

    public static void startActivityForResult(Activity activity, String activityflows, int requestcode,int requestflag) {
        Intent intent = new Intent(activity, HeadTeachActivityDetailActivity.class);
        intent.putExtra("activityFlow", activityflows);
        intent.putExtra("requestFlag", requestflag);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void init() {
        activityFlows = getIntent().getStringExtra("activityFlow");
        requestFlag = getIntent().getIntExtra("requestFlag",0);
        activityStatus = getIntent().getStringExtra("activityStatus");
    }

    public static final String TAG = HeadTeachActivityDetailActivity.class.getSimpleName();

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; its rows are the list that getSuccessList returns in
        // requestData.
        teacherExerciseDetailAdapter = new HeadTeacherExerciseDetailAdapter(null, HeadTeachActivityDetailActivity.this);

        // Each footer is inflated once here, and requestData attaches it only when the response
        // allows.
        footerview = getLayoutInflater().inflate(R.layout.footer_submit, null, false);

        footerview.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // checkData has to run first because it creates the params map that submit
                    // posts.
                    if (checkData()) {
                        submit();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        footerview_audit = getLayoutInflater().inflate(R.layout.footer_audit, null, false);

        footerview_audit.findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (checkData()) {
                        // The status goes in after checkData because checkData replaces params
                        // with a new map.
                        params.put("activityStatus", "pass");
                        submit();

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        footerview_audit.findViewById(R.id.tv_nopass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (checkData()) {
                        params.put("activityStatus", "unpass");
                        submit();

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // With requestFlag 2 the adapter is made read-only; the launch status is passed in both
        // cases.
        if (requestFlag == 2) {
            teacherExerciseDetailAdapter.setReadOnly(true,activityStatus);
        } else {
            teacherExerciseDetailAdapter.setReadOnly(false,activityStatus);
        }
        return teacherExerciseDetailAdapter;
    }

    @Override
    protected boolean canRefresh() {
        // Returning false turns off swipe-to-refresh for this form.
        return false;
    }

    @Override
    public void requestData(final int page, SwipeRefreshLayout mSwipeRefreshLayout, final BaseQuickAdapter adapter) {
        // No flow means there is no activity to load yet, so the add endpoint returns an empty
        // form definition.
        if (TextUtils.isEmpty(activityFlows)) {
            OkGo.<EditEntity>post(HttpConfig.BASEURL + "/kzr/addActivity")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .execute(new RecycleViewCallBack<EditEntity>(mSwipeRefreshLayout, adapter, page,this) {

                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {

                            List<InputEntity> inputs = response.body().inputs;
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();

                            // Each input goes into exactly one list, by its isHidden flag.
                            for (InputEntity inputEntity : inputs) {
                                if (inputEntity.isHidden) {
                                    hiddenentitys.add(inputEntity);
                                } else {
                                    showentitys.add(inputEntity);
                                }

                            }
                            // Old footers are cleared before new ones are chosen, so a reload does
                            // not stack two footers.
                            teacherExerciseDetailAdapter.removeAllFooterView();

                            MonthlyEvaluationDetailEntity.ActionBean actionBean = response.body().action;

                            // A non-empty upload action shows the camera icon, which opens the
                            // image page for this flow.
                            if (!TextUtils.isEmpty(actionBean.upload)) {
                                ivRightIcon.setVisibility(View.VISIBLE);
                                ivRightIcon.setImageResource(R.drawable.ic_camera);
                                ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AddHeadTeachActivityActivity.startActivity(HeadTeachActivityDetailActivity.this,activityFlows);
                                    }
                                });
                            } else {
                                ivRightIcon.setVisibility(View.GONE);
                            }


                            // The submit footer appears only for a non-empty save action; without
                            // it the form has no submit button.
                            if (!TextUtils.isEmpty(actionBean.save)) {
                                teacherExerciseDetailAdapter.setFooterView(footerview);
                            }

                            // Only the visible inputs become adapter rows; checkData reads hidden
                            // values from hiddenentitys.
                            return showentitys;
                        }

                    });

        } else {
            Log.d(TAG, "post");
            //详情和审核
            OkGo.<EditEntity>post(HttpConfig.BASEURL + "/kzr/showActivity")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("roleId", SPUtil.getRoleId())
                    .params("activityFlow", activityFlows)
                    .execute(new RecycleViewCallBack<EditEntity>(mSwipeRefreshLayout, adapter, page,this) {

                        @Override
                        protected List getSuccessList(Response<EditEntity> response) {

                            List<InputEntity> inputs = response.body().inputs;
                            hiddenentitys = new ArrayList<>();
                            showentitys = new ArrayList<>();
                            // Kept so that submit can send it back for this existing activity.
                            submitRole = response.body().submitRole;
                            for (InputEntity inputEntity : inputs) {
                                if (inputEntity.isHidden) {
                                    hiddenentitys.add(inputEntity);
                                } else {
                                    showentitys.add(inputEntity);
                                }
                            }

                            teacherExerciseDetailAdapter.removeAllFooterView();
                            // Audit mode returns early: the audit footer is set whatever the
                            // action says, and the camera icon stays hidden.
                            if (requestFlag == 2) {
                                ivRightIcon.setVisibility(View.GONE);
                                teacherExerciseDetailAdapter.setFooterView(footerview_audit);
                                return showentitys;
                            }

                            MonthlyEvaluationDetailEntity.ActionBean actionBean = response.body().action;

                            // A null action here adds no footer and leaves the icon as it was.
                            if (actionBean != null) {

                                if (!TextUtils.isEmpty(actionBean.upload)) {
                                    ivRightIcon.setVisibility(View.VISIBLE);
                                    ivRightIcon.setImageResource(R.drawable.ic_camera);
                                    ivRightIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.d(TAG,"ivRightIcon");
                                            AddHeadTeachActivityActivity.startActivity(HeadTeachActivityDetailActivity.this,activityFlows);
                                        }
                                    });
                                } else {
                                    ivRightIcon.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(actionBean.save)) {
                                    teacherExerciseDetailAdapter.setFooterView(footerview);
                                }
                            }


                            return showentitys;
                        }

                    });
        }
    }

    @Override
    public int setPageTitle() {
        // The title follows the same empty-flow test as requestData.
        if (TextUtils.isEmpty(activityFlows)) {
            return R.string.add_teacher_exercise;
        } else {
            return R.string.show_teacher_exercise;
        }
    }

    //提交数据，成功后关闭页面
    private void submit() {
        // For a new activity submitRole is empty and is left out.
        if (!TextUtils.isEmpty(activityFlows)) {
            params.put("submitRole", submitRole);
        }

        // The fixed identity fields go first and the collected inputs after them, in one form
        // post.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/kzr/saveActivity")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlows)
                .params(params)
                .execute(new DialogJsonCallback<BaseEntity>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // A missing body or any resultId other than 200 counts as failure: the
                        // server's resultType text is shown when a body exists, otherwise a fixed
                        // failure message, and the page stays open.
                        if (response.body() == null || response.body().resultId != 200) {
                            if (response.body() != null) {
                                Toast.makeText(HeadTeachActivityDetailActivity.this, response.body().resultType, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HeadTeachActivityDetailActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        Toast.makeText(App.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();
                        // The list screen refreshes only when data is non-null, so an empty Intent
                        // is passed instead of null.
                        setResult(0, new Intent());
                        finish();
                    }
                });
    }

    //收集提交参数并检查必填项
    private boolean checkData() throws ParseException {
        // A fresh map on each attempt keeps values from an earlier failed check out of this
        // submission.
        params = new HashMap<>();

        for (InputEntity hiddenentity : hiddenentitys) {
            params.put(hiddenentity.inputId, hiddenentity.value);
        }

        // Rows are checked in order and the first empty required one stops the check. For example,
        // if row 2 of 3 is required and empty, its label is shown in a toast, false is returned
        // and submit is not called.
        List data = getAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            InputEntity entity = (InputEntity) data.get(i);
            params.put(entity.inputId, entity.value);
            if (entity.required) {
                if (TextUtils.isEmpty(entity.value)) {
                    ToastUtil.showToast("请输入" + entity.label);
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a row of type imageList reacts to clicks; it opens the image page for this flow.
        String inputType = ((InputEntity) getAdapter().getData().get(position)).inputType;
        if ("imageList".equals(inputType)) {
            Log.d(TAG, "点击了图片");
            AddHeadTeachActivityActivity.startActivity(this, activityFlows);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request code 2 comes back with result code 222.
        if (requestCode == 2 && resultCode == 222) {
            onRefresh();
        }

    }

}
