/*
 * Loads one month's evaluation for a doctor, lets an editor fill in attendance, form scores and an
 * opinion, and then submits it. initData posts to the teacher or kzr showMonthEval path depending
 * on the role. On success it builds the header (day counts, total score), then the form rows, then
 * the footer (opinion, save button), and stores the values the save request needs. The form is a
 * flat list in which each input's title row is followed by its item rows, with default values
 * matched by inputId. Saving checks the three day fields, asks for confirmation, posts every field
 * plus each row's inputId→value pair, then returns a result, posts a RefreshEvent and finishes.
 */
package com.pelvilia.CharacterClient.teacher.student_evaluation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.adapter.MonthlyEvaluationDetailAdapter;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonthlyEvaluationDetailActivity extends CommonTitleActivity implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private String doctorFlow;
    private String recordFlow;
    private String processFlow;
    private String evalMonth;
    private MonthlyEvaluationDetailAdapter adapter;
    /**
     * Shared by form building and saving; it stays empty when there is no form, so the save then
     * adds no form keys.
     */
    private List<MonthlyEvaluationDetailEntity.ItemsBean> dataList=new ArrayList<>();
    private EditText etAttendanceDays;
    private EditText etLeaveDays;
    private EditText etAbsenceDays;
    private EditText etOpinion;
    private TextView tvSave;
    /**
     * haveForm, configFlow and evalScore are null until the detail request succeeds, then are sent
     * back unchanged with the save.
     */
    private String haveForm;
    private String configFlow;
    private String evalScore;


    public static void startActivityForResult(Activity context,String doctorFlow,String recordFlow,String evalMonth,String processFlow) {
        Intent intent = new Intent(context, MonthlyEvaluationDetailActivity.class);
        intent.putExtra("doctorFlow",doctorFlow);
        intent.putExtra("recordFlow",recordFlow);
        intent.putExtra("evalMonth",evalMonth);
        intent.putExtra("processFlow",processFlow);
        // Request code 0; the list screen reacts to any returned Intent without checking the code.
        context.startActivityForResult(intent,0);
    }
    @Override
    protected void init() {
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        recordFlow = intent.getStringExtra("recordFlow");
        processFlow = intent.getStringExtra("processFlow");
        evalMonth = intent.getStringExtra("evalMonth");
    }

    @Override
    protected void initViews() {
        super.initViews();
        initRecycleView();
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this));
        adapter = new MonthlyEvaluationDetailAdapter(null);
        adapter.bindToRecyclerView(recycleView);
        // Keeps the header and footer on screen even when there are no data rows, so forms with
        // haveForm other than "Y" still show the day fields and save button.
        adapter.setHeaderFooterEmpty(true,true);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Only a role ID of exactly "Teacher" uses the teacher path; every other role uses the kzr
        // path.
        OkGo.<MonthlyEvaluationDetailEntity>post("Teacher".equals(SPUtil.getRoleId()) ? HttpConfig.BASEURL + "/teacher/showMonthEval" :HttpConfig.BASEURL + "/kzr/showMonthEval")
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("doctorFlow",doctorFlow)
                .params("recordFlow",recordFlow)
                .params("processFlow",processFlow)
                .params("evalMonth",evalMonth)
                .execute(new DialogJsonCallback<MonthlyEvaluationDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<MonthlyEvaluationDetailEntity> response) {
                        MonthlyEvaluationDetailEntity entity = response.body();
                        // Order matters: handleHeaderView creates tvTotalScore, which
                        // handleFormView then hands to the adapter.
                        handleHeaderView(entity);
                        handleFormView(entity);
                        handleFooterView(entity);
                        saveSubmitParams(entity);
                    }
                });
    }

    /**
     * 保存提交时所需参数
     */
    private void saveSubmitParams(MonthlyEvaluationDetailEntity entity) {
        haveForm = entity.haveForm;
        configFlow = entity.configFlow;
        evalScore = entity.evalScore;
    }

    private void handleFormView(MonthlyEvaluationDetailEntity entity) {
        // The form is built only when haveForm is exactly "Y"; otherwise dataList keeps its
        // initial empty list.
        if (!"Y".equals(entity.haveForm))return;//无评价表单
        List<MonthlyEvaluationDetailEntity.InputsBean> inputs = entity.inputs;
        if (inputs == null)return;
        dataList = new ArrayList<>();
        // Example: input A with items a1 and a2, then input B with item b1, gives rows [A title,
        // a1, a2, B title, b1].
        for (MonthlyEvaluationDetailEntity.InputsBean input : inputs) {
            dataList.add(copyBean(input));
            dataList.addAll(input.items);
        }

        //遍历默认值
        for (MonthlyEvaluationDetailEntity.ValuesBean value : entity.values) {
            if (TextUtils.isEmpty(value.inputId))continue;
            for (MonthlyEvaluationDetailEntity.ItemsBean itemsBean : dataList) {
                if (value.inputId.equals(itemsBean.inputId)){
                    itemsBean.value = value.value;
                }
            }
        }
        // The adapter receives the header's total-score view, which is why the header has to be
        // built first.
        adapter.setTvTotalScore(tvTotalScore);
        adapter.setNewData(dataList);
    }

    /**
     * 将InputsBean的值转移到ItemsBean
     */
    private MonthlyEvaluationDetailEntity.ItemsBean copyBean(MonthlyEvaluationDetailEntity.InputsBean inputs) {
        // Only haveScore, inputId, lable and readonly are copied; type 1 marks the row as a title
        // row, while item rows keep their own type.
        if (inputs == null)return null;
        MonthlyEvaluationDetailEntity.ItemsBean bean = new MonthlyEvaluationDetailEntity.ItemsBean();
        bean.haveScore = inputs.haveScore;
        bean.inputId = inputs.inputId;
        bean.lable = inputs.lable;
        bean.readonly = inputs.readonly;
        bean.type = 1;//标题行类型
        return bean;
    }

    /**
     * Assigned in handleHeaderView; at save time its text, not the evalScore field, is sent as the
     * score.
     */
    private TextView tvTotalScore;
    private View layoutTotalScore;
    private void handleHeaderView(MonthlyEvaluationDetailEntity entity) {
        View view = View.inflate(this, R.layout.header_monthly_evaluation_detail, null);

        etAttendanceDays = (EditText) view.findViewById(R.id.et_attendance_days);
        etLeaveDays = (EditText) view.findViewById(R.id.et_leave_days);
        etAbsenceDays = (EditText) view.findViewById(R.id.et_absence_days);
        tvTotalScore = (TextView) view.findViewById(R.id.tv_total_score);
        layoutTotalScore = view.findViewById(R.id.layout_total_score);
        etAttendanceDays.setText(entity.attendance);
        etLeaveDays.setText(entity.leave);
        etAbsenceDays.setText(entity.absenteeism);
        tvTotalScore.setText(entity.evalScore);
        // entity.action == null 不可编辑
        if (entity.action == null){
            etAttendanceDays.setEnabled(false);
            etLeaveDays.setEnabled(false);
            etAbsenceDays.setEnabled(false);
        }

        // The total score only applies to a form, so it is hidden when haveForm is not "Y".
        if (!"Y".equals(entity.haveForm)){
            layoutTotalScore.setVisibility(View.GONE);
        }
        adapter.addHeaderView(view);
    }

    private void handleFooterView(MonthlyEvaluationDetailEntity entity) {
        View view = View.inflate(this, R.layout.footer_monthly_evaluation_detail,null);
        etOpinion = (EditText) view.findViewById(R.id.et_opinion);
        tvSave = (TextView) view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        etOpinion.setText(entity.evalContent);
        // Hiding the save button is what stops a read-only evaluation from being submitted.
        if (entity.action == null){
            etOpinion.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        }
        adapter.addFooterView(view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MonthlyEvaluationDetailEntity.ItemsBean data = (MonthlyEvaluationDetailEntity.ItemsBean) ((MonthlyEvaluationDetailAdapter) adapter).getData().get(position);
        // Only the tip icon is handled; it shows the row's tip text as the scoring standard.
        if (view.getId() == R.id.iv_tip){
            DialogUtil.shoTipDialog(this, "评分标准", data.tip, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monthly_evaluation_detail;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_monthly_evaluation_detail;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save){
            // The inputs are stored in fields so the confirmation callback sends the text as it
            // was when save was tapped.
            attendanceDays = EtUtil.getETStr(etAttendanceDays);
            leaveDays = EtUtil.getETStr(etLeaveDays);
            absenceDays = EtUtil.getETStr(etAbsenceDays);
            opinion = EtUtil.getETStr(etOpinion);

            // Only the three day counts are required; an empty opinion is allowed.
            if (TextUtils.isEmpty(attendanceDays) || TextUtils.isEmpty(leaveDays) || TextUtils.isEmpty(absenceDays)){
                ToastUtil.showToast("请补全信息！");
                return;
            }

            // Nothing is sent until the user confirms the prompt; the prompt says a saved
            // evaluation cannot be changed.
            DialogUtil.shoTipDialog(this, "提示", "一旦保存无法修改，确认后返回上一级", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();

                    map.put("userFlow",SPUtil.getUserFlow());
                    map.put("doctorFlow",doctorFlow);
                    map.put("recordFlow",recordFlow);
                    map.put("processFlow",processFlow);
                    map.put("evalMonth", evalMonth);
                    map.put("haveForm", haveForm);
                    map.put("configFlow", configFlow);
                    // The score is read from the total-score view, so any change the adapter makes
                    // to that view is what gets submitted.
                    map.put("evalScore", EtUtil.getETStr(tvTotalScore));
                    map.put("attendance", attendanceDays);
                    map.put("leave", leaveDays);
                    map.put("absenteeism", absenceDays);
                    map.put("evalContent", opinion);
                    //遍历静态表格，填入数据
                    for (MonthlyEvaluationDetailEntity.ItemsBean itemsBean : dataList) {
                        map.put(itemsBean.inputId,itemsBean.value);
                    }


                    OkGo.<BaseEntity>post(HttpConfig.BASEURL+ "/teacher/saveMonthEval")
                            .tag(MonthlyEvaluationDetailActivity.this)
                            .params(map)
                            .execute(new DialogJsonCallback<BaseEntity>(MonthlyEvaluationDetailActivity.this) {
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    ToastUtil.showToast("提交成功！");
                                    // The non-null result Intent makes the list screen reload, and
                                    // the RefreshEvent notifies EventBus subscribers.
                                    setResult(0,new Intent());
                                    EventBus.getDefault().post(new RefreshEvent());
                                    finish();
                                }
                            });
                }
            });
        }
    }

    /**
     * Set only by onClick just before the confirmation dialog, and read inside its callback.
     */
    private String attendanceDays;
    private String leaveDays;
    private String absenceDays;
    private String opinion;
}
