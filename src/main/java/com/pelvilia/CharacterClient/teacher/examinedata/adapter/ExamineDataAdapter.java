/*
 * Shows one row per doctor from a DoctorListBean list in the item_examinedata layout, with a
 * collapsed and an expanded header, and expands a row in place on demand. Tapping the collapsed
 * header requests that doctor's student list from the server. On success it flips the row's
 * isExpand flag, binds a nested TestAdapter to the row's inner RecyclerView and rebinds the row.
 * Tapping the expanded header flips the flag back with no request. The flag lives on the data
 * item, so a row's open or closed state survives view recycling.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamineDataAdapter extends BaseQuickAdapter<ExamineDataEntity.DoctorListBean, BaseViewHolder> {

    private Context context;
    private List<String> text;
    private OnCosItemClickListener onCosItemClickListener;

    public interface OnCosItemClickListener {
        void onCosItemClick(RecyclerView recyclerView, int position);
    }

    public ExamineDataAdapter(@Nullable List<ExamineDataEntity.DoctorListBean> data, Context context) {
        super(R.layout.item_examinedata, data);
        this.context = context;
        text = new ArrayList<>();
        text.add("adfadfasfdasf");
        text.add("adfadfasfdasf");
        text.add("adfadfasfdasf");
        text.add("adfadfasfdasf");
    }

    public ExamineDataAdapter(@Nullable List<ExamineDataEntity.DoctorListBean> data) {
        super(R.layout.item_examinedata, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineDataEntity.DoctorListBean item) {

        // setGone shows a view when its flag is true. A collapsed row therefore shows rl_cos and
        // hides rl_expand and the inner list, and an expanded row shows the reverse.
        helper.setText(R.id.tv_name, item.doctorName)
                .setText(R.id.tv_name_exp, item.doctorName)
                .setText(R.id.tv_grade, item.sessionNumber)
                .setText(R.id.tv_grade_exp, item.sessionNumber)
                .setText(R.id.tv_train_spe, item.trainingSpeName)
                .setText(R.id.tv_train_spe_exp, item.trainingSpeName)
                .setGone(R.id.rl_cos, !item.isExpand)
                .setGone(R.id.rl_expand, item.isExpand)
                .setGone(R.id.recycleView, item.isExpand);

        final View rl_cos = helper.getView(R.id.rl_cos);
        final View rl_expand = helper.getView(R.id.rl_expand);

        RecyclerView recyclerView = helper.getView(R.id.recycleView);

        // The inner list needs a layout manager before TestAdapter is bound to it on a later
        // click, and this replaces it on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        rl_cos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The request carries the signed-in user's userFlow and roleId from SPUtil and
                // this row's doctorFlow, and is tagged with this click listener instance.
                OkGo.<StudentListEntity>get(HttpConfig.BASEURL + "/teacher/studentList")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("doctorFlow", item.doctorFlow)
                        .params("roleId", SPUtil.getRoleId())
                        .execute(new DialogJsonCallback<StudentListEntity>(context) {

                            @Override
                            public void onSuccess(Response<StudentListEntity> response) {
                                // The flag flips only after a successful response.
                                // notifyItemChanged then makes convert run again, so the setGone
                                // calls above swap the headers.
                                item.isExpand = !item.isExpand;
                                TestAdapter testAdapter = new TestAdapter(text);
                                testAdapter.bindToRecyclerView(recyclerView);
                                testAdapter.notifyDataSetChanged();
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                        });
                 
            }
        });
        
        rl_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isExpand = !item.isExpand;
                notifyItemChanged(helper.getAdapterPosition());

            }
        });


    }

    public void setOnCosItemClickInter(OnCosItemClickListener listener) {
        this.onCosItemClickListener = listener;

    }


}
