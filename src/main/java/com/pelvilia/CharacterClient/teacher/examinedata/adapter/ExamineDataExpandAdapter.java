/*
 * Draws a two-level list of doctor rows (type 0, item_examinedata) and record rows (type 1,
 * item_stulist), choosing the layout and the binding by each item's view type. Type 0 rows show
 * name, grade with a 级 suffix, specialty and count in both headers, and show one header according
 * to the expanded state. Type 1 rows show dates, department, percent, score and status, and colour
 * a progress ring and a status badge from these values.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

public class ExamineDataExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  public static final int TYPE_LEVEL_1 = 1;
  public static final int TYPE_LEVEL_0 = 0;
  private final Context mContext;

  public ExamineDataExpandAdapter(List<MultiItemEntity> data, Context context) {
    super(data);
    mContext = context;
    // Each item's getItemType value picks one of these layouts, and convert casts the item to the
    // matching class. A type 0 item must therefore be a DoctorListBean and a type 1 item a
    // DatasBean, or a ClassCastException follows.
    addItemType(TYPE_LEVEL_0, R.layout.item_examinedata);
    addItemType(TYPE_LEVEL_1, R.layout.item_stulist);
  }

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {

    switch (helper.getItemViewType()) {
      case TYPE_LEVEL_0:
        ExamineDataEntity.DoctorListBean doctorListBean = (ExamineDataEntity.DoctorListBean) item;

        helper.setText(R.id.tv_name, doctorListBean.doctorName)
            .setText(R.id.tv_name_exp, doctorListBean.doctorName)
            .setText(R.id.tv_grade, doctorListBean.sessionNumber + "级")
            .setText(R.id.tv_grade_exp, doctorListBean.sessionNumber + "级")
            .setText(R.id.tv_train_spe, doctorListBean.trainingSpeName)
            .setText(R.id.tv_train_spe_exp, doctorListBean.trainingSpeName)
            .setText(R.id.tv_num, doctorListBean.qty)
            .setText(R.id.tv_num_exp, doctorListBean.qty)
            .setGone(R.id.rl_cos, !doctorListBean.isExpanded())
            .setGone(R.id.rl_expand, doctorListBean.isExpanded());

        break;
      case TYPE_LEVEL_1:

        StudentListEntity.DatasBean recsBean = (StudentListEntity.DatasBean) item;
        // The start date ends with the 至 separator so it reads together with the end date in the
        // next view. An empty or null score shows the 暂无 placeholder instead.
        helper.setText(R.id.tv_start_time, recsBean.schStartDate + " 至 ")
            .setText(R.id.tv_end_time, recsBean.schEndDate)
            .setText(R.id.tv_round_dept, recsBean.schDeptName)
            .setText(R.id.tv_round_percent, recsBean.per)
            .setText(R.id.tv_score, TextUtils.isEmpty(recsBean.schScore) ? "暂无" : recsBean.schScore)
            .setText(R.id.tv_sign, recsBean.schStatus);

        DonutProgress donut_progress = helper.getView(R.id.donut_progress);
        // per must be a numeric string: null throws NullPointerException and other text throws
        // NumberFormatException. Below 100 the ring uses one finished/unfinished colour pair. At
        // 100 or more both strokes share a single colour, so per "100" gives a one-colour ring.
        float per = Float.parseFloat(recsBean.per);

        donut_progress.setProgress(per);
        if (per < 100) {
          donut_progress.setFinishedStrokeColor(0xFFFFB844);
          donut_progress.setUnfinishedStrokeColor(0xFFFFECCC);
        } else {
          donut_progress.setFinishedStrokeColor(0xFF5BA7FF);
          donut_progress.setUnfinishedStrokeColor(0xFF5BA7FF);
        }

        TextView tv_sign1 = helper.getView(R.id.tv_sign);
        // schStatus must not be null, because a string switch throws on null. Any status other
        // than the three listed gets the same badge as 已出科.
        switch (recsBean.schStatus) {
          case "已出科":
            tv_sign1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
            break;
          case "未入科":
            tv_sign1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_notck));
            break;
          case "轮转中":
            tv_sign1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_roungding));
            break;
          default:
            tv_sign1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
            break;
        }
        break;
    }

  }


}
