package com.pelvilia.CharacterClient.util;

import android.widget.EditText;
import android.widget.TextView;

public class EtUtil {

    /**
     * The view's text, trimmed.
     */
    public static String getETStr(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Puts the cursor after the last character.
     */
    public static void setEtSelection(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
