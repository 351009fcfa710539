/*
 * Lists the scored items of one evaluation record. The recFlow and gradeType extras set by
 * startActivity are posted, together with the user's flow, to /kzr/gradeDetail. The titles in the
 * response and their items are flattened into a single list for EvaluationDetailAdapter, and the
 * total score is shown in a footer appended below the list.
 */
package com.pelvilia.CharacterClient.head.evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.evaluation.adapter.EvaluationDetailAdapter;
import com.pelvilia.CharacterClient.head.model.EvaluationDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDetailActivity extends BaseRecyclerViewActivity {

    private String recFlow;
    private String gradeType;
    private TextView tvTotalScore;
    /**
     * Inflated once in initViews and reused for every response, so tvTotalScore always points into
     * this same footer.
     */
    private View footerView;

    public static void startActivity(Context c ,String recFlow,String gradeType){
        Intent intent = new Intent(c, EvaluationDetailActivity.class);
        intent.putExtra("recFlow",recFlow);
        intent.putExtra("gradeType",gradeType);
        c.startActivity(intent);
    }

    @Override
    protected void init() {
        recFlow = getIntent().getStringExtra("recFlow");
        gradeType = getIntent().getStringExtra("gradeType");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data; rows arrive only through getSuccessList.
        return new EvaluationDetailAdapter(this,null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Passing null as the parent inflates the footer without attaching it; it is attached
        // later in getSuccessList.
        footerView = View.inflate(this, R.layout.footer_evaluation_detail, null);
         tvTotalScore = (TextView) footerView.findViewById(R.id.tv_total_score);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout l, BaseQuickAdapter mAdapter) {


        OkGo.<EvaluationDetailEntity>post(HttpConfig.BASEURL + "/kzr/gradeDetail")
                .params("userFlow", SPUtil.getUserFlow())
                .params("recFlow", recFlow)
                .params("gradeType", gradeType)
                .execute(new RecycleViewCallBack<EvaluationDetailEntity>(l, mAdapter, pageIndex, this) {
                      @Override
                      protected List getSuccessList(Response<EvaluationDetailEntity> response) {
                          EvaluationDetailEntity entity = response.body();
                          // Removing the footer before adding it keeps it attached only once when
                          // a refresh delivers another response, because the same view instance is
                          // reused.
                          getAdapter().removeFooterView(footerView);
                          getAdapter().addFooterView(footerView);
                          tvTotalScore.setText(entity.totalScore);
                          // Each title is followed by its own items, so titles A (items a1, a2)
                          // and B (item b1) become A, a1, a2, B, b1. The list is raw because it
                          // mixes title and item objects.
                          List list = new ArrayList();
                          for (EvaluationDetailEntity.TitlesBean titlesEntity : entity.titles) {
                              list.add(titlesEntity);
                              list.addAll(titlesEntity.items);
                          }
                          return list;
                      }
                });
    }

    @Override
    public int setPageTitle() {
        //  gradeType 为 DeptGrade 时显示科室评价详情的标题, 否则显示带教评价的标题
        if ("DeptGrade".equals(gradeType))
            return  R.string.title_evaluation_detail;
        else return R.string.title_teacher_evaluation;
    }


}
