package com.pelvilia.CharacterClient.util;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

/**
 * The builder MyTimePickerView is made from: the picker library's builder under the app's name.
 */
public class MyTimeBuilder extends TimePickerView.Builder {

    public MyTimeBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        super(context, listener);
    }
}
