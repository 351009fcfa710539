/*
 * Confirms a flip of a rating's validity and, on confirm, hands its own arguments back to the
 * target fragment's onActivityResult with RESULT_OK. The target fragment must be set before the
 * dialog is shown, and it does the flip itself.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether a rating's validity should be flipped. On confirm it hands resultFlow, isEffective
 * (the current value) and position back to the target fragment's onActivityResult.
 */
public class ExerciseConfirmDialog extends DialogFragment {

    /**
     * The position lets the target find the row to update once the confirm comes back.
     */
    public static ExerciseConfirmDialog getInstance(String resultFlow, String isEffective, int position) {
        ExerciseConfirmDialog dialog = new ExerciseConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("resultFlow", resultFlow);
        bundle.putString("isEffective", isEffective);
        bundle.putInt("position", position);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // "Y" means currently effective, so the question is about setting it invalid; any other
        // value, null included, asks about setting it valid.
        String message = "Y".equals(args.getString("isEffective")) ? "确定将该评价设为无效？" : "确定将该评价设为有效？";
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // The original arguments go back unchanged, so the receiver gets the
                        // current isEffective, not the flipped one.
                        intent.putExtras(args);
                        // Called directly on the target fragment; a missing target fragment makes
                        // this call fail.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    }
                })
                .create();
    }
}
