/*
 * Builds a dialog in the app's dialog style from a layout, puts the given text into its content
 * view, and dismisses when the OK view is tapped.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * A plain dialog showing a text, closed by its button.
 */
public class Mdialog extends Dialog {

    public Mdialog(Context context, String content) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_m);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
