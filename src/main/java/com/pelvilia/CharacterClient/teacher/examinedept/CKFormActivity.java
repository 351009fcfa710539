/*
 * Loads one trainee's department-exit assessment form from the server, shows its fields, and lets
 * the signed-in user complete and submit it. initData picks an endpoint and identifiers by role
 * and flattens the returned values into datamap, keyed by input id; initUI then fills the views.
 * datamap is the shared state: each section screen receives it, edits it and hands it back through
 * onActivityResult. Submitting runs setData, then checkDataCanSubmit (which also sets isJiGe), and
 * only then submit, which sends the whole map as a GET query and posts a RefreshEvent on success.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CKFormEntity;
import com.pelvilia.CharacterClient.teacher.model.FormValuesEntity;
import com.pelvilia.CharacterClient.teacher.model.InputsEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CKFormActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_dept_name)
    TextView tvDeptName;
    @BindView(R.id.tv_train_spe)
    TextView tvTrainSpe;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_text)
    TextView tvEndText;
    @BindView(R.id.rb_attendance)
    RadioButton rbAttendance;
    @BindView(R.id.rb_clinical_firm)
    RadioButton rbClinicalFirm;
    @BindView(R.id.rb_clinical_comprehensive)
    RadioButton rbClinicalComprehensive;
    @BindView(R.id.rb_medical)
    RadioButton rbMedical;
    @BindView(R.id.rb_activity)
    RadioButton rbActivity;
    @BindView(R.id.rb_test)
    RadioButton rbTest;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_kzr_sign)
    TextView tvKZRSign;
    @BindView(R.id.tv_kzr_date)
    TextView tvKZRDate;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rg_ispass)
    RadioGroup rgIspass;
    @BindView(R.id.rb_pass)
    RadioButton rbPass;
    @BindView(R.id.rb_nopass)
    RadioButton rbNopass;
    @BindView(R.id.tv_eval)
    TextView tvEval;
    /**
     * Identifiers read from intent extras in init; initData sends them as request parameters
     * unless the role is Teacher, when dataBean's fields are used instead.
     */
    private String doctorFlow;
    private String mProcessFlow;
    private String mRecordFlow;
    private String afterRecFlow;
    private String mDeptFlow;
    /**
     * Request codes handed to each section screen; onActivityResult does not branch on them, so a
     * map returned by any section replaces datamap.
     */
    private static final int REQUEST_ATTENDANCE = 1;
    private static final int REQUEST_CLINICAL = 2;
    private static final int REQUEST_MEDICAL = 3;
    private static final int REQUEST_COM = 4;
    private static final int REQUEST_ACTIVITY = 5;
    private static final int REQUEST_TEST = 6;
    /**
     * Form values keyed by input id, null until the first load succeeds; the section and date
     * clicks check for null before doing anything, and submit sends every entry it holds.
     */
    private HashMap<String, String> datamap;
    private TimeUtil timeUtil = new TimeUtil();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Flags from the load response: isExam and readonly change which exam fields
     * checkDataCanSubmit requires, while showEdit decides whether the pass choice and date can be
     * edited and is forwarded to every section screen.
     */
    private boolean isExam;
    private boolean readonly;
    private boolean showEdit;
    /**
     * The "attendance" value captured once after loading and handed to the attendance screen
     * separately from the map.
     */
    private String attendance;
    /**
     * List row passed by the first startActivity overload; initData reads it only under the
     * Teacher role.
     */
    private StudentListEntity.DatasBean dataBean;

    /**
     * Opens the form from a student list row; the row travels as the "dataBean" parcelable, so the
     * five flow fields read in init stay null.
     */
    public static void startActivity(Activity mContext, StudentListEntity.DatasBean bean) {
        Intent intent = new Intent(mContext, CKFormActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("dataBean", bean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Opens the form from five identifiers; init reads them back under the same extra keys, and
     * dataBean stays null.
     */
    public static void startActivity(Context mContext, String recFlow, String doctorFlow, String processFlow, String recordFlow, String deptFlow) {
        Intent intent = new Intent(mContext, CKFormActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("recordFlow", recordFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("deptFlow", deptFlow);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckform;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        // Both launch paths are read unconditionally, and whichever path was not used leaves its
        // fields null.
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        mProcessFlow = intent.getStringExtra("processFlow");
        mRecordFlow = intent.getStringExtra("recordFlow");
        afterRecFlow = intent.getStringExtra("recFlow");
        mDeptFlow = intent.getStringExtra("deptFlow");
        dataBean = intent.getParcelableExtra("dataBean");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("出科考核表");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The defaults are the head/secretary endpoint and the intent extras, so any role other
        // than Head, Seretary or Teacher also requests /kzr/afterEvaluation with those values.
        String url = HttpConfig.BASEURL + "/kzr/afterEvaluation";
        String docFlow = doctorFlow;
        String recFlow = afterRecFlow;
        String processFlow = mProcessFlow;
        String deptFlow = mDeptFlow;
        String recordFlow = mRecordFlow;
        if ("Head".equals(SPUtil.getRoleId()) || "Seretary".equals(SPUtil.getRoleId())) {
            //科主任或秘书
            url = HttpConfig.BASEURL + "/kzr/afterEvaluation";
            docFlow = doctorFlow;
            recFlow = afterRecFlow;
            processFlow = mProcessFlow;
            deptFlow = mDeptFlow;
            recordFlow = mRecordFlow;
        } else if ("Teacher".equals(SPUtil.getRoleId())) {
            // Teachers use their own endpoint and take every identifier from the list row, so this
            // branch relies on the dataBean launch path.
            url = HttpConfig.BASEURL + "/teacher/afterEvaluation";
            docFlow = dataBean.docFlow;
            recFlow = dataBean.afterRecFlow;
            processFlow = dataBean.processFlow;
            deptFlow = dataBean.deptFlow;
            recordFlow = dataBean.recordFlow;
        }
        // The role and user are sent along with the five identifiers; the callback delivers the
        // parsed CKFormEntity to onSuccess.
        OkGo.<CKFormEntity>get(url)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("recFlow", recFlow)
                .params("processFlow", processFlow)
                .params("deptFlow", deptFlow)
                .params("recordFlow", recordFlow)
                .execute(new DialogJsonCallback<CKFormEntity>(this) {
                    @Override
                    public void onSuccess(Response<CKFormEntity> response) {
                        List<InputsEntity> inputs = response.body().inputs;
                        List<FormValuesEntity> values = response.body().values;
                        datamap = new HashMap<>();
                        isExam = response.body().isExam;
                        readonly = response.body().readonly;
                        showEdit = response.body().showEdit;
                        // Each value becomes one map entry keyed by its inputId; if an inputId
                        // repeats, the later value overwrites the earlier one.
                        for (FormValuesEntity value : values) {
                            datamap.put(value.inputId, value.value);
                        }
                        // The submit button appears only when the response carries an action.
                        if (response.body().action != null) {
                            tvSubmit.setVisibility(View.VISIBLE);
                        } else {
                            tvSubmit.setVisibility(View.GONE);
                        }
                        // initUI reads datamap and showEdit, so it has to run after the loop and
                        // the flag assignments above.
                        initUI();
                        attendance = datamap.get("attendance");
                    }
                });
    }

    /**
     * Copies the loaded values into the header, signature and pass views. A missing cycleTimeQ is
     * shown as "null---" because the value is string-concatenated.
     */
    private void initUI() {
        tvName.setText(datamap.get("name"));
        tvGrade.setText(datamap.get("sessional"));
        tvTrainSpe.setText(datamap.get("trainMajor"));
        tvDeptName.setText(datamap.get("deptName"));
        tvStartTime.setText(datamap.get("cycleTimeQ") + "---");
        tvEndText.setText(datamap.get("cycleTimeH"));
        tvSign.setText(datamap.get("teacherName"));
        tvDate.setText(datamap.get("teacherDate"));
        tvKZRSign.setText(datamap.get("directorName"));
        tvKZRDate.setText(datamap.get("directorDate"));
        // "1" checks pass and "0" checks fail; any other value, including a missing one, leaves
        // both buttons as the layout set them.
        String pass = datamap.get("szkskhxzztpj");
        if ("1".equals(pass)) {
            rbPass.setChecked(true);
        } else if ("0".equals(pass)) {
            rbNopass.setChecked(true);
        }
        // The false branch leaves rg untouched, so the section buttons stay clickable for viewing;
        // only the pass choice and date fields are disabled.
        if (showEdit) {
            rg.setEnabled(true);
            rgIspass.setEnabled(true);
            rbPass.setEnabled(true);
            rbNopass.setEnabled(true);
            tvDate.setEnabled(true);
            tvKZRDate.setEnabled(true);
        } else {
            rgIspass.setEnabled(false);
            rbPass.setEnabled(false);
            rbNopass.setEnabled(false);
            tvDate.setEnabled(false);
            tvKZRDate.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.rb_attendance, R.id.rb_clinical_firm, R.id.rb_clinical_comprehensive, R.id.rb_medical, R.id.rb_activity, R.id.rb_test, R.id.tv_submit, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_attendance:
                // A section screen needs the loaded map, so a click before the load finishes is
                // ignored.
                if (datamap == null) {
                    return;
                }
                // The attendance screen gets the attendance value captured at load time, not a
                // value edited later in the map.
                CKFormAttendanceActivity.startActivity(this, datamap, attendance, showEdit, REQUEST_ATTENDANCE);
                break;
            case R.id.rb_clinical_firm:
                if (datamap == null) {
                    return;
                }
                CKFormClinicalFirmActivity.startActivity(this, datamap, showEdit, REQUEST_CLINICAL);
                break;
            case R.id.rb_clinical_comprehensive:
                if (datamap == null) {
                    return;
                }
                CKFormClinicalEvalActivity.startActivity(this, datamap, showEdit, REQUEST_COM);
                break;
            case R.id.rb_medical:
                if (datamap == null) {
                    return;
                }
                CKFormMedicalActivity.startActivity(this, datamap, showEdit, REQUEST_MEDICAL);
                break;
            case R.id.rb_activity:
                if (datamap == null) {
                    return;
                }
                CKFormActivityActivity.startActivity(this, datamap, showEdit, REQUEST_ACTIVITY);
                break;
            case R.id.rb_test:
                if (datamap == null) {
                    return;
                }
                // The test section also needs isExam and readonly to decide how its exam fields
                // behave.
                CKFormTestActivity.startActivity(this, datamap, isExam, readonly, showEdit, REQUEST_TEST);
                break;
            case R.id.tv_submit:
                // setData has to run first so that the pass choice is in datamap before validation
                // and sending.
                setData();
                if (checkDataCanSubmit()) {
                    // isJiGe holds the result of the last validation. It becomes false only when
                    // theoreticalCfg is "Y", the group chose pass and theoreResult is below
                    // passScore; otherwise it keeps its previous value, which starts as true.
                    if (!isJiGe) {
                        DialogUtil.shoTipDialog(CKFormActivity.this, "提示", "学员理论成绩不合格，无法出科，请通知学员重新参加出科考试", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.tv_date:
                // Picking a date needs loaded data and edit rights.
                if (datamap == null || !showEdit) {
                    return;
                }
                timeUtil.pickYearMonthDay(this, tvDate, simpleDateFormat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        String dateStr = simpleDateFormat.format(date);
                        tvDate.setText(dateStr);
                        // Stored under teacherDate, in yyyy-MM-dd form, so that validation and
                        // submit see the chosen date.
                        datamap.put("teacherDate", dateStr);
                    }
                });
                break;
        }
    }

    /**
     * Outcome of the theory score comparison in checkDataCanSubmit; the submit click reads it.
     */
    private boolean isJiGe = true;

    /**
     * Writes the pass choice as a code plus its label. Any state other than pass checked,
     * including neither button being checked, is written as "0".
     */
    private void setData() {
        if (rbPass.isChecked()) {
            datamap.put("szkskhxzztpj", "1");
            datamap.put("szkskhxzztpj_name", "通过");
        } else {
            datamap.put("szkskhxzztpj", "0");
            datamap.put("szkskhxzztpj_name", "不通过");
        }
    }

    private void submit() {
        // Keys are appended raw, but each value is URL-encoded twice, so the server sees it
        // encoded once. For example, "a b" becomes "a+b" and then "a%2Bb", and "%" becomes "%25"
        // and then "%2525".
        StringBuilder sb = new StringBuilder();
        Set<String> keys = datamap.keySet();
        for (String key : keys) {
            try {
                sb.append("&").append(key).append("=").append(URLEncoder.encode(URLEncoder.encode(datamap.get(key), "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String url = null;
        // The endpoint family follows the same role split as initData.
        if ("Head".equals(SPUtil.getRoleId()) || "Seretary".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/kzr/saveRegistryForm?" + "userFlow=" + SPUtil.getUserFlow() + sb.toString();
        } else if ("Teacher".equals(SPUtil.getRoleId())) {
            url = HttpConfig.BASEURL + "/teacher/saveRegistryForm?" + "userFlow=" + SPUtil.getUserFlow() + sb.toString();
        }
        OkGo.<BaseEntity>get(url)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("提交成功");
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
    }

    /**
     * 检测数据是否完整
     *
     * @return true校验通过
     */
    private boolean checkDataCanSubmit() {
        // Only keys present in the map are checked, so an absent field never blocks submission.
        // The first empty required value stops the scan with a toast, and because HashMap order is
        // unspecified, which message appears first can vary.
        Set<String> keys = datamap.keySet();
        for (String key : keys) {
            if ("attendance".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善全勤信息");
                return false;
            }
            if ("leave".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善事假信息");
                return false;
            }
            if ("sickLeave".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善病假信息");
                return false;
            }
            if ("materLeave".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善产假信息");
                return false;
            }
            if ("absenteeism".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善旷工信息");
                return false;
            }
            if ("zsgjflfg".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            }
            if ("lxgwzz".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            }
            if ("ybrwzx".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            }
            if ("rjgtbdnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            }
            if ("tjxzjsxm".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善医德医风人际沟通团队合作评价信息");
                return false;
            }
            if ("jbllzwcd".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            }
            if ("njbjnzwcd".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            }

            if ("lcswnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            }
            if ("lczlnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            }
            if ("jjclnl".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善临床综合能力评价信息");
                return false;
            }
            // skillName and score are required only when the form is not readonly.
            if ("skillName".equals(key) && !readonly && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善出科考核信息");
                return false;
            }
            if ("szkskhxzztpj".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善所在科室考核小组总体评价信息");
                return false;
            }
            if ("teacherDate".equals(key) && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善签名日期信息");
                return false;
            }
            if ("score".equals(key) && !readonly && TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完善出科考核信息");
                return false;
            }

            // An empty theoreResult always blocks submission; when isExam is set, the message says
            // the trainee has not taken the exam yet.
            if ("theoreResult".equals(key)) {
                if (TextUtils.isEmpty(datamap.get(key)) && isExam) {
                    ToastUtil.showToast("学员还未参加出科考核");
                    return false;
                } else if (TextUtils.isEmpty(datamap.get(key))) {
                    ToastUtil.showToast("请完善出科考核信息");
                    return false;
                }
            }
            // The score comparison runs only when theoreticalCfg is "Y" and the group chose pass.
            // For example, theoreResult "59.5" against passScore "60" sets isJiGe false, and the
            // submit click then shows the failing-theory dialog instead of submitting.
            if ("theoreticalCfg".equals(key)) {
                if ("Y".equals(datamap.get(key)) && "1".equals(datamap.get("szkskhxzztpj"))) {
                    if (TextUtils.isEmpty(datamap.get("theoreResult"))) {
                        ToastUtil.showToast(isExam ? "学员还未参加出科考核" : "请完善出科考核信息");
                        return false;
                    }
                    if (Float.valueOf(datamap.get("theoreResult")) >= Float.valueOf(datamap.get("passScore"))) {
                        isJiGe = true;
                    } else {
                        isJiGe = false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            datamap = (HashMap<String, String>) data.getSerializableExtra("map");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
