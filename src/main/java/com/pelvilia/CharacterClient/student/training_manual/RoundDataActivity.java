/*
 * Shows a department's rotation progress items from /globalProgress and sends each tapped item to
 * the screen for its dataType. onResume calls onRefresh, so the list reloads every time the screen
 * returns to the foreground. The last response is kept in fields that onItemClick reads: the
 * progress list, the addActivity value and the upload, assessment and evaluation flags.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.DeptEntity;
import com.pelvilia.CharacterClient.student.model.EducationDeptListEntity;
import com.pelvilia.CharacterClient.student.model.RoundDataEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.RoundDataAdapter;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RoundDataActivity extends BaseRecyclerViewActivity {
    public static final String TAG="RoundDataActivity";
    /**
     * Extras key under which startActivity stores, and init reads, the serialized DeptEntity.
     */
    public static final String DEPTENTITY="deptentity";
    private DeptEntity deptentity;
    /**
     * Whole last response, kept for the flags checked before the exit-form upload.
     */
    private RoundDataEntity mRoundDataEntity;
    /**
     * Value from the last response, passed through to ActivityActivity.
     */
    private String addActivity;
    /**
     * Rows currently in the adapter. onItemClick indexes this same list by position.
     */
    private List<RoundDataEntity.GlobalProgressListData> progresses;


    public static void startActivity(Activity activity,DeptEntity deptEntity){
        Intent intent = new Intent(activity, RoundDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DEPTENTITY,deptEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }



    @Override
    protected void init() {
        LogUtil.d(TAG,"init()");
        // setAdapter reads deptentity.deptName for the header title, so it relies on this having
        // already run.
        deptentity = (DeptEntity) getIntent().getExtras().getSerializable(DEPTENTITY);
    }


    @Override
    public BaseQuickAdapter setAdapter() {
        RoundDataAdapter roundDetailAdapter = new RoundDataAdapter(null);
        View header = getLayoutInflater().inflate(R.layout.header_rounddata,null);
        TextView  tv_title =(TextView) header.findViewById(R.id.tv_title);
        tv_title.setText("—— " + deptentity.deptName + " ——");
        roundDetailAdapter.addHeaderView(header);
        return roundDetailAdapter;
    }

    @Override
    public void requestData(int pageIndex, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        // The request carries no paging parameters. canLoadMore returns false, so a single
        // response fills the whole list.
        OkGo.<RoundDataEntity>get(HttpConfig.BASEURL+"/globalProgress")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow",deptentity.deptFlow)
                .execute(new SimpleJsonCallBack<RoundDataEntity>() {

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(Response<RoundDataEntity> response) {
                        mRoundDataEntity =response.body();
                        addActivity =response.body().addActivity;
                        progresses =response.body().progresses;
                        //移除 evaluationCkk 项
                        for (int i = progresses.size() - 1; i >= 0; i--) {
                            if ("evaluationCkk".equals(progresses.get(i).dataType)){
                                progresses.remove(i);
                            }
                        }
                        // The filtered list object itself becomes the adapter data, so progresses
                        // and the adapter stay aligned for onItemClick.
                        adapter.setNewData(progresses);


                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the refresh spinner
                        // always stops here.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //当 canAdd 不是 Y 时，提示科室信息未完善，不能添加
        String canAdd = progresses.get(0).canAdd;
        // canAdd comes from the first item and gates every type except "enterSubDept", which
        // always opens the sub-department list.
        String dataType = progresses.get(position).dataType;
        if ("enterSubDept".equals(dataType)) {
            RoundDeptActivity.startRoundDeptActivity(this, deptentity.deptFlow);
        } else {
            if ("Y".equals(canAdd)) {
                if ("inProcessInfoList".equals(dataType)) {
                    //进入实习科教信息列表
                    OkGo.<EducationDeptListEntity>post(HttpConfig.BASEURL + "/inProcessInfoList")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("deptFlow", deptentity.deptFlow)
                            .params("pageIndex", pageIndex)
                            .params("pageSize", pageSize)
                            .execute(new SimpleJsonCallBack<EducationDeptListEntity>() {
                                @Override
                                public void onSuccess(Response<EducationDeptListEntity> response) {
                                    // depts null or empty, or a single dept with canShowInfo "N",
                                    // shows the "no info" toast. One dept with any other value, or
                                    // more than one dept, opens the list.
                                    EducationDeptListEntity model = response.body();
                                    if (model.depts == null) {

                                        ToastUtil.showToast("科室暂未添加入科教信息");
                                        return;
                                    } else if (model.depts.size() > 0) {
                                        if (model.depts.size() == 1) {
                                            String canShowInfo = model.depts.get(0).canShowInfo; //Y:已填写 N：未填写
                                            if ("N".equals(canShowInfo)) {
                                                ToastUtil.showToast("科室暂未添加入科教信息");
                                            } else {
                                                EducationDeptListActivity.startActivity(RoundDataActivity.this, deptentity.deptFlow);
                                            }
                                        } else if (model.depts.size() > 1) {
                                            EducationDeptListActivity.startActivity(RoundDataActivity.this, deptentity.deptFlow);
                                        }
                                    } else {
                                        ToastUtil.showToast("科室暂未添加入科教信息");
                                    }


                                }
                            });

                } else if ("mr".equals(dataType)) {
                    //病例
                    IllnessCaseActivity.startActivity(this, deptentity.deptFlow, dataType);
                } else if ("skill".equals(dataType) || "disease".equals(dataType) || "operation".equals(dataType)) {
                    //诊疗技能 or 常见病&多发病 or 手术操作
                    CategoryProgressActivity.startActivity(this, deptentity.deptFlow, dataType);
                } else if ("activity".equals(dataType)) {
                    // A dataType matching none of these branches does nothing when tapped.
                    ActivityActivity.startActivity(this, deptentity.deptFlow, dataType,addActivity);

                } else if ("uploadExitForm".equals(dataType)) {
                    //出科总结,调到上传附件界面进行操作
                    if ("N".equals(mRoundDataEntity.uploadFlag)) {
                        ToastUtil.showToast("请先完成出科考试");
                        return;
                    }
                    if ("N".equals(mRoundDataEntity.ckkhbFlag)){
                        ToastUtil.showToast("带教老师未填写出科考核表");
                        return;
                    }
                    if ("N".equals(mRoundDataEntity.evalFlag)){
                        ToastUtil.showToast("请先完成相关科室的双向评价");
                        return;
                    }else{
                        UpLoadFormActivity.startActivity(this,deptentity.deptFlow);
                    }
                }

            } else {
                ToastUtil.showToast("未维护科室信息，无法添加培训数据");
            }

        }
    }

    @Override
    protected boolean needDivider() {
        // Rows are drawn without the base class divider.
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }


    @Override
    public int setPageTitle() {
        return R.string.rounddata;
    }

    @Override
    protected void onResume() {
        // Reloads the progress so counts and flags changed on a child screen show when returning.
        super.onResume();
        onRefresh();
    }
}
