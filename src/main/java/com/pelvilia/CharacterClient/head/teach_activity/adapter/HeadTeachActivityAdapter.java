/*
 * Binds each teaching-activity entry to a row of the item_teaching_exercise layout. convert fills
 * in the name, the date range and the star score, and registers child-click ids for the row's
 * buttons. It also picks the status badge drawable from activityStatus and shows the audit control
 * only for rows in audit whose audit flag is "Y".
 */
package com.pelvilia.CharacterClient.head.teach_activity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TeachActivityEntity;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class HeadTeachActivityAdapter extends BaseQuickAdapter<TeachActivityEntity.DatasBean, BaseViewHolder> {
    public HeadTeachActivityAdapter(@Nullable List<TeachActivityEntity.DatasBean> data) {
        super(R.layout.item_teaching_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachActivityEntity.DatasBean item) {
        // The delete button is visible only when action holds at least one entry. The start and
        // end times appear on two lines, joined by "--".
        helper.setText(R.id.tv_exercise_name, item.activityName)
                .setText(R.id.tv_exercise_date, item.startTime + "--\n" + item.endTime)
                .setGone(R.id.bt_del, item.action != null && item.action.size() > 0);

        StarBar starBar = helper.getView(R.id.starBar);
        // evalScore must hold a number; null or empty (no evaluations yet) shows zero stars.
        // Other non-numeric text makes parseFloat throw.
        starBar.setStarMark(TextUtils.isEmpty(item.evalScore) ? 0f : Float.parseFloat(item.evalScore));

        // Taps on these ids are reported through the adapter's item-child click listener, not
        // handled here.
        helper.addOnClickListener(R.id.tv_show_qr_code).addOnClickListener(R.id.tv_show_score)
                .addOnClickListener(R.id.tv_show_stu).addOnClickListener(R.id.bt_del).addOnClickListener(R.id.rootView);


        // Cleared first because row views are recycled; only the audit branch with audit "Y" shows
        // it again.
        helper.setGone(R.id.audit, false);//一般设置为不可见
        // A status other than these four sets no badge background here.
        if ("audit".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.audit_exercise);
            if ("Y".equals(item.audit)) {
                helper.setGone(R.id.audit, true);
                helper.addOnClickListener(R.id.audit);
            } else {
                helper.setGone(R.id.audit, false);
            }
        } else if ("pass".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.pass);
        } else if ("unpass".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.no_pass);
        } else if ("over".equals(item.activityStatus)) {
            helper.setBackgroundRes(R.id.audit_status, R.drawable.over_exercise);
        }
    }
}
