/*
 * Callback that shows a progress dialog while a request runs: onStart creates it through
 * DialogUtil and onFinish dismisses it, both after the parent's handling. The dialog text comes
 * from the constructor, or from the default if none was given.
 */
package com.pelvilia.CharacterClient.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.pelvilia.CharacterClient.util.DialogUtil;
import com.lzy.okgo.request.base.Request;

public abstract class DialogJsonCallback<T> extends SimpleJsonCallBack<T> {
    private String message;
    private Dialog dialog;
    private Context context;


    public DialogJsonCallback(Context context) {
        this.context = context;
    }

    public DialogJsonCallback(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        showDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismissDialog();
    }

    protected void showDialog() {
        // Returns early when a dialog is already showing, so repeated onStart calls don't stack
        // dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            // An empty or null message is replaced with the Chinese default meaning "loading", and
            // the field keeps it for later calls.
            message = "加载中";
        }
        dialog = DialogUtil.createProgressDialog(context,message);
    }

    protected void dismissDialog() {
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
