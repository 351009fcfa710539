/*
 * Static helpers that build and show dialogs: a progress dialog with an optional message, alert
 * dialogs with one or two buttons, and an Mdialog showing given text. Each helper shows its dialog
 * at once.
 */
package com.pelvilia.CharacterClient.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.Mdialog;

public class DialogUtil {

    public static Dialog createProgressDialog(Context context) {
        return createProgressDialog(context,"");
    }

    public static Dialog createProgressDialog(Context context,String text) {
        // The dialog is already showing when returned, so the caller keeps it to dismiss it later;
        // the back key and touches outside also cancel it.
        Dialog dialog = new Dialog(context, R.style.dialog);

        dialog.setContentView(View.inflate(context, R.layout.dialog_common_pregress, null));
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);

        // Null or empty text hides the message view, and the one-argument form passes "" to take
        // this path.
        if (TextUtils.isEmpty(text)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(text);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.show();

        return dialog;
    }

    /**
     * The listener runs for the positive button, labelled okStr.
     */
    public static void shoTipDialog(Context context, String title, String content, String okStr, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okStr, onClickListener)
                .show();
    }

    /**
     * Only the positive button reaches the caller; the negative button, labelled cance, just
     * dismisses the dialog.
     */
    public static void shoTipDialog(Context context, String title, String content, String okStr,String cance, DialogInterface.OnClickListener onClickListener){
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okStr,onClickListener)
                .setNegativeButton(cance, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void showDialog(Context mContext,String content){
        Mdialog mdialog = new Mdialog(mContext, content);
        mdialog.show();
    }

}
