/*
 * Renders a teaching-activity form as a multi-type list of InputEntity fields and writes user
 * edits back into each entity's value. The delegate maps inputType to one of six layouts, and
 * convert binds each layout by type. Text fields sync through a watcher kept in the view tag, date
 * rows record the start and end times for a two-hour duration check, and spinners store the chosen
 * optionId. Choosing a deptFlow option swaps the speakerFlow row's options, and choosing a
 * speakerFlow option fills the speakerPhone row. setReadOnly must be called before rows are bound,
 * because convert reads canEdit and activityStatus.
 */
package com.pelvilia.CharacterClient.head.teach_activity.adapter;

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
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HeadTeacherExerciseDetailAdapter extends BaseQuickAdapter<InputEntity, BaseViewHolder> {
    /**
     * View-type ids returned by the delegate; each is registered to its own layout in the
     * constructor.
     */
    private static final int ITEMTYPE_TEXT = 1;
    private static final int ITEMTYPE_DATE = 2;
    private static final int ITEMTYPE_SELECT = 3;
    private static final int ITEMTYPE_TEXTAREA = 4;
    private static final int ITEMTYPE_TITLE = 5;
    private static final int ITEMTYPE_IMAGE = 6;
    private Context context;
    private boolean canEdit = false;
    private String activityStatus = "";
    TimeUtil timeUtil = new TimeUtil();
    SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * The last picked values of the rows whose inputId is startTime or endTime. They stay "" until
     * picked, so judgeDuration skips its check until both are set.
     */
    private String startTime = "";
    private String endTime = "";

    private int speakerFlowIndex;
    private int deptFlowIndex;
    /**
     * Adapter position of the speakerPhone row. It stays -1 until a speakerFlow selection finds
     * that row; MyWatcher reads it.
     */
    private int speakerPhoneIndex = -1;

    private SpinnerTypeListener spinnerTypeListener;

    public void setSpinnerTypeListener(SpinnerTypeListener spinnerTypeListener) {
        this.spinnerTypeListener = spinnerTypeListener;
    }

    public HeadTeacherExerciseDetailAdapter(@Nullable List<InputEntity> data, Context context) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<InputEntity>() {
            @Override
            protected int getItemType(InputEntity entity) {
                // A null or unrecognised inputType falls back to the text layout. "select",
                // "combox" and "radio" all share the spinner layout.
                if ("text".equals(entity.inputType)) {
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
                return ITEMTYPE_TEXT;
            }
        });
        getMultiTypeDelegate().registerItemType(ITEMTYPE_TEXT, R.layout.item_typetext)
                .registerItemType(ITEMTYPE_DATE, R.layout.item_typedate)
                .registerItemType(ITEMTYPE_TEXTAREA, R.layout.item_typetextarea)
                .registerItemType(ITEMTYPE_TITLE, R.layout.item_typetitle)
                .registerItemType(ITEMTYPE_SELECT, R.layout.item_typeselect)
                .registerItemType(ITEMTYPE_IMAGE, R.layout.item_typeimagelist);

    }


    @Override
    protected void convert(BaseViewHolder helper, InputEntity item) {
        // Captured before any listener runs, so the selection loops below match against the value
        // as it was when the row was bound.
        String value = item.value;
        switch (helper.getItemViewType()) {
            case ITEMTYPE_TEXT: {
                TextView tvTitle = helper.getView(R.id.tv_title);
                EditText etContent = helper.getView(R.id.et_content);
                tvTitle.setText(item.label);
                // Sets the text and the enabled state from readonly before the watcher is
                // attached.
                setTextChangedListener(etContent, item);
                if (canEdit) {
                    etContent.setClickable(false);
                }

                break;
            }

            case ITEMTYPE_DATE: {
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvContent = helper.getView(R.id.tv_content);
                tvTitle.setText(item.label);
                tvContent.setText(value);

                // Enabled follows readonly, but canEdit then forces the date field off whatever
                // readonly says.
                tvContent.setEnabled(!item.readonly);

                if (canEdit) {
                    tvContent.setEnabled(false);
                    tvContent.setClickable(false);
                }

                // Assumes item.verify is present. A missing dateFmt is written back into the
                // entity as yyyy-MM-dd, so later binds reuse it.
                if (item.verify.dateFmt == null) {
                    item.verify.dateFmt = "yyyy-MM-dd";
                }
                SimpleDateFormat dateformat = new SimpleDateFormat(item.verify.dateFmt, Locale.CHINA);
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact pattern gets the date-and-time picker; any other format
                        // gets the year-month-day picker.
                        if ("yyyy-MM-dd HH:mm".equals(item.verify.dateFmt)) {
                            timeUtil.pickTime(context, tvContent, dateformat, false, true, true, true, true, true, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View view, Date date) {
                                    // The local name hides the field. It holds the formatted pick
                                    // for whichever row was tapped.
                                    String startTime = dateformat.format(date);
                                    tvContent.setText(startTime);
                                    item.value = startTime;
                                    // Only the rows with inputId startTime or endTime update the
                                    // shared fields, but the duration check runs after every pick.
                                    if ("startTime".equals(item.getInputId())) {
                                        HeadTeacherExerciseDetailAdapter.this.startTime = startTime;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        HeadTeacherExerciseDetailAdapter.this.endTime = startTime;
                                    }
                                    // judgeDuration parses with a fixed date-and-time pattern. A
                                    // date-only value therefore throws ParseException, which is
                                    // caught here, and no dialog appears.
                                    try {
                                        judgeDuration(HeadTeacherExerciseDetailAdapter.this.startTime, HeadTeacherExerciseDetailAdapter.this.endTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            // Picks from this branch are still checked by judgeDuration. With a
                            // date-only format its parse throws and is caught.
                            timeUtil.pickYearMonthDay(context, tvContent, dateformat, false, new TimeUtil.onDateSelectListener() {
                                @Override
                                public void onTimeSelect(View view, Date date) {
                                    String startTime = dateformat.format(date);
                                    tvContent.setText(startTime);
                                    item.value = startTime;
                                    if ("startTime".equals(item.getInputId())) {
                                        HeadTeacherExerciseDetailAdapter.this.startTime = startTime;
                                    }
                                    if ("endTime".equals(item.getInputId())) {
                                        HeadTeacherExerciseDetailAdapter.this.endTime = startTime;
                                    }
                                    try {
                                        judgeDuration(HeadTeacherExerciseDetailAdapter.this.startTime, HeadTeacherExerciseDetailAdapter.this.endTime);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });

                break;
            }

            case ITEMTYPE_TEXTAREA: {
                TextView tvTitle = helper.getView(R.id.tv_title);
                EditText etContent = helper.getView(R.id.et_content);
                tvTitle.setText(item.label);

                // Both views are made visible again before the status check, so a recycled row
                // that hid an opinion field does not stay hidden.
                setTextChangedListener(etContent, item);
                tvTitle.setVisibility(View.VISIBLE);
                etContent.setVisibility(View.VISIBLE);
                // The opinion field is hidden when the activity is over or in audit and canEdit is
                // false.
                if (("over".equals(activityStatus) || "audit".equals(activityStatus)) && !canEdit) {
                    if ("opinion".equals(item.getInputId())) {
                        tvTitle.setVisibility(View.GONE);
                        etContent.setVisibility(View.GONE);
                    }
                }

                // Here canEdit enables the text area even when readonly disabled it in
                // setTextChangedListener.
                if (canEdit) {
                    etContent.setEnabled(true);
                    etContent.setClickable(true);
                }

                break;
            }

            case ITEMTYPE_TITLE: {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.label);
                break;
            }

            // Spinner row: the entries are the options' descriptions, and the stored value is the
            // chosen option's optionId.
            case ITEMTYPE_SELECT: {
                TextView tvTitle = helper.getView(R.id.tv_title);
                Spinner spinner = helper.getView(R.id.spinner);
                deptFlowIndex = helper.getAdapterPosition();
                tvTitle.setText(item.label);

                spinner.setEnabled(!item.readonly);
                if (canEdit) {
                    spinner.setEnabled(false);
                }
                final List<OptionsEntity> options = item.options;
                final List<String> desc = new ArrayList<>();
                if (options != null) {

                    for (int i = 0; i < options.size(); i++) {
                        desc.add(options.get(i).optionDesc);
                    }
                    // Closed rows use R.layout.textview. Dropdown rows inflate textview_center and
                    // set its tv text to the description.
                    ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(context, R.layout.textview, desc) {
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = View.inflate(context, R.layout.textview_center, null);
                            }
                            TextView tv = (TextView) convertView.findViewById(R.id.tv);
                            tv.setText(getItem(position));
                            return convertView;
                        }
                    };

                    spinner.setAdapter(mAdapter);

                    // If several optionIds match value, the last match wins; with no match the
                    // spinner keeps its default position.
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).optionId.equals(value)) {
                            spinner.setSelection(i);
                        }
                    }
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            final List<InputEntity> mData = getData();
                            item.setValue(options.get(position).getOptionId());
                            LogUtil.d(TAG, " item.setValue " + options.get(position).getOptionId() + " pos " + helper.getLayoutPosition());
                            // A department pick replaces the speakerFlow row's options with the
                            // chosen department's items. It then rebinds the speakerFlow and
                            // speakerPhone rows through notifyItemChanged, which calls convert
                            // again for them.
                            if ("deptFlow".equals(item.getInputId())) {
                                List<OptionsEntity> deptOptions = options.get(position).items;
                                for (int i = 0; i < mData.size(); i++) {
                                    InputEntity entity = mData.get(i);
                                    if ("speakerFlow".equals(entity.getInputId())) {
                                        LogUtil.d(TAG, " Line-- " + new Throwable().getStackTrace()[0].getLineNumber() + "deptFlow  " + position);
                                        entity.setOptions(deptOptions);
                                        notifyItemChanged(i);
                                    }

                                    if ("speakerPhone".equals(entity.getInputId())) {
                                        LogUtil.d(TAG, " Line-- " + new Throwable().getStackTrace()[0].getLineNumber());
                                        notifyItemChanged(i);
                                    }
                                }
                            }

                            // A speaker pick records the speakerPhone row's position and copies
                            // the speaker's userPhone into that row. An empty userPhone leaves the
                            // row's current value in place.
                            if ("speakerFlow".equals(item.getInputId())) {
                                LogUtil.d(TAG, " speakerFlow " + position);
                                speakerFlowIndex = position;
                                String userPhone = options.get(position).userPhone;
                                Log.e("test", "一口浩然气" + userPhone);
                                for (int i = 0; i < mData.size(); i++) {
                                    InputEntity entity = mData.get(i);
                                    if ("speakerPhone".equals(entity.getInputId())) {
                                        speakerPhoneIndex = i;
                                        // Hides the outer value and reads the speakerPhone row's
                                        // own current value.
                                        String value = mData.get(i).getValue();
                                        Log.e("test", "千里快哉风" + value);
                                        if (userPhone.equals("")) {
                                            entity.value = value;
                                        } else {
                                            entity.value = userPhone;
                                        }


                                        LogUtil.d(TAG, " Line-- " + new Throwable().getStackTrace()[0].getLineNumber() + "i " + i);
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // The adapter and the selection are applied again now that the listener is
                    // attached.
                    spinner.setAdapter(mAdapter);
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).getOptionId().equals(value)) {
                            LogUtil.d(TAG, " options.size()  " + value);
                            spinner.setSelection(i);
                        }
                    }
                } else {
                    // With no options, both the listener and the entries are cleared. A recycled
                    // spinner then neither shows nor writes another row's choices.
                    spinner.setOnItemSelectedListener(null);
                    spinner.setAdapter(null);
                }

                break;
            }

            case ITEMTYPE_IMAGE: {
                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.label);
                // Shows the raw value string in tv_value; no image loading happens in this
                // adapter.
                helper.setText(R.id.tv_value, item.value);
                break;
            }

            default: {
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.label);
                break;
            }
        }
    }

    /**
     * Binds an EditText to one item. The old watcher kept in the view tag is removed first.
     * Otherwise setText on a recycled view would fire it and write this row's text into the
     * previous item. The new watcher is added only after setText, so the initial fill does not
     * trigger it.
     */
    private void setTextChangedListener(EditText etContent, InputEntity item) {
        if (etContent.getTag() instanceof MyWatcher) {
            etContent.removeTextChangedListener((MyWatcher) etContent.getTag());
            Log.e("removeTextChanged", "removeTextChangedListener");
        }
        etContent.setText(item.value);
        etContent.setEnabled(!item.readonly);
        MyWatcher myWatcher = new MyWatcher(etContent, item);
        etContent.addTextChangedListener(myWatcher);
        etContent.setTag(myWatcher);
    }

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

        /**
         * Keeps the bound item's value in step with every edit. The row labelled 联系方式 also copies
         * its text into the item at speakerPhoneIndex, once that index has been recorded.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // mData is the adapter's backing list, so the copy below reaches the speakerPhone
            // entity directly. That row's view shows it only when it is next bound.
            item.value = s.toString();
            Log.e("afterTextChanged", s.toString());
            if (item.getLabel().equals("联系方式") && speakerPhoneIndex >= 0) {
                mData.get(speakerPhoneIndex).setValue(s.toString());
            }
        }
    }

    /**
     * Stores the flags that convert reads. It does not refresh existing rows, so rows already on
     * screen change only when they are rebound.
     */
    public void setReadOnly(boolean canEdit, String activityStatus) {
        this.canEdit = canEdit;
        this.activityStatus = activityStatus;
    }


    //判断两个日期时间差大于两小时提示
    public void judgeDuration(String startTime, String endTime) throws ParseException {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long startday = dateformat1.parse(startTime).getTime();
            long endday = dateformat1.parse(endTime).getTime();
            long tomrrow = (endday - startday) / (60 * 60 * 1000);
            Log.e("test", "tomrrow" + tomrrow);
            if (tomrrow >= 2) {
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
     * Callback type that setSpinnerTypeListener stores; changeType receives a type string.
     */
    public interface SpinnerTypeListener {
        public void changeType(String type);
    }
}
