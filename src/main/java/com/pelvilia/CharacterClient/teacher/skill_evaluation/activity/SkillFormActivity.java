/*
 * Drives one skill assessment form from load to save. init reads the four flow ids, then initViews
 * registers the shared fields and the subclass's fields into texts, choices and marks. initData
 * fetches the values into datamap, and showForm fills the views and unlocks or locks them. Taps on
 * the student type or a rated item open a picker with REQUEST_PICK, whose answer onActivityResult
 * writes to datamap, while the date picker writes evalTime directly. submit copies the views back
 * into datamap and refuses to send while any rated item is empty; on success it reports to the
 * caller and through a RefreshEvent.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CKFormEntity;
import com.pelvilia.CharacterClient.teacher.model.FormValuesEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * What the DOPS and Mini-CEX forms share: the trainee, the teacher's title, the encounter and
 * patient, the rated items (each picked in CommonMarkActivity), times, comments and signatures.
 * The form's values come from the server as a map (as the exit form's do) and are saved back, all
 * of them, through saveRegistryForm. Head and secretary use the kzr paths.
 */
abstract class SkillFormActivity extends CommonTitleActivity {

    /**
     * One request code serves both pickers; onActivityResult tells their answers apart by the
     * returned key.
     */
    private static final int REQUEST_PICK = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_student_grade)
    TextView tvStudentGrade;
    @BindView(R.id.tv_student_dept)
    TextView tvStudentDept;
    @BindView(R.id.tv_student_type)
    TextView tvStudentType;
    @BindView(R.id.layout_student_type)
    LinearLayout layoutStudentType;
    @BindView(R.id.rb_senior_title)
    RadioButton rbSeniorTitle;
    @BindView(R.id.rb_middle_title)
    RadioButton rbMiddleTitle;
    @BindView(R.id.rb_primary_title)
    RadioButton rbPrimaryTitle;
    @BindView(R.id.tv_evaluation_time)
    TextView tvEvaluationTime;
    @BindView(R.id.layout_evaluation_time)
    LinearLayout layoutEvaluationTime;
    @BindView(R.id.rb_bf)
    RadioButton rbBf;
    @BindView(R.id.rb_mz)
    RadioButton rbMz;
    @BindView(R.id.rb_jz)
    RadioButton rbJz;
    @BindView(R.id.rb_sss)
    RadioButton rbSss;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.et_patient_age)
    EditText etPatientAge;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_mzbr)
    RadioButton rbMzbr;
    @BindView(R.id.rb_zybr)
    RadioButton rbZybr;
    @BindView(R.id.rb_xbr)
    RadioButton rbXbr;
    @BindView(R.id.rb_fzbr)
    RadioButton rbFzbr;
    @BindView(R.id.et_patient_situation)
    EditText etPatientSituation;
    @BindView(R.id.rb_item_1)
    RadioButton rbItem1;
    @BindView(R.id.rb_item_2)
    RadioButton rbItem2;
    @BindView(R.id.rb_item_3)
    RadioButton rbItem3;
    @BindView(R.id.rb_item_4)
    RadioButton rbItem4;
    @BindView(R.id.rb_item_5)
    RadioButton rbItem5;
    @BindView(R.id.rb_item_6)
    RadioButton rbItem6;
    @BindView(R.id.rb_item_7)
    RadioButton rbItem7;
    @BindView(R.id.et_observe_time)
    EditText etObserveTime;
    @BindView(R.id.et_feedback_time)
    EditText etFeedbackTime;
    @BindView(R.id.rb_mycd)
    RadioButton rbMycd;
    @BindView(R.id.et_teacher_evaluation)
    EditText etTeacherEvaluation;
    @BindView(R.id.et_student_opinion)
    EditText etStudentOpinion;
    @BindView(R.id.et_teacher_sign)
    EditText etTeacherSign;
    @BindView(R.id.et_student_sign)
    EditText etStudentSign;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private String docFlow;
    private String recFlow;
    private String processFlow;
    private String deptFlow;
    /**
     * Every form value by inputId, null until the load succeeds; onViewClicked and
     * onActivityResult do nothing while it is null.
     */
    private HashMap<String, String> datamap;
    /**
     * True when the loaded form carries an action; it decides whether the views accept input and
     * whether the submit button shows.
     */
    private boolean editable;
    /**
     * Form keys of the typed fields, the single-choice groups (saved as the chosen button's text)
     * and the rated items (saved as the chosen mark).
     */
    final Map<String, TextView> texts = new LinkedHashMap<>();
    final Map<String, RadioButton[]> choices = new LinkedHashMap<>();
    final Map<String, RadioButton> marks = new LinkedHashMap<>();

    /**
     * Shared by both subclasses' startActivity so the extra names always match what init reads.
     */
    static Intent intent(Activity activity, Class<?> form, String docFlow, String recFlow, String processFlow, String deptFlow) {
        Intent intent = new Intent(activity, form);
        intent.putExtra("docFlow", docFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("deptFlow", deptFlow);
        return intent;
    }

    /**
     * The form's load path after /teacher or /kzr: "DOPS" or "mini_cex".
     */
    abstract String formPath();

    /**
     * Adds the form's own fields to texts, choices and marks.
     */
    abstract void addFormFields();

    @Override
    protected void init() {
        docFlow = getIntent().getStringExtra("docFlow");
        recFlow = getIntent().getStringExtra("recFlow");
        processFlow = getIntent().getStringExtra("processFlow");
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected void initViews() {
        super.initViews();
        texts.put("patientName", etPatientName);
        texts.put("patientAge", etPatientAge);
        texts.put("patientSituation", etPatientSituation);
        texts.put("observeTime", etObserveTime);
        texts.put("feedbackTime", etFeedbackTime);
        texts.put("teacherEvaluation", etTeacherEvaluation);
        texts.put("studentOpinion", etStudentOpinion);
        texts.put("teacherSign", etTeacherSign);
        texts.put("studentSign", etStudentSign);
        choices.put("teacherTitle", new RadioButton[]{rbSeniorTitle, rbMiddleTitle, rbPrimaryTitle});
        choices.put("place", new RadioButton[]{rbBf, rbMz, rbJz, rbSss});
        choices.put("patientSex", new RadioButton[]{rbMan, rbWoman});
        choices.put("patientSource", new RadioButton[]{rbMzbr, rbZybr});
        choices.put("patientType", new RadioButton[]{rbXbr, rbFzbr});
        // Items 1 to 7 are keyed item1 to item7; forms with more items continue from item8 in
        // addFormFields.
        RadioButton[] items = {rbItem1, rbItem2, rbItem3, rbItem4, rbItem5, rbItem6, rbItem7};
        for (int i = 0; i < items.length; i++) {
            marks.put("item" + (i + 1), items[i]);
        }
        // Called here, between the base items and satisfaction, so the maps' insertion order runs
        // item1, then the form's own items, then satisfaction.
        addFormFields();
        marks.put("satisfaction", rbMycd);
    }

    @Override
    protected void initListener() {
    }

    private String url(String path) {
        String role = SPUtil.getRoleId();
        // Head and Seretary roles use /kzr/, every other role /teacher/; for example role Head
        // with path DOPS gives BASEURL + /kzr/DOPS.
        return HttpConfig.BASEURL + ("Head".equals(role) || "Seretary".equals(role) ? "/kzr/" : "/teacher/") + path;
    }

    @Override
    protected void initData() {
        OkGo.<CKFormEntity>get(url(formPath()))
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", docFlow)
                .params("recFlow", recFlow)
                .params("processFlow", processFlow)
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<CKFormEntity>(this) {
                    @Override
                    public void onSuccess(Response<CKFormEntity> response) {
                        // A fresh map on each load; if two values share an inputId, the later one
                        // wins.
                        datamap = new HashMap<>();
                        for (FormValuesEntity value : response.body().values) {
                            datamap.put(value.inputId, value.value);
                        }
                        // Any non-null action list, even an empty one, makes the form editable.
                        editable = response.body().action != null;
                        showForm();
                    }
                });
    }

    private void showForm() {
        tvStudentName.setText(datamap.get("studentName"));
        // sessionNumber is placed into the grade string resource as its format argument.
        tvStudentGrade.setText(getString(R.string.grade, datamap.get("sessionNumber")));
        tvStudentDept.setText(datamap.get("deptName"));
        tvStudentType.setText(datamap.get("studentType"));
        tvEvaluationTime.setText(datamap.get("evalTime"));
        for (Map.Entry<String, TextView> e : texts.entrySet()) {
            e.getValue().setText(datamap.get(e.getKey()));
            e.getValue().setEnabled(editable);
        }
        for (Map.Entry<String, RadioButton[]> e : choices.entrySet()) {
            for (RadioButton rb : e.getValue()) {
                // A button is checked only when its trimmed label equals the stored value, so a
                // missing value or one that matches no label leaves the whole group unchecked.
                rb.setChecked(EtUtil.getETStr(rb).equals(datamap.get(e.getKey())));
                rb.setEnabled(editable);
            }
        }
        for (Map.Entry<String, RadioButton> e : marks.entrySet()) {
            // Marks go through showMark so a stored mark replaces the button's hint text.
            showMark(e.getKey(), datamap.get(e.getKey()));
            e.getValue().setEnabled(editable);
        }
        // onViewClicked checks editable as well, so taps on these rows are ignored on a read-only
        // form even if the rows still take clicks.
        layoutStudentType.setEnabled(editable);
        layoutEvaluationTime.setEnabled(editable);
        // Read-only forms hide submit entirely, and this button is the only caller of submit().
        tvSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * A rated item shows its mark and is checked; an unrated one keeps its hint and is unchecked.
     */
    private void showMark(String key, String mark) {
        RadioButton rb = marks.get(key);
        if (!TextUtils.isEmpty(mark)) {
            rb.setText(mark);
        }
        // Checking follows the mark alone; a tap on a RadioButton checks it by itself, which is
        // why onViewClicked calls this again.
        rb.setChecked(!TextUtils.isEmpty(mark));
    }

    public void onViewClicked(View view) {
        // Before the load, datamap is null and every branch below reads it, so taps are dropped
        // until then.
        if (datamap == null || !editable) return;
        switch (view.getId()) {
            case R.id.layout_student_type:
                // The picker answers with the key studentType, which is not a mark key, so
                // onActivityResult shows it in tvStudentType.
                StudentTypeActivity.startActivity(this, "学员类型", "studentType", datamap.get("studentType"), REQUEST_PICK);
                break;
            case R.id.layout_evaluation_time:
                timeUtil.pickYearMonthDay(this, tvEvaluationTime, baseformat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        tvEvaluationTime.setText(baseformat.format(date));
                        // evalTime is in none of the field maps, so it must be written to datamap
                        // here for submit to send it.
                        datamap.put("evalTime", baseformat.format(date));
                    }
                });
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                // A rated item: the tap itself must not tick it, only a chosen mark does.
                for (Map.Entry<String, RadioButton> e : marks.entrySet()) {
                    if (e.getValue() == view) {
                        // Resets the check state the tap just set, then opens the mark picker with
                        // the button's tag, its key and the current mark.
                        showMark(e.getKey(), datamap.get(e.getKey()));
                        CommonMarkActivity.startActivity(this, String.valueOf(view.getTag()), e.getKey(), datamap.get(e.getKey()), REQUEST_PICK);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer RESULT_CANCELED with data; leaving them by back gives no data.
        if (requestCode == REQUEST_PICK && data != null && datamap != null) {
            String key = data.getStringExtra(Constant.MARK_KEY);
            String value = data.getStringExtra(Constant.MARK_RESULT);
            datamap.put(key, value);
            // Any key not in marks is treated as the student type, the only other picker that uses
            // REQUEST_PICK.
            if (marks.containsKey(key)) {
                showMark(key, value);
            } else {
                tvStudentType.setText(value);
            }
        }
    }

    private void submit() {
        // Typed fields are saved trimmed, as shown on screen.
        for (Map.Entry<String, TextView> e : texts.entrySet()) {
            datamap.put(e.getKey(), EtUtil.getETStr(e.getValue()));
        }
        for (Map.Entry<String, RadioButton[]> e : choices.entrySet()) {
            // A group with no checked button saves an empty string; if several were checked, the
            // last one in the array wins.
            String value = "";
            for (RadioButton rb : e.getValue()) {
                if (rb.isChecked()) value = EtUtil.getETStr(rb);
            }
            datamap.put(e.getKey(), value);
        }
        for (String key : marks.keySet()) {
            // Only marks are required; typed fields and choices may be empty. Nothing is sent, and
            // the screen stays open, until every rated item has a mark.
            if (TextUtils.isEmpty(datamap.get(key))) {
                ToastUtil.showToast("请完成所有评分项");
                return;
            }
        }
        // Sent as the exit form is: every value in the query, URL-encoded twice.
        StringBuilder sb = new StringBuilder();
        // Sends every entry in datamap, including loaded read-only ones such as studentName and
        // evalTime, not just the fields on screen.
        for (Map.Entry<String, String> e : datamap.entrySet()) {
            try {
                // For example a b becomes a+b after the first pass and a%2Bb after the second.
                sb.append("&").append(e.getKey()).append("=").append(URLEncoder.encode(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        // userFlow opens the query with ? and every built pair begins with &, so the URL reads
        // saveRegistryForm?userFlow=...&key=value.
        OkGo.<BaseEntity>get(url("saveRegistryForm") + "?userFlow=" + SPUtil.getUserFlow() + sb)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("保存成功");
                        // The event reaches EventBus subscribers for RefreshEvent, and RESULT_OK
                        // reaches the activity that started this form for a result.
                        EventBus.getDefault().post(new RefreshEvent());
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }
}
