/*
 * Lists record types with each type's name, the count not yet audited, and an icon looked up by
 * the type id.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;

import java.util.List;

public class ExamineDataFunListAdapter extends BaseQuickAdapter<StudentListEntity.RecTypeListBean, BaseViewHolder> {

  private ArrayMap<String, Integer> picmap = new ArrayMap<>();


  public ExamineDataFunListAdapter(@Nullable List<StudentListEntity.RecTypeListBean> data) {
    super(R.layout.item_examinedatafunlist, data);
    // Maps each typeId string to its icon. The second MINI-CEX put stores the same value again, so
    // nine keys remain, and keys match case-sensitively.
    picmap.put("mr", R.drawable.ic_teacher_dbl);
    picmap.put("disease", R.drawable.ic_teacher_disease);
    picmap.put("skill", R.drawable.ic_skill);
    picmap.put("operation", R.drawable.ic_operation);
    picmap.put("activity", R.drawable.ic_activity);
    picmap.put("DOPS", R.drawable.ic_teacher_clinical);
    picmap.put("MINI-CEX", R.drawable.ic_teacher_mini);
    picmap.put("AfterEvaluation", R.drawable.ic_teacher_ckkh);
    picmap.put("MINI-CEX", R.drawable.ic_teacher_mini);
    picmap.put("MonthEval", R.drawable.ic_monthaudit);
  }

  @Override
  protected void convert(BaseViewHolder helper, StudentListEntity.RecTypeListBean item) {

    helper.setText(R.id.tv_type, item.typeName)
        .setText(R.id.tv_not_audit_num, item.notAuditNum);

    ((ImageView) helper.getView(R.id.ic_type)).setImageResource(picmap.get(item.typeId));
  }



}
