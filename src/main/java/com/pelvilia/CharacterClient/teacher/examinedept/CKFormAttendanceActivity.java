/*
 * Edits one person's attendance breakdown as four absence counts plus a derived full-attendance
 * count, then hands the values back to the caller. startActivity packs a string map, a total and
 * an edit flag into the intent. init reads them back, initViews fills the five fields from the map
 * and enables them only when editing is allowed, and initListener keeps the float copies in step
 * with the text. Each absence watcher recomputes full attendance as the total minus the four
 * counts and rejects an edit that would make it negative. Saving writes the five floats back into
 * the same map and returns it as the result.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CKFormAttendanceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_fullwork)
    EditText etFullwork;
    @BindView(R.id.et_absence)
    EditText etAbsence;
    @BindView(R.id.et_sick_leave)
    EditText etSickLeave;
    @BindView(R.id.et_maternity_leave)
    EditText etMaternityLeave;
    @BindView(R.id.et_absenteeism)
    EditText etAbsenteeism;
    /**
     * Map received from the caller. Its "attendance", "leave", "sickLeave", "materLeave" and
     * "absenteeism" values seed the fields, and on save this same map instance is updated and
     * returned.
     */
    private HashMap<String, String> datamap;
    /**
     * Result code passed to setResult when the save icon is tapped.
     */
    private static final int RESULT_ATTENDANCE = 1;
    /**
     * True when the five fields may be edited; it is read from the extra named "readonly".
     */
    private boolean showEdit;


    /**
     * Opens the form for a result. resultCode is used as the request code of
     * startActivityForResult, and showEdit travels under the key "readonly", which init reads back
     * under the same key.
     */
    public static void startActivity(Activity activity, HashMap<String, String> datamap, String attendance, boolean showEdit,
                                     int resultCode) {
        Intent it = new Intent(activity, CKFormAttendanceActivity.class);
        it.putExtra("datamap", datamap);
        it.putExtra("attendance", attendance);
        it.putExtra("readonly", showEdit);
        activity.startActivityForResult(it, resultCode);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformattandance;
    }

    @Override
    protected void init() {
        // The map comes back through getSerializableExtra and must be non-null, since initViews
        // reads from it directly.
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("datamap");
        // Total against which full attendance is computed; text that does not parse as a float
        // gives 0.
        attendance = string2Float(getIntent().getStringExtra("attendance"));
        showEdit = getIntent().getBooleanExtra("readonly", false);

    }

    @Override
    protected void initData() {
    }

    private String fullwork;
    private String leave;
    private String sickLeave;
    private String materLeave;
    private String absenteeism;
    /**
     * Float copies of the five values. The watchers update them as text changes and the save icon
     * writes them back, so these copies, not the EditText contents, are what gets saved.
     */
    private float fullworkInt;
    private float leaveInt;
    private float sickLeaveInt;
    private float materLeaveInt;
    private float absenteeismInt;
    /**
     * Total days. After each accepted absence edit, full attendance equals this minus the four
     * absence counts.
     */
    private float attendance;

    @Override
    protected void initViews() {
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        tvTitle.setText("");
        // The full-attendance value is stored under the map's "attendance" key, which is separate
        // from the attendance total passed as its own extra.
        fullwork = datamap.get("attendance");
        leave = datamap.get("leave");
        sickLeave = datamap.get("sickLeave");
        materLeave = datamap.get("materLeave");
        absenteeism = datamap.get("absenteeism");
        // The parsed copies start equal to the map values, so the first recomputation in a watcher
        // uses all four counts and not just the one being edited. Each key must be present,
        // because its value is parsed directly.
        fullworkInt = string2Float(fullwork);
        leaveInt = string2Float(leave);
        sickLeaveInt = string2Float(sickLeave);
        materLeaveInt = string2Float(materLeave);
        absenteeismInt = string2Float(absenteeism);
        etFullwork.setText(fullwork);
        etAbsence.setText(leave);
        etSickLeave.setText(sickLeave);
        etMaternityLeave.setText(materLeave);
        etAbsenteeism.setText(absenteeism);
        // All five fields share one enabled state, so a read-only form still shows the values but
        // accepts no typing.
        if (showEdit) {
            etFullwork.setEnabled(true);
            etAbsence.setEnabled(true);
            etSickLeave.setEnabled(true);
            etMaternityLeave.setEnabled(true);
            etAbsenteeism.setEnabled(true);
        } else {
            etFullwork.setEnabled(false);
            etAbsence.setEnabled(false);
            etSickLeave.setEnabled(false);
            etMaternityLeave.setEnabled(false);
            etAbsenteeism.setEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        // Each absence watcher captures the pre-edit text in oldString so it can put the previous
        // value back when the new one is rejected.
        etAbsence.addTextChangedListener(new TextWatcher() {
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String token = s.toString().trim();
                // The watcher detaches itself before its own setText calls below and reattaches at
                // the end; otherwise restoring oldString would re-enter afterTextChanged.
                etAbsence.removeTextChangedListener(this);
                // isNeedNumeric only limits the digits after a dot. Text that passes but is not a
                // number, such as a lone ".", still becomes 0 through string2Float.
                if (isNeedNumeric(s.toString())) {
                    // Cleared text resets leaveInt to 0.
                    if (TextUtils.isEmpty(s)) {
                        leaveInt = 0;
                    } else {
                        leaveInt = string2Float(s.toString());
                    }
                } else {
                    // On a rejected format the old text is restored but leaveInt keeps its
                    // previous value, so the sum below uses the last accepted count.
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etAbsence.setText(oldString);
                }
                // Example: a total of 22 with counts 2, 1, 0 and 0 gives 19. Typing 25 here gives
                // 22 - 25 - 1 = -4, so the branch below restores the old text "2", reparses it and
                // shows 19.0 again.
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    etAbsence.setText(oldString);
                    EtUtil.setEtSelection(etAbsence);
                    leaveInt = string2Float(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    // Float concatenation shows whole numbers with a trailing ".0". Setting the
                    // full field also fires its own watcher, which only checks the format.
                    etFullwork.setText(fullworkInt + "");
                } else {
                    etFullwork.setText(fullworkInt + "");
                }
                etAbsence.addTextChangedListener(this);

            }
        });
        etSickLeave.addTextChangedListener(new TextWatcher() {
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the leave watcher, applied to the sick-leave count and its field.
                etSickLeave.removeTextChangedListener(this);

                if (isNeedNumeric(s.toString())) {
                    if (TextUtils.isEmpty(s)) {
                        sickLeaveInt = 0;
                    } else {
                        sickLeaveInt = string2Float(s.toString());
                    }
                } else {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etSickLeave.setText(oldString);
                }
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    etSickLeave.setText(oldString);
                    EtUtil.setEtSelection(etSickLeave);
                    sickLeaveInt = string2Float(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    etFullwork.setText(fullworkInt + "");
                } else {
                    etFullwork.setText(fullworkInt + "");
                }
                etSickLeave.addTextChangedListener(this);
            }
        });
        etMaternityLeave.addTextChangedListener(new TextWatcher() {
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the leave watcher, applied to the maternity-leave count.
                etMaternityLeave.removeTextChangedListener(this);
                if (isNeedNumeric(s.toString())) {
                    if (TextUtils.isEmpty(s)) {
                        materLeaveInt = 0;
                    } else {
                        materLeaveInt = string2Float(s.toString());
                    }
                } else {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etMaternityLeave.setText(oldString);
                }
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    etMaternityLeave.setText(oldString);
                    EtUtil.setEtSelection(etMaternityLeave);
                    materLeaveInt = string2Float(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    etFullwork.setText(fullworkInt + "");
                } else {
                    etFullwork.setText(fullworkInt + "");
                }
                etMaternityLeave.addTextChangedListener(this);
            }
        });
        etAbsenteeism.addTextChangedListener(new TextWatcher() {
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the leave watcher, applied to the absenteeism count.
                etAbsenteeism.removeTextChangedListener(this);
                if (isNeedNumeric(s.toString())) {
                    if (TextUtils.isEmpty(s)) {
                        absenteeismInt = 0;
                    } else {
                        absenteeismInt = string2Float(s.toString());
                    }
                } else {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etAbsenteeism.setText(oldString);
                }
                fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                if (fullworkInt < 0) {
                    etAbsenteeism.setText(oldString);
                    EtUtil.setEtSelection(etAbsenteeism);
                    absenteeismInt = string2Float(oldString);
                    fullworkInt = attendance - leaveInt - sickLeaveInt - materLeaveInt - absenteeismInt;
                    etFullwork.setText(fullworkInt + "");
                } else {
                    etFullwork.setText(fullworkInt + "");
                }
                etAbsenteeism.addTextChangedListener(this);

            }
        });
        // The full-attendance watcher only rejects text with too many decimals and never changes
        // fullworkInt. A value typed here is therefore replaced in the saved map by the computed
        // one.
        etFullwork.addTextChangedListener(new TextWatcher() {
            private String oldString;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etFullwork.removeTextChangedListener(this);
                if (isNeedNumeric(s.toString())) {
                    if (TextUtils.isEmpty(s)) {

                    } else {

                    }
                } else {
                    Toast.makeText(CKFormAttendanceActivity.this, "格式错误", Toast.LENGTH_SHORT).show();
                    etFullwork.setText(oldString);
                }
                etFullwork.addTextChangedListener(this);

            }
        });
    }

    /**
     * Returns false only when more than two characters follow the first dot. "1.25" gives 4 - 1 =
     * 3 and passes, while "1.255" gives 5 - 1 = 4 and fails. Text without a dot always passes,
     * including letters.
     */
    public boolean isNeedNumeric(String str) {
        if (!str.contains(".")) {
            return true;
        } else {
            if (str.length() - str.indexOf(".") > 3) {
                return false;
            }
            return true;
        }
    }

    /**
     * Callers get 0 for empty or malformed text instead of an exception.
     */
    private float string2Float(String str) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Matches the whole string against an optional minus sign and digit runs. Because each [0-9]+
     * needs at least one digit, a single digit such as "5" does not match.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern
                .compile("-?[0-9]+.?[0-9]+");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first and finishes only on the confirm button, without
        // setting a result or touching the map.
        DialogUtil.shoTipDialog(this, "提示", "当前页未完成，确认返回？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    /**
     * The back icon goes through the same confirmation as the system back key.
     */
    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                // Values are written as float strings, so a count of 2 is saved as "2.0".
                datamap.put("attendance", fullworkInt + "");
                datamap.put("leave", leaveInt + "");
                datamap.put("sickLeave", sickLeaveInt + "");
                datamap.put("materLeave", materLeaveInt + "");
                datamap.put("absenteeism", absenteeismInt + "");
                Intent data = new Intent();
                data.putExtra("map", datamap);
                // The caller receives the updated map under the key "map", not the "datamap" key
                // it sent.
                setResult(RESULT_ATTENDANCE, data);
                finish();

                break;
        }
    }
}
