/*
 * Extends the time picker with optional upper and lower date bounds. When either bound is set,
 * onClick takes over the buttons. A view tagged "submit" calls returnData, and any other click
 * dismisses. With no bounds it defers to the base picker. isDateCorrect lets callers test a chosen
 * date against the bounds.
 */
package com.pelvilia.CharacterClient.util;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

public class MyTimePickerView extends TimePickerView {


    private Date maxDate;
    private Date minDate;

    public Date getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public Date getMinDate() {
        return minDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public MyTimePickerView(MyTimeBuilder myTimeBuilder) {
        super(myTimeBuilder);
    }

    public View getContainer() {
        return contentContainer;
    }

    @Override
    public void onClick(View v) {
        // Setting just one bound is enough to switch to this handling. Any tag other than "submit"
        // is treated as cancel.
        if (maxDate != null || minDate != null) {
            String tag = (String) v.getTag();
            if (tag.equals("submit")) {
                returnData();
            } else {
                dismiss();
            }
        } else {
            super.onClick(v);
        }

    }

    /**
     * Both bounds are inclusive and a null bound is skipped. For example, with maxDate at 1000 ms,
     * a date of 1000 passes and 1001 fails.
     */
    public boolean isDateCorrect(Date date) {

        long timeInMillis = date.getTime();

        boolean heX = true; //合理

        if (maxDate != null && maxDate.getTime() < timeInMillis) {
            heX = false;
        }
        if (minDate != null && minDate.getTime() > timeInMillis) {
            heX = false;
        }
        return heX;
    }
}
