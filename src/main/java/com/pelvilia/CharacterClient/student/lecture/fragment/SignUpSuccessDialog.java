/*
 * Shows a one-message dialog. getInstance stores the text in the fragment's arguments, and
 * onCreateDialog builds a styled Dialog from dialog_sign_up_success, writes the text into tv_msg
 * and closes when tv_confirm is tapped.
 */
package com.pelvilia.CharacterClient.student.lecture.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * Tells the user the lecture registration went through, with the server's message.
 */
public class SignUpSuccessDialog extends DialogFragment {

    /**
     * The message goes through the arguments rather than a field so that it survives when the
     * system recreates the fragment, since arguments are restored with it.
     */
    public static SignUpSuccessDialog getInstance(String msg) {
        SignUpSuccessDialog dialog = new SignUpSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with a custom style is built, so the layout supplies all of the content
        // and buttons.
        Dialog dialog = new Dialog(getContext(), R.style.CommProgressDialog);
        dialog.setContentView(R.layout.dialog_sign_up_success);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(getArguments().getString("msg"));
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the DialogFragment's dismiss, so the fragment is removed together with
                // the dialog.
                dismiss();
            }
        });
        return dialog;
    }
}
