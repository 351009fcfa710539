/*
 * Binds a list of InputEntity form fields to rows whose layout is picked from each entry's
 * inputType, and writes what the user enters back into those same entity objects, so the caller
 * reads edited values from its own list. Text and textarea rows push each edit through a per-view
 * watcher, date rows through a picker callback, and select rows through the spinner's selection
 * listener. Date rows whose input id is startTime or endTime also record their picks in shared
 * adapter fields, and each such pick rechecks the span between them. setReadOnly supplies the
 * status and edit flag that textarea rows consult when bound.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.InputEntity;
import com.pelvilia.CharacterClient.student.model.OptionsEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeacherExerciseDetailAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {
    //输入框或文本框
    private static final int ITEMTYPE_TEXT = 1;

    //日期选择器
    private static final int ITEMTYPE_DATE = 2;

    //下拉框
    private static final int ITEMTYPE_SELECT = 3;

    //文本域
    private static final int ITEMTYPE_TEXTAREA = 4;

    //标题
    private static final int ITEMTYPE_TITLE = 5;

    //图片列表
    private static final int ITEMTYPE_IMAGE = 6;
    /**
     * One picker helper is shared by every date row of this adapter.
     */
    TimeUtil timeUtil = new TimeUtil();
    SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private Context context;
    /**
     * Hold the last values picked in this adapter for the rows with input ids endTime and
     * startTime. They stay null until such a pick, even if the entities already carry values, so
     * the duration check runs only after both have been picked here.
     */
    private String endTime;
    private String startTime;
    /**
     * Set only through setReadOnly. With these defaults, meaning false and an empty status, no
     * textarea row is hidden and none is force-enabled.
     */
    private boolean canEdit = false;
    private String activityStatus = "";

    public TeacherExerciseDetailAdapter(@Nullable List<InputEntity> data, Context context) {
        super(data);
        this.context = context;
        // The type chosen here selects both the layout registered below and the branch taken in
        // convert.
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity entity) {

                if ("text".equals(entity.inputType)) {//输入框
                    return ITEMTYPE_TEXT;
                } else if ("date".equals(entity.inputType)) {
                    return ITEMTYPE_DATE;
                } else if ("select".equals(entity.inputType) || "combox".equals(entity.inputType) || "radio".equals(entity.inputType)) {
                    return ITEMTYPE_SELECT;
                } else if ("textarea".equals(entity.inputType)) {
                    return ITEMTYPE_TEXTAREA;
                } else if ("title".equals(entity.inputType)) {
                    return ITEMTYPE_TITLE;
                } else if ("imageList".equals(entity.inputType)) {
                    return ITEMTYPE_IMAGE;
                }
                // Any other inputType, including null, falls back to the plain text row.
                return ITEMTYPE_TEXT;
            }
        });
        // Each of the six types that getItemType can return is mapped to its row layout here.
        getMultiTypeDelegate()
                .registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimagelist);

    }


    @Override
    protected void convert(BaseViewHolder helper, InputEntity item) {
        // The value as it stands at bind time; the date text and the spinner's initial selection
        // come from it.
        String value = item.value;

        switch (helper.getItemViewType()) {
            case ITEMTYPE_TEXT:
                TextView tvTitle = helper.getView(R.id.tv_title);
                EditText tvContent = helper.getView(R.id.et_content);
                tvTitle.setText(item.label);
                // The helper also sets the text and the enabled state, so text rows need nothing
                // else.
                setTextChangedListener(tvContent, item);
                break;
            case ITEMTYPE_DATE:
                TextView tvTitleDate = helper.getView(R.id.tv_title);
                final TextView tvContentDate = helper.getView(R.id.tv_content);
                tvTitleDate.setText(item.label);
                tvContentDate.setText(value);
                tvContentDate.setEnabled(!item.readonly);
                // A missing format is written back into the entity's verify object, so later binds
                // and the click handler both see the default.
                if (item.verify.dateFmt == null) {
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);

                tvContentDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact pattern opens the date-and-time picker; every other
                        // format, including the default, opens a year-month-day picker.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)) {
                            timeUtil.pickTime(context, tvContentDate, simpleDateFormat, false, true, true, true, true, true, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View v, Date date) {
                                    // The picked date is formatted with the row's own pattern,
                                    // shown, and stored in the entity.
                                    String time = simpleDateFormat.format(date);
                                    tvContentDate.setText(time);
                                    item.value = time;
                                    // The startTime and endTime rows feed the shared fields, so a
                                    // pick on either row rechecks the span against the other row's
                                    // last pick.
                                    if ("startTime".equals(item.getInputId())) {
                                        startTime = time;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        endTime = time;
                                    }
                                    // judgeDuration parses with a fixed yyyy-MM-dd HH:mm pattern;
                                    // a value in any other format fails to parse, the exception is
                                    // only printed, and no dialog appears.
                                    try {
                                        judgeDuration(startTime, endTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Same handling as the time branch, for rows with any other date
                            // format.
                            timeUtil.pickYearMonthDay(context, tvContentDate, simpleDateFormat, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View v, Date date) {
                                    String time = simpleDateFormat.format(date);
                                    tvContentDate.setText(time);
                                    item.value = time;
                                    if ("startTime".equals(item.getInputId())) {
                                        startTime = time;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        endTime = time;
                                    }
                                    try {
                                        judgeDuration(startTime, endTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case ITEMTYPE_SELECT:
                TextView tvTitleSelect = helper.getView(R.id.tv_title);
                Spinner spinner = helper.getView(R.id.spinner);
                tvTitleSelect.setText(item.label);
                spinner.setEnabled(!item.readonly);
                // Kept final so the selection listener can map a spinner position back to an
                // option id.
                final List<OptionsEntity> options = item.options;
                List<String> spinnerList = new ArrayList<String>();
                // With null options the spinner's adapter and listener are cleared.
                if (options != null) {
                    for (int i = 0; i < options.size(); i++) {
                        // Spinner position i shows option i, which lets the listener map a
                        // position straight to options.get(i).
                        spinnerList.add(options.get(i).optionDesc);
                    }
                    // The closed spinner uses R.layout.textview, while this override inflates
                    // textview_center for rows of the opened list and reuses convertView when one
                    // is passed in.
                    ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context, R.layout.textview, spinnerList) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView tvMyView = convertView.findViewById(R.id.tv);
                            tvMyView.setText(getItem(position));
                            return convertView;
                        }
                    };
                    spinner.setAdapter(mAdapter);

                    for (int i = 0; i < options.size(); i++) {
                        // If several options share the stored id, the last match is selected; if
                        // none matches, the spinner keeps the position the new adapter starts at.
                        if (options.get(i).optionId.equals(value)) {
                            spinner.setSelection(i);
                        }
                    }

                    // A fresh listener on each bind ties the spinner to this row's entity and
                    // options; otherwise a recycled spinner would keep writing into the row it
                    // showed before.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            item.value = options.get(position).optionId;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                } else {
                    spinner.setOnItemSelectedListener(null);
                    spinner.setAdapter(null);
                }
                break;
            case ITEMTYPE_TEXTAREA:
                TextView tvTitleTextArea = helper.getView(R.id.tv_title);
                EditText tvContentTextArea = helper.getView(R.id.et_content);
                tvTitleTextArea.setText(item.label);
                setTextChangedListener(tvContentTextArea, item);
                // The opinion field is hidden while the activity is over or under audit, unless
                // canEdit is set. For example, status audit with canEdit false hides it, and
                // status audit with canEdit true shows it.
                if (("over".equals(activityStatus) || "audit".equals(activityStatus)) && !canEdit && "opinion".equals(item.getInputId())) {
                    tvTitleTextArea.setVisibility(View.GONE);
                    tvContentTextArea.setVisibility(View.GONE);
                } else {
                    tvTitleTextArea.setVisibility(View.VISIBLE);
                    tvContentTextArea.setVisibility(View.VISIBLE);
                }

                // canEdit only turns editing on; when it is false, the enabled state stays as
                // setTextChangedListener set it from item.readonly.
                if (canEdit) {
                    tvContentTextArea.setEnabled(true);
                    tvContentTextArea.setClickable(true);
                }
                break;
            case ITEMTYPE_TITLE:
                TextView tvTitleTitle = helper.getView(R.id.tv_title);
                tvTitleTitle.setText(item.label);
                break;
            case ITEMTYPE_IMAGE:
                TextView tvTitleImg = helper.getView(R.id.tv_title);
                tvTitleImg.setText(item.label);
                // Image-list rows show the raw value string as text.
                helper.setText(R.id.tv_value, item.value);
                break;
            default:
                TextView tvDefaultTitle = helper.getView(R.id.tv_title);
                tvDefaultTitle.setText(item.label);
                break;
        }

    }

    /**
     * Binds an EditText to a new entity. The watcher left on a recycled view by its earlier row is
     * removed before setText, because setText fires afterTextChanged and would otherwise copy this
     * row's text into the earlier row's entity. The new watcher is stored in the view's tag so the
     * next bind can find and remove it.
     */
    private void setTextChangedListener(EditText tvContent, InputEntity item) {
        if (tvContent.getTag() instanceof MyWatcher) {
            tvContent.removeTextChangedListener((MyWatcher) tvContent.getTag());
            Log.e("removeTextChanged", "removeTextChangedListener");
        }
        tvContent.setText(item.value);
        tvContent.setEnabled(!item.readonly);
        MyWatcher nameWatcher = new MyWatcher(tvContent, item);
        tvContent.addTextChangedListener(nameWatcher);
        tvContent.setTag(nameWatcher);

    }

    /**
     * Stores the flags that textarea rows read when they are bound; rows already on screen reflect
     * the change only after they are bound again.
     */
    public void setReadOnly(boolean canEdit, String activityStatus) {
        this.canEdit = canEdit;
        this.activityStatus = activityStatus;
    }

    /**
     * Shows a tip dialog when the span from startTime to endTime is two whole hours or more. Both
     * strings must be non-empty and match yyyy-MM-dd HH:mm, or parse throws. The millisecond
     * difference is divided by 3,600,000 and truncated: 08:00 to 10:00 gives 2 and shows the
     * dialog, 08:00 to 09:59 gives 1 and does not, and an end before the start gives a negative
     * count and no dialog.
     */
    public void judgeDuration(String startTime, String endTime) throws ParseException {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime))//两个都不为空
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置格式
            long start = sdf.parse(startTime).getTime();
            long end = sdf.parse(endTime).getTime();
            long time = (end - start) / (3600 * 1000);
            if (time >= 2) {
                DialogUtil.shoTipDialog(context, "提示", "当前教学活动时长超过两小时，请确认", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }


    /**
     * Copies edits into the entity it was created for. One instance is made per bind, and the next
     * bind of the same view removes it.
     */
    private class MyWatcher implements TextWatcher {
        private final EditText etStuname;
        private final InputEntity item;

        public MyWatcher(EditText etStuname, InputEntity item) {
            this.etStuname = etStuname;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full current text, so a cleared field stores an empty string, not null.
            item.value = s.toString();
            Log.e("afterTextChanged", s.toString());
        }
    }
}
