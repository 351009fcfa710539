/*
 * Shows a pull-to-refresh list of skill evaluation records for a teacher and opens the matching
 * form when a row is tapped. startActivity packs the record identifiers into Intent extras, and
 * init reads them back into fields before any request is made. requestData issues a GET with the
 * stored user and role plus some of those identifiers, and RecycleViewCallBack loads the returned
 * list into the adapter. Returning from another screen with a result Intent triggers a refresh.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.model.SkillEvaluationListEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.adapter.SkillEvaluationListAdapter;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class SkillEvaluationListActivity extends BaseRecyclerViewActivity {


    /**
     * Filled from Intent extras in init; each one is null if the caller passed null or the extra
     * is missing.
     */
    private String doctorFlow;
    private String recFlow;
    private String processFlow;
    private String deptFlow;
    private String schResultFlow;
    private String biaoJi;
    private String dopsRecFlow;
    private String miniCexRecFlow;

    /**
     * Callers must pass the arguments in the declared order (doctorFlow, dopsRecFlow,
     * miniCexRecFlow, recFlow, ...). The extras are stored under fixed string keys, so the order
     * of the putExtra calls below does not matter.
     */
    public static void startActivity(Context context,
                                     String doctorFlow,
                                     String dopsRecFlow,
                                     String miniCexRecFlow,
                                     String recFlow, String processFlow, String deptFlow, String schResultFlow,String biaoJi) {
        Intent intent = new Intent(context, SkillEvaluationListActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("deptFlow", deptFlow);
        intent.putExtra("schResultFlow", schResultFlow);
        intent.putExtra("biaoJi",biaoJi);
        intent.putExtra("dopsRecFlow",dopsRecFlow);
        intent.putExtra("miniCexRecFlow",miniCexRecFlow);
        context.startActivity(intent);
    }

    @Override
    public int setPageTitle() {
        return R.string.title_skill_evaluation_list;
    }

    @Override
    protected void init() {
        // getStringExtra returns null for an absent key, so an incomplete launch leaves the
        // related fields null, and they are then sent as request params or forwarded to the forms
        // as null.
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        recFlow = intent.getStringExtra("recFlow");
        processFlow = intent.getStringExtra("processFlow");
        deptFlow = intent.getStringExtra("deptFlow");
        schResultFlow = intent.getStringExtra("schResultFlow");
        biaoJi = intent.getStringExtra("biaoJi");
        dopsRecFlow = intent.getStringExtra("dopsRecFlow");
        miniCexRecFlow = intent.getStringExtra("miniCexRecFlow");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter starts with no data, and the first requestData result fills it.
        return new SkillEvaluationListAdapter(null);
    }

    @Override
    public void requestData(final int actoion, final SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {

        // The request sends the logged-in user and role from SPUtil together with biaoJi,
        // doctorFlow, schResultFlow and processFlow. recFlow and deptFlow are not part of it.
        // tag(this) ties the request to this activity so it can be cancelled by that tag.
        OkGo.<SkillEvaluationListEntity>get(HttpConfig.BASEURL + "/teacher/skillNoAudit")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("biaoJi", biaoJi)
                .params("docFlow", doctorFlow)
                .params("schResultFlow", schResultFlow)
                .params("processFlow", processFlow)
                .tag(this)
                .execute(new RecycleViewCallBack<SkillEvaluationListEntity>(swipeRefreshLayout, adapter, actoion, this) {
                    @Override
                    protected List getSuccessList(Response<SkillEvaluationListEntity> response) {
                        // Only the datas list of the body becomes the adapter's rows.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);


        // Matching on the tapped row's recTypeId string is exact and case-sensitive, so any value
        // other than "DOPS" or "Mini_CEX" does nothing on a tap.
        switch (((SkillEvaluationListAdapter)adapter).getData().get(position).recTypeId) {
            case "DOPS":
                // Both forms get the record identifier passed into this screen (dopsRecFlow or
                // miniCexRecFlow), not a value taken from the tapped row, so every row of one type
                // opens the same record.
                DopsFormActivity.startActivity(this,doctorFlow,dopsRecFlow,processFlow,deptFlow);
                break;
            case "Mini_CEX":
                MiniFormActivity.startActivity(this,doctorFlow,miniCexRecFlow,processFlow,deptFlow);
                break;
        }

    }

    //得到出参
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refresh happens whenever any returned Intent is non-null; requestCode and resultCode
        // are not checked, so the returning screen must attach data for the list to reload.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            onRefresh();//刷新数据
        }
    }
}
