/*
 * Lists the record types that can be opened for one student and sends each tap to the matching
 * screen. startActivity packs the student bean and the record-type list into the intent, init
 * unpacks them, and setAdapter builds the rows from that list. No data comes from the network, and
 * refresh and paging are turned off. The typeId of the tapped row decides which activity opens and
 * which of the student's flow values it receives.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.ExamineDataSubFunListActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataFunListAdapter;
import com.pelvilia.CharacterClient.teacher.examinedept.CKFormActivity;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.DopsFormActivity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.MiniFormActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.MonthlyEvaluationActivity;

import java.util.ArrayList;
import java.util.List;

public class StulistFunListActivity extends BaseRecyclerViewActivity{

    /**
     * The student whose records are opened, read from the intent in init.
     */
    private StudentListEntity.DatasBean datasBean;

    /**
     * The list is cast to an ArrayList of Parcelable, so callers must pass an ArrayList whose
     * elements are Parcelable, or the cast throws ClassCastException. requestcode comes back to
     * the caller's result handling.
     */
    public static void startActivity(Activity activity,StudentListEntity.DatasBean bean,List<StudentListEntity.RecTypeListBean> list,int requestcode){
        Intent intent = new Intent(activity,StulistFunListActivity.class);
        intent.putParcelableArrayListExtra("recTypeList", (ArrayList<? extends Parcelable>) list);
        Bundle bundle = new Bundle();
        bundle.putParcelable("datasBean",bean);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestcode);
    }
    /**
     * Rows shown by the adapter, in the same order as the positions used in onItemClick.
     */
    private List<StudentListEntity.RecTypeListBean> recTypeList;

    @Override
    protected void init() {
        recTypeList = getIntent().getParcelableArrayListExtra("recTypeList");
        datasBean = getIntent().getParcelableExtra("datasBean");
    }

    /**
     * Reads recTypeList, so this relies on init having run first.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        return new ExamineDataFunListAdapter(recTypeList);
    }

    /**
     * Only clears the refresh indicator, because the rows are already in the adapter from the
     * intent.
     */
    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        swipeRefreshLayout.setRefreshing(false);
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
    public int setPageTitle() {
        return R.string.examinedatafunlist;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Row positions map one-to-one to recTypeList. The types mr, disease, skill, operation and
     * activity share one list screen and differ only in the type string. The DOPS and MINI-CEX
     * forms get the student's doc, record, process and dept flows, and AfterEvaluation takes the
     * whole bean. A typeId outside these cases does nothing, and a null typeId throws, because a
     * String switch calls hashCode.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (recTypeList.get(position).typeId){
            case "mr":
                //临床病历
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"mr","");
                break;
            case "disease":
                //疾病诊疗
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"disease","");
                break;
            case "skill":
                //临床技能
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"skill","");
                break;
            case "operation":
                //临床操作
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"operation","");
                break;
            case "activity":
                //教学活动
                ExamineDataSubFunListActivity.startActivity(this,datasBean,"activity","");
                break;
            case "DOPS":
                //DOPS
                DopsFormActivity.startActivity(this,datasBean.docFlow,datasBean.dopsRecFlow,datasBean.processFlow,datasBean.deptFlow);
                break;
            case "MINI-CEX":
                //MINI-CEX
                MiniFormActivity.startActivity(this,datasBean.docFlow,datasBean.miniCexRecFlow,datasBean.processFlow,datasBean.deptFlow);
                break;
            case "AfterEvaluation":
                //出科考试
                CKFormActivity.startActivity(this,datasBean);

                break;
            // Passes schResultFlow where the forms above pass a record flow, with an empty last
            // argument.
            case "MonthEval":
                //月度评价
                MonthlyEvaluationActivity.startActivity(this,datasBean.docFlow,datasBean.schResultFlow,datasBean.processFlow,"");
                break;
        }
    }
}
