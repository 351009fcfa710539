/*
 * Shows a small dialog for choosing a start-of-work or end-of-work check-in and reports the choice
 * to the hosting context. onAttach picks up the listener when the context implements
 * OnWorkTypeClickListener. onCreateDialog wires three views to onClick, and onClick calls the
 * matching listener method before dismissing.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.pelvilia.CharacterClient.R;

/**
 * @description 选择签到类型对话框，上班或者下班
 */

public class SignTypeDialog extends DialogFragment implements View.OnClickListener {
                                                             
    /**
     * 返回一个实例
     */
    public static SignTypeDialog getInstance() {
        // Stores no arguments, so the instance carries no state beyond the listener found at
        // attach.
        return new SignTypeDialog();
    }
                                                             
    public interface OnWorkTypeClickListener {
        /** 上班被点击*/
        void workTypeClick();
        /** 下班被点击*/
        void unWorkTypeClick();
    }

    private OnWorkTypeClickListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and the two choice
        // buttons then only dismiss the dialog.
        if (context instanceof OnWorkTypeClickListener) listener = (OnWorkTypeClickListener) context;
    }
                                                             
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with its own style is used; the views are looked up after setContentView,
        // since before it findViewById would return null.
        Dialog dialog = new Dialog(getContext(), R.style.CommProgressDialog);
        dialog.setContentView(R.layout.dialog_sign_type);
        View typeWork = dialog.findViewById(R.id.tv_type_work);
        View tvCancel = dialog.findViewById(R.id.tv_cancel);
        View tvUnWork = dialog.findViewById(R.id.tv_un_work_type);

        typeWork.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvUnWork.setOnClickListener(this);

        // Touching outside or pressing back also closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_type_work:
                if (listener != null) listener.workTypeClick();
                dismiss();
                break;
            case R.id.tv_un_work_type:
                if (listener != null) listener.unWorkTypeClick();
                dismiss();
                break;
        }
    }
}
