/*
 * Binds StudentListEntity.DatasBean records into item_stulist rows showing a date range, the
 * department, the score and a progress ring.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

public class StudentListAdapter extends BaseQuickAdapter<StudentListEntity.DatasBean, BaseViewHolder> {


  
  public StudentListAdapter(@Nullable List<StudentListEntity.DatasBean> data) {
    super(R.layout.item_stulist, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, StudentListEntity.DatasBean item) {

    // The dates are joined as start--end in one view, and the score is shown as given, with no
    // placeholder.
    helper.setText(R.id.tv_time, item.schStartDate + "--" + item.schEndDate)
        .setText(R.id.tv_round_dept, item.schDeptName)
        .setText(R.id.tv_score, item.schScore);

    DonutProgress donut_progress = helper.getView(R.id.donut_progress);
    // per must parse as a float, or parseFloat throws. Below 100 the ring uses one colour pair; at
    // 100 or more a single colour is used for both strokes.
    float per = Float.parseFloat(item.per);

    donut_progress.setProgress(per);
    if (per < 100) {
      donut_progress.setFinishedStrokeColor(0xFFFFB844);
      donut_progress.setUnfinishedStrokeColor(0xFFFFECCC);
    } else {
      donut_progress.setFinishedStrokeColor(0xFF5BA7FF);
      donut_progress.setUnfinishedStrokeColor(0xFF5BA7FF);
    }

  }


}
