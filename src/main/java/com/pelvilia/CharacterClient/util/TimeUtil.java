package com.pelvilia.CharacterClient.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date pickers. The picker opens on the date shown in textView (read with format), or on today
 * when it is empty, null or unreadable; the chosen date goes to the listener, which shows it.
 * isDialog (false at every caller) asks for the picker as a centred dialog instead of a bottom
 * sheet; the picker library used here has the one form only.
 */
public class TimeUtil {

    public interface onDateSelectListener {
        void onTimeSelect(View v, Date date);
    }

    public void pickYearMonth(Activity activity, TextView textView, SimpleDateFormat format, onDateSelectListener listener) {
        show(activity, textView, format, false, new boolean[]{true, true, false, false, false, false}, listener);
    }

    public void pickYearMonthDay(Context context, TextView textView, SimpleDateFormat format, onDateSelectListener listener) {
        pickYearMonthDay(context, textView, format, false, listener);
    }

    public void pickYearMonthDay(Context context, TextView textView, SimpleDateFormat format, boolean isDialog, onDateSelectListener listener) {
        show(context, textView, format, isDialog, new boolean[]{true, true, true, false, false, false}, listener);
    }

    public void pickTime(Context context, TextView textView, SimpleDateFormat format, boolean isDialog,
                         boolean year, boolean month, boolean day, boolean hours, boolean minute, boolean seconds,
                         onDateSelectListener listener) {
        show(context, textView, format, isDialog, new boolean[]{year, month, day, hours, minute, seconds}, listener);
    }

    private void show(Context context, TextView textView, SimpleDateFormat format, boolean isDialog, boolean[] type,
                      final onDateSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        if (textView != null && !TextUtils.isEmpty(textView.getText())) {
            try {
                calendar.setTime(format.parse(textView.getText().toString()));
            } catch (ParseException ignored) {
                // not a date yet (a hint text): start from today
            }
        }
        TimePickerView pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) {
                    listener.onTimeSelect(v, date);
                }
            }
        }).setType(type).setDate(calendar).build();
        pickerView.show();
    }

    /**
     * True when the record's time (operTime) falls after the end of the rotation (schEndDate),
     * both read with format; false when either is missing or unreadable.
     */
    public static boolean isTimeCorrect(String schEndDate, String operTime, SimpleDateFormat format) {
        if (TextUtils.isEmpty(schEndDate) || TextUtils.isEmpty(operTime)) {
            return false;
        }
        try {
            return format.parse(operTime).after(format.parse(schEndDate));
        } catch (ParseException e) {
            return false;
        }
    }
}
