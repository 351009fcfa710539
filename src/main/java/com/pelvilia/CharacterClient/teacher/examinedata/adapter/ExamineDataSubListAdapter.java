/*
 * Binds ExamineCommonData.CommonEntity records into rows of three label and value pairs. The
 * labels and the fields they show depend on the record type given at construction. Each bind first
 * colours the row from a TimeUtil check of the item's operTime against schEndDate, then fills in
 * the text for that type. setSchEndDate changes the date used by later binds, and rows already on
 * screen keep their colour until they are rebound.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExamineDataSubListAdapter extends BaseQuickAdapter<ExamineCommonData.CommonEntity, BaseViewHolder> {

  public String schEndDate;
  public String recType;
  /**
   * This pattern is passed to TimeUtil together with both dates on every bind.
   */
  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


  public ExamineDataSubListAdapter(@Nullable List<ExamineCommonData.CommonEntity> data, String recType) {
    super(R.layout.item_examinedatasublist, data);
    this.recType = recType;
  }

  public void setSchEndDate(String schEndDate) {
    this.schEndDate = schEndDate;
  }

  @Override
  protected void convert(BaseViewHolder helper, ExamineCommonData.CommonEntity item) {

    // When TimeUtil reports true, all six text views are coloured red, otherwise in the normal
    // text colour, because rows are recycled.
    boolean timeCorrect = TimeUtil.isTimeCorrect(schEndDate, item.operTime, format);
    // getRecyclerView needs the adapter to be attached to a RecyclerView already, because it
    // supplies the resources for the colour. The check always uses operTime, even for types whose
    // displayed date comes from another field.
    int color = getRecyclerView().getResources().getColor(timeCorrect ? R.color.red : R.color.txt_color_3);
    helper.setTextColor(R.id.tv_lable1, color)
        .setTextColor(R.id.tv_value1, color)
        .setTextColor(R.id.tv_lable2, color)
        .setTextColor(R.id.tv_value2, color)
        .setTextColor(R.id.tv_lable3, color)
        .setTextColor(R.id.tv_value3, color);

    // recType must not be null, because a string switch throws on null. Only these five types set
    // text; any other type leaves the labels and values as they were and changes only their
    // colour. mr and operation show operTime as the date, while the other three show their own
    // date field.
    switch (recType) {
      case "mr":
        helper.setText(R.id.tv_lable1, "病人姓名：")
            .setText(R.id.tv_value1, item.mr_pName)

            .setText(R.id.tv_lable2, "病历号：")
            .setText(R.id.tv_value2, item.mr_no)

            .setText(R.id.tv_lable3, "填写日期：")
            .setText(R.id.tv_value3, item.operTime);


        break;
      case "disease":
        helper.setText(R.id.tv_lable1, "病人姓名：")
            .setText(R.id.tv_value1, item.disease_pName)

            .setText(R.id.tv_lable2, "病历号：")
            .setText(R.id.tv_value2, item.disease_mrNo)

            .setText(R.id.tv_lable3, "填写日期：")
            .setText(R.id.tv_value3, item.disease_pDate);


        break;
      case "skill":

        helper.setText(R.id.tv_lable1, "病人姓名：")
            .setText(R.id.tv_value1, item.skill_pName)

            .setText(R.id.tv_lable2, "病历号：")
            .setText(R.id.tv_value2, item.skill_mrNo)

            .setText(R.id.tv_lable3, "填写日期：")
            .setText(R.id.tv_value3, item.skill_operDate);

        break;
      case "operation":

        helper.setText(R.id.tv_lable1, "病人姓名：")
            .setText(R.id.tv_value1, item.operation_pName)

            .setText(R.id.tv_lable2, "病历号：")
            .setText(R.id.tv_value2, item.operation_mrNo)

            .setText(R.id.tv_lable3, "填写日期：")
            .setText(R.id.tv_value3, item.operTime);
        break;
      case "activity":

        helper.setText(R.id.tv_lable1, "主讲人：")
            .setText(R.id.tv_value1, item.activity_speaker)

            .setText(R.id.tv_lable2, "活动形式：")
            .setText(R.id.tv_value2, item.activity_way)

            .setText(R.id.tv_lable3, "填写日期：")
            .setText(R.id.tv_value3, item.activity_date);
        break;
    }


  }


}
