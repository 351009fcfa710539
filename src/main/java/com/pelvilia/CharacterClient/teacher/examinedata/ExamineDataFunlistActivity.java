/*
 * Shows a teacher the categories of a student's records that still await audit, and sends a tap to
 * the screen that handles that category. startActivity packs the student entry and a type list
 * into the Intent, and init unpacks them. requestData asks the server for the not-yet-audited
 * counts, rebuilds recTypeList from them and hands that same list to the adapter. onItemClick
 * reads recTypeList by position, so the field and the adapter's data must stay the same list.
 * Coming back to the screen triggers a refresh, so the counts follow audits done on the screens
 * opened from here.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataFunListAdapter;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.model.ExamineDataFunlistEntity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamineDataFunlistActivity extends BaseRecyclerViewActivity {

    /**
     * Type rows shown in the list. They start as the list passed in the Intent and are replaced by
     * a new list on each successful load.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;
    /**
     * Student entry whose flow identifiers are sent with every request and passed on to the
     * screens opened from here.
     */
    private StudentListEntity.DatasBean datasBean;

    /**
     * Opens the screen for a result under requestCode. recTypeList is cast to ArrayList, so
     * callers must pass an ArrayList of Parcelable beans or the cast throws ClassCastException.
     */
    public static void startActivity(Activity activity, StudentListEntity.DatasBean datasBean, List<StudentListEntity.RecTypeListBean> recTypeList, int requestCode) {
        Intent intent = new Intent(activity, ExamineDataFunlistActivity.class);
        intent.putParcelableArrayListExtra("recTypeList", (ArrayList<? extends Parcelable>) recTypeList);
        Bundle bundle = new Bundle();
        bundle.putParcelable("datasBean", datasBean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        // Must run before requestData, which dereferences datasBean. A missing extra leaves it
        // null.
        recTypeList = getIntent().getParcelableArrayListExtra("recTypeList");
        datasBean = getIntent().getParcelableExtra("datasBean");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data. Rows arrive through setNewData once the count request succeeds.
        return new ExamineDataFunListAdapter(null);
    }

    @Override
    public void requestData(int status, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Each of the five counts in the reply becomes one row, and only when it is non-empty. The
        // status argument does not change the request.
        OkGo.<ExamineDataFunlistEntity>get(HttpConfig.BASEURL + "/teacher/fiveDataNoAudit")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("docFlow", datasBean.docFlow)
                .params("schResultFlow", datasBean.schResultFlow)
                .params("processFlow", datasBean.processFlow)
                .execute(new DialogJsonCallback<ExamineDataFunlistEntity>(this) {
                    @Override
                    public void onSuccess(Response<ExamineDataFunlistEntity> response) {
                        // A new list is built rather than the old one cleared, so the rows that
                        // came from the Intent are dropped once the server answers.
                        recTypeList = new ArrayList<StudentListEntity.RecTypeListBean>();
                        ExamineDataFunlistEntity examineDataFunlistEntity = response.body();
                        // TextUtils.isEmpty treats null and an empty string alike. Example:
                        // mrNotAudit "3" with every other count null yields a single row with
                        // typeId mr and count 3.
                        if (!TextUtils.isEmpty(examineDataFunlistEntity.mrNotAudit)) {
                            recTypeList.add(new StudentListEntity.RecTypeListBean("mr", "大病历", examineDataFunlistEntity.mrNotAudit));
                        }
                        if (!TextUtils.isEmpty(examineDataFunlistEntity.diseaseNotAudit)) {
                            recTypeList.add(new StudentListEntity.RecTypeListBean("disease", "病种", examineDataFunlistEntity.diseaseNotAudit));
                        }
                        if (!TextUtils.isEmpty(examineDataFunlistEntity.skillNotAudit)) {
                            recTypeList.add(new StudentListEntity.RecTypeListBean("skill", "操作技能", examineDataFunlistEntity.skillNotAudit));
                        }
                        if (!TextUtils.isEmpty(examineDataFunlistEntity.operationNotAudit)) {
                            recTypeList.add(new StudentListEntity.RecTypeListBean("operation", "手术", examineDataFunlistEntity.operationNotAudit));
                        }
                        if (!TextUtils.isEmpty(examineDataFunlistEntity.activityNotAudit)) {
                            recTypeList.add(new StudentListEntity.RecTypeListBean("activity", "活动", examineDataFunlistEntity.activityNotAudit));
                        }
                        // The adapter gets the same list object that onItemClick indexes, which
                        // keeps the positions aligned.
                        adapter.setNewData(recTypeList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and failure alike, so the spinner always stops.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the counts on return from a screen opened here, so the rows reflect audits made
        // there.
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean canRefresh() {
        // Pull-to-refresh is on, and paging is off below because one request returns the whole
        // category list.
        return true;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public int setPageTitle() {
        return R.string.examinedatafunlist;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the row's typeId. The five record categories all open the same sub-list
        // screen with that type and the flag Y. DOPS, MINI-CEX, AfterEvaluation and MonthEval open
        // their own forms with flow identifiers from datasBean. An unmatched typeId does nothing.
        switch (recTypeList.get(position).typeId) {
            case "mr":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, recTypeList.get(position).typeId,"Y");
                break;
            case "disease":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, recTypeList.get(position).typeId,"Y");
                break;
            case "skill":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, recTypeList.get(position).typeId,"Y");
                break;
            case "operation":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, recTypeList.get(position).typeId,"Y");
                break;
            case "activity":
                ExamineDataSubFunListActivity.startActivity(this, datasBean, recTypeList.get(position).typeId,"Y");
                break;
            case "DOPS":
                DopsFormActivity.startActivity(ExamineDataFunlistActivity.this, datasBean.docFlow, datasBean.afterRecFlow, datasBean.processFlow, datasBean.deptFlow);
                break;
            case "MINI-CEX":
                MiniFormActivity.startActivity(ExamineDataFunlistActivity.this, datasBean.docFlow, datasBean.afterRecFlow, datasBean.processFlow, datasBean.deptFlow);
                break;
            case "AfterEvaluation":
                CKFormActivity.startActivity(ExamineDataFunlistActivity.this, datasBean);
                break;
            case "MonthEval":
                MonthlyEvaluationActivity.startActivity(ExamineDataFunlistActivity.this, datasBean.docFlow, datasBean.schResultFlow, datasBean.processFlow,"Y");
                break;
        }
    }
}
