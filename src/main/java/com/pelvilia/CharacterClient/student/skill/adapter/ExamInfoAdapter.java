/*
 * Lists the stations of an exam using two row layouts, chosen per entry. Stations without a room
 * size get a plain layout with name and content. Stations with a room size also get the room,
 * queue and status display used by AllHomeAdapter, plus an all_tv click target. The delegate
 * registered in the constructor makes the type choice, and convert branches on the resulting view
 * type. Every row also has connector views above and below, trimmed at the ends of the list.
 */
package com.pelvilia.CharacterClient.student.skill.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.ExamInfoEntity;

import java.util.List;

public class ExamInfoAdapter extends BaseQuickAdapter<ExamInfoEntity.StationsBean, BaseViewHolder> {
    /**
     * Item view types returned by the delegate; each must match a layout registered in the
     * constructor.
     */
    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;

    /**
     * Used only by the TYPE_B branch, to format the room and waiting-count strings.
     */
    private Context context;

    public ExamInfoAdapter(Context context, @Nullable List<ExamInfoEntity.StationsBean> data) {
        // No layout id is passed here because the layouts come from the multi-type delegate
        // registered below.
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ExamInfoEntity.StationsBean>() {
            @Override
            protected int getItemType(ExamInfoEntity.StationsBean stationsBean) {
                // An empty or null roomSize, or the exact text "0", selects the short layout. For
                // example "0" gives TYPE_A and "2" gives TYPE_B, while "00" also gives TYPE_B
                // because the test is a plain string match.
                if (TextUtils.isEmpty(stationsBean.roomSize) || "0".equals(stationsBean.roomSize)) {
                    return TYPE_A;
                } else {
                    return TYPE_B;
                }
            }
        });
        // Maps each type to its layout; convert relies on the TYPE_B layout containing the room,
        // queue and status views, and never asks the TYPE_A layout for them.
        getMultiTypeDelegate().registerItemType(TYPE_A, R.layout.item_exam_info_type_a)
                .registerItemType(TYPE_B, R.layout.item_exam_info_type_b);

    }


    @Override
    protected void convert(BaseViewHolder helper, ExamInfoEntity.StationsBean item) {
        // Position decides the connector lines. With three rows, row 0 hides short_top, row 2
        // hides short_bottom and row 1 shows both. With a single row only the first branch runs,
        // so its bottom connector stays visible.
        int pos = helper.getAdapterPosition();
        if (pos == 0) {
            //第一个
            helper.setVisible(R.id.short_top, false);
            helper.setVisible(R.id.short_bottom, true);
        } else if (pos == getData().size() - 1) {
            //最后一个
            helper.setVisible(R.id.short_bottom, false);
            helper.setVisible(R.id.short_top, true);
        } else {
            helper.setVisible(R.id.short_top, true);
            helper.setVisible(R.id.short_bottom, true);
        }
        // Branches on the type the delegate chose, so TYPE_A rows never touch the room or status
        // views that only the TYPE_B layout binds.
        switch (helper.getItemViewType()) {
            case TYPE_A:
                helper
                        .setText(R.id.num_tv, item.stationName)
                        .setText(R.id.content_tv, item.examinedContent);

                break;
            case TYPE_B:
                helper
                        .setText(R.id.num_tv, item.stationName)
                        .setText(R.id.content_tv, item.examinedContent)
                        .setText(R.id.roomNum_tv, context.getString(R.string.exam_room, item.roomName))
                        .setText(R.id.waitNum_tv, context.getString(R.string.wait_total_num, item.peopleCount))
                        .addOnClickListener(R.id.cancel_tv)
                        .addOnClickListener(R.id.paidui_tv)
                        .addOnClickListener(R.id.all_tv);


                // Same status rules as AllHomeAdapter; a null flag matches nothing because the
                // literal is compared first.
                if ("N".equals(item.canClick)) {
                    if ("Assessment".equals(item.examStatusId)) {
                        //已完成
                        helper.setVisible(R.id.yishenhe_iv, true)
                                .setGone(R.id.group_waiting, false)
                                .setGone(R.id.paidui_tv, false);
                    } else if ("StayAssessment".equals(item.examStatusId)) {
                        //被延迟
                        if ("Y".equals(item.showBtn)) {
                            // The background depends on canClick: button_paiduihui here,
                            // button_huangpaidui under canClick "Y".
                            helper.setGone(R.id.paidui_tv, true)
                                    .setBackgroundRes(R.id.paidui_tv, R.drawable.button_paiduihui);
                        } else {
                            helper.setGone(R.id.paidui_tv, false);
                        }
                        helper
                                .setGone(R.id.yishenhe_iv, false)
                                .setGone(R.id.group_waiting, false);
                    } else if ("AssessIng".equals(item.examStatusId)) {
                        //自己正在考试
                        helper
                                .setGone(R.id.group_waiting, true)
                                .setGone(R.id.yishenhe_iv, false)
                                .setGone(R.id.paidui_tv, false)
                                .setVisible(R.id.cancel_tv, false)
                                .setText(R.id.needWait_tv, R.string.examing);
                    }
                } else if ("Y".equals(item.canClick)) {
                    //可以点击
                    if ("StayAssessment".equals(item.examStatusId)) {
                        //延迟中
                        if ("Y".equals(item.showBtn)) {
                            helper.setGone(R.id.paidui_tv, true)
                                    .setBackgroundRes(R.id.paidui_tv, R.drawable.button_huangpaidui);
                        } else {
                            helper.setGone(R.id.paidui_tv, false);
                        }
                        helper.setGone(R.id.yishenhe_iv, false)
                                .setGone(R.id.group_waiting, false);
                    } else if ("Waiting".equals(item.examStatusId)) {
                        //等候中
                        helper.setGone(R.id.group_waiting, true)
                                .setGone(R.id.paidui_tv, false)
                                .setGone(R.id.yishenhe_iv, false)
                                .setText(R.id.needWait_tv, context.getString(R.string.need_wait_person_num, item.waitingCount))
                                .setVisible(R.id.cancel_tv, true);
                    }
                }
                break;
        }


    }


}
