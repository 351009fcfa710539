/*
 * Shows a picture loaded from pushImgUrl in a dialog with the given theme. Tapping the picture
 * asks the system to view androidDownUrl and then dismisses; the close view only dismisses.
 */
package com.pelvilia.CharacterClient.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;

/**
 * Promotion of another app: its picture; tapping it opens the download address in the browser,
 * the close icon dismisses.
 */
public class PushDialog extends Dialog {

    public PushDialog(final Context context, int themeResId, final String androidDownUrl, String pushImgUrl) {
        super(context, themeResId);
        setContentView(R.layout.dialog_push);
        ImageView ivPush = (ImageView) findViewById(R.id.iv_push);
        ImageLoadUtil.showImage(context, pushImgUrl, ivPush, R.drawable.ic_holder_notice);
        ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets whichever installed app handles the address open it; the dialog
                // is dismissed after the activity is started.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(androidDownUrl)));
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
