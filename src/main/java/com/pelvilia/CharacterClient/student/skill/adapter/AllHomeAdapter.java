/*
 * Binds each station entry to an item_all_home row, showing its room and head count, then picks
 * which status views appear from two server flags, canClick and examStatusId. The rows expose
 * cancel_tv and paidui_tv as child-click targets, so whoever registers the adapter's child-click
 * listener handles those clicks. In the helper, setGone(id, true) shows a view and false removes
 * it from the layout, while setVisible(id, false) hides a view but keeps its space.
 */
package com.pelvilia.CharacterClient.student.skill.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.AllRoomEntity;

import java.util.List;

public class AllHomeAdapter extends BaseQuickAdapter<AllRoomEntity.StationsBean, BaseViewHolder> {
    private Context context;

    /**
     * The context is kept only to format the exam_room, wait_total_num and need_wait_person_num
     * strings; the list may be null, as annotated.
     */
    public AllHomeAdapter(Context context, @Nullable List<AllRoomEntity.StationsBean> data) {
        super(R.layout.item_all_home, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllRoomEntity.StationsBean item) {
        // Both click registrations run for every row, even when the status rules below hide those
        // views; a gone or invisible view receives no clicks.
        helper.setText(R.id.roomNum_tv, context.getString(R.string.exam_room, item.roomName))
                .setText(R.id.waitNum_tv, context.getString(R.string.wait_total_num, item.peopleCount))
                .addOnClickListener(R.id.cancel_tv)
                .addOnClickListener(R.id.paidui_tv);


        // Each flag is compared with the literal first, so a null canClick, examStatusId or
        // showBtn raises no NullPointerException and matches no branch.
        if ("N".equals(item.canClick)) {
            if ("Assessment".equals(item.examStatusId)) {
                //已完成
                helper.setGone(R.id.yishenhe_iv, true)
                        .setGone(R.id.group_waiting, false)
                        .setGone(R.id.paidui_tv, false);
            } else if ("StayAssessment".equals(item.examStatusId)) {
                //被延迟
                if ("Y".equals(item.showBtn)) {
                    // When canClick is "N", a delayed station with showBtn "Y" gets the
                    // button_paiduihui background; the canClick "Y" branch below uses
                    // button_huangpaidui for the same status.
                    helper.setGone(R.id.paidui_tv, true)
                            .setBackgroundRes(R.id.paidui_tv, R.drawable.button_paiduihui);
                } else {
                    helper.setGone(R.id.paidui_tv, false);
                }
                // In both delayed cases the reviewed icon and the waiting group are removed,
                // whatever showBtn holds.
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
    }
}
