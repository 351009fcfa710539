/*
 * Shows a two-level list in one RecyclerView adapter. Level 0 rows are doctor entries and level 1
 * rows are rotation entries. Each item's view type selects its layout and branch in convert. A
 * doctor row fills both its collapsed and expanded views and shows one of them according to
 * isExpanded. A rotation row shows dates, department, score and status; its percentage string
 * drives a donut progress ring, and its status text picks a badge background.
 */
package com.pelvilia.CharacterClient.head.trainmanage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.TrainStudentListEntity;
import com.pelvilia.CharacterClient.head.model.TrainUserListEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

/**
 * 带教管理-学员列表多条目适配器
 */

public class TrainStudentExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These constants must equal the item type each MultiItemEntity reports, or no layout is
     * registered for that item.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Kept only to resolve the status badge drawables.
     */
    private final Context mContext;

    public TrainStudentExpandAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        mContext = context;
        addItemType(TYPE_LEVEL_0, R.layout.item_train_user);
        addItemType(TYPE_LEVEL_1, R.layout.item_train_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TrainUserListEntity.DoctorListBean bean = (TrainUserListEntity.DoctorListBean) item;
                // The collapsed and expanded views show the same name, grade, specialty and count.
                // The two setGone calls hide the collapsed view when expanded and the expanded
                // view when collapsed, so exactly one is visible.
                helper.setText(R.id.tv_name, bean.doctorName)
                        .setText(R.id.tv_name_exp, bean.doctorName)
                        .setText(R.id.tv_grade, bean.sessionNumber+"级")
                        .setText(R.id.tv_grade_exp, bean.sessionNumber+"级")
                        .setText(R.id.tv_train_spe, bean.trainingSpeName)
                        .setText(R.id.tv_train_spe_exp, bean.trainingSpeName)
                        .setText(R.id.tv_num, bean.qty)
                        .setText(R.id.tv_num_exp, bean.qty)
                        .setGone(R.id.rl_cos,!bean.isExpanded())
                        .setGone(R.id.rl_expand,bean.isExpanded());

                break;
            case TYPE_LEVEL_1:
                // The cast holds only if every level 1 item is a TrainStudentListEntity.DatasBean.
                TrainStudentListEntity.DatasBean bean1 = (TrainStudentListEntity.DatasBean) item;
                helper.setText(R.id.tv_start_time,bean1.schStartDate+" 至 ")
                        .setText(R.id.tv_end_time,bean1.schEndDate)
                        .setText(R.id.tv_round_dept,bean1.schDeptName)
                        .setText(R.id.tv_round_percent,bean1.per)
        .setText(R.id.tv_score, TextUtils.isEmpty(bean1.schScore) ? "暂无" : bean1.schScore)
                        .setText(R.id.tv_sign,bean1.schStatus);

                DonutProgress progress = helper.getView(R.id.donut_progress);
                // per must be a numeric string; null or non-numeric text makes parseFloat throw.
                // For example, "75.5" sets the ring to 75.5.
                float per = Float.parseFloat(bean1.per);
                progress.setProgress(per);
                // Below 100 the ring uses a different color for each stroke; at 100 or more both
                // strokes get the same color, so the ring looks uniform.
                if (per<100){
                    progress.setFinishedStrokeColor(0xFFFFB844);
                    progress.setUnfinishedStrokeColor(0xFFFFECCC);
                }else {
                    progress.setFinishedStrokeColor(0xFF5BA7FF);
                    progress.setUnfinishedStrokeColor(0xFF5BA7FF);
                }
                TextView tv_sign = helper.getView(R.id.tv_sign);
                // Switching on a null schStatus throws NullPointerException, and any status not
                // listed gets the same background as "已出科".
                switch (bean1.schStatus){//已出科  未入科 轮转中
                    case "已出科":
                        tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                        break;
                    case "未入科":
                        tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_notck));
                        break;
                    case "轮转中":
                        tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_roungding));
                        break;
                    default:tv_sign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                        break;
                }
                break;
        }
    }
}
