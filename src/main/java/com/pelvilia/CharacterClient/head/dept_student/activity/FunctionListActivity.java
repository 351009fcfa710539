/*
 * Lists the functions available for a given doctorFlow and processFlow and routes a tap to the
 * matching form screen. startActivity stores five ids as extras and init reads them back.
 * requestData posts userFlow, roleId, doctorFlow and processFlow to /kzr/funcList and hands the
 * funcLists array to RecycleViewCallBack along with the FunctionListAdapter. Refresh and load-more
 * are turned off. onItemClick picks a destination by the item's recType and blocks most types with
 * a toast while their statusId is notAudit.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.dept_student.adapter.FunctionListAdapter;
import com.pelvilia.CharacterClient.head.model.FunctionListEntity;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FunctionListActivity extends BaseRecyclerViewActivity {

    private String doctorFlow;
    private String processFlow;
    private String recordFlow;
    /**
     * Holds the recFlow extra; it is used only when an AfterEvaluation item opens CKFormActivity.
     */
    private String afterRecFlow;
    private String deptFlow;

    /**
     * recFlow is the first argument and is stored under the key recFlow, then read into
     * afterRecFlow; callers must keep this argument order.
     */
    public static void startActivity(Context context, String recFlow, String doctorFlow, String processFlow, String recordFlow, String deptFlow) {
        Intent intent = new Intent(context, FunctionListActivity.class);
        intent.putExtra("doctorFlow", doctorFlow);
        intent.putExtra("processFlow", processFlow);
        intent.putExtra("recordFlow", recordFlow);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("deptFlow", deptFlow);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        doctorFlow = intent.getStringExtra("doctorFlow");
        processFlow = intent.getStringExtra("processFlow");
        recordFlow = intent.getStringExtra("recordFlow");
        afterRecFlow = intent.getStringExtra("recFlow");
        deptFlow = intent.getStringExtra("deptFlow");
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; requestData passes this adapter to RecycleViewCallBack.
        return new FunctionListAdapter(null);
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public void requestData(final int page, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The page number is not sent to the server; it goes only to RecycleViewCallBack.
        OkGo.<FunctionListEntity>post(HttpConfig.BASEURL + "/kzr/funcList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("doctorFlow", doctorFlow)
                .params("processFlow", processFlow)
                .execute(new RecycleViewCallBack<FunctionListEntity>(swipeRefreshLayout, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<FunctionListEntity> response) {
                        // Only funcLists from the response body becomes the list data.
                        return response.body().funcLists;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.title_function_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped item from the activity's own adapter rather than from the adapter
        // parameter.
        FunctionListAdapter adapter1 = (FunctionListAdapter) getAdapter();
        FunctionListEntity.FuncListsBean item = adapter1.getData().get(position);
        String recType = item.recType;
        // A switch on a String throws NullPointerException when recType is null; an unknown
        // recType matches no case and the tap does nothing.
        switch (recType) {
            // These five record types open FiveTypeFormActivity with no status check, passing
            // recType through.
            case "mr":
            case "disease":
            case "skill":
            case "operation":
            case "activity":
                FiveTypeFormActivity.startActivity(this, recType, doctorFlow, processFlow);
                break;

            case "DOPS":
                // Each remaining type is blocked only while statusId equals notAudit; any other
                // status, including null, lets it through.
                if ("notAudit".equals(item.statusId)) {
                    ToastUtil.showToast("DOPS表暂未审核");
                    return;
                }
                // item.recFlow identifies the chosen form record; deptFlow comes from the extras.
                DopsFormActivity.startActivity(this, doctorFlow, item.recFlow, processFlow, deptFlow);

                break;

            case "MINI-CEX":
                if ("notAudit".equals(item.statusId)) {
                    ToastUtil.showToast("MINI表暂未审核");
                    return;
                }
                MiniFormActivity.startActivity(this, doctorFlow, item.recFlow, processFlow, deptFlow);

                break;

            case "viewImage":
                if ("notAudit".equals(item.statusId)) {
                    ToastUtil.showToast("学员暂未上传出科考核表");
                    return;
                }
                // Uses recordFlow from the extras, not the item's recFlow.
                ViewImageActivity.startActivity(this, recordFlow, doctorFlow);
                break;

            case "AfterEvaluation":
                if ("notAudit".equals(item.statusId)) {
                    ToastUtil.showToast("出科考核表未审核");
                    return;
                }
                // Uses afterRecFlow from the extras, not the item's recFlow, together with
                // recordFlow and deptFlow.
                CKFormActivity.startActivity(this, afterRecFlow, doctorFlow, processFlow, recordFlow, deptFlow);
                break;
        }
    }
}
