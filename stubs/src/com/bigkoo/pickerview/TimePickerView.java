// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), written from the
// app's calls: a date/time picker dialog of NumberPickers (year, month, day, hour, minute, second as
// setType chooses) between a "cancel" and a "submit" button (their view tags).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar shown = Calendar.getInstance();

    public TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.addView(button("取消", TAG_CANCEL));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button("确定", TAG_SUBMIT));
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            final int index = i;
            // Platform NumberPickers take the place of the library's own WheelView wheels, so the
            // look and scrolling differ from the real picker.
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int day = shown.get(Calendar.DAY_OF_MONTH);
                    if (index < 2) shown.set(Calendar.DAY_OF_MONTH, 1);
                    shown.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                    if (index < 2) shown.set(Calendar.DAY_OF_MONTH,
                            Math.min(day, shown.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    refresh();
                }
            });
            wheels.addView(pickers[i]);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            wheels.addView(label);
        }
        contentContainer.addView(wheels);
        if (builder.date != null) shown.setTimeInMillis(builder.date.getTimeInMillis());
        refresh();
    }

    private TextView button(String text, String tag) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(0xFF057DFF);
        button.setTextSize(16);
        button.setPadding(40, 30, 40, 30);
        button.setOnClickListener(this);
        return button;
    }

    /** Puts the wheels on the shown date (years 1900 to 2100). */
    private void refresh() {
        int[] max = {2100, 12, shown.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] min = {1900, 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setValue(shown.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** "submit" hands the date on and closes the picker; any other button closes it. */
    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    /** Gives the shown date to the select listener (no view: the picker is opened with show()). */
    public void returnData() {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(shown.getTime(), null);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The date the picker opens on (default: now). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
