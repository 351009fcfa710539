/*
 * Shows a list of student activities built from fixed sample beans, chosen by the "activityFlag"
 * argument, under an inflated search header. The flag is stored in the arguments by getInstance,
 * read into time by init, and then used by setAdapter to choose the sample rows. requestData posts
 * to an empty URL and returns a single sample bean. Clicking a row's second status view opens the
 * evaluation detail screen when signStatus is "2" and shows a text dialog otherwise.
 */
package com.pelvilia.CharacterClient.student.exercise_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.student.evaluate.EvaluateDetailActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class StudentAllStudentFragment extends BaseRecycleViewFragment {

    /**
     * Shared by setAdapter, which fills it, and onItemChildClick, which reads signStatus from it
     * by position.
     */
    List<StudentExerciseBean> datas = new ArrayList<>();

    String time;

    public StudentAllStudentFragment() {
    }

    /**
     * Passing the value through arguments lets init read it back under the same key.
     */
    public static StudentAllStudentFragment getInstance(String time) {
        StudentAllStudentFragment fragment = new StudentAllStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityFlag", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        super.init();
        // Only instances made by getInstance have arguments; with the no-argument constructor,
        // getArguments() returns null.
        time = getArguments().getString("activityFlag");
        Log.e("test", "云淡风轻近午天" + time);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // "2" gives four rows that all have signStatus "2". Any other value gives alternating rows
        // where only the "1" rows get status backgrounds, because the adapter recognises only "1"
        // and "2".
        if ("2".equals(time)) {
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "2"));

        } else {
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "报名状态"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "1"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "报名状态"));
            datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "1"));
        }

        StudentAllKeshiAdapter adapter = new StudentAllKeshiAdapter(datas);
        // Inflated with no parent and passed to the adapter as a header above the data rows.
        View view = getLayoutInflater().inflate(R.layout.search_edit,null,false);
        adapter.addHeaderView(view);
        return adapter;
    }

    @Override
    public void requestData(int pageNo, final SwipeRefreshLayout swipeRefreshLayout, final BaseQuickAdapter adapter) {
        OkGo.<StudentExerciseBean>post("")
                .tag(this)
                .params("", pageSize)
                .execute(new RecycleViewCallBack<StudentExerciseBean>(swipeRefreshLayout, adapter, pageNo, this) {
                    @Override
                    protected List getSuccessList(Response<StudentExerciseBean> response) {
                        // This local list, not the datas field, is handed to the callback, so
                        // onItemChildClick still reads the rows made in setAdapter.
                        List datas = new ArrayList();
                        datas.add(new StudentExerciseBean("活动名", "主讲人", "活动形式", "活动时间", "报名人数", "活动地点", "活动附件", "活动简介", "报名状态"));
                        return  datas;
                    }
                });
        // Runs as soon as the request is queued, so the refresh spinner stops without waiting for
        // the callback.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.exercise_signed_status2:
                // For example, with time "2" every row has signStatus "2", so every tap on the
                // status view opens EvaluateDetailActivity.
                if ("2".equals(datas.get(position).signStatus)){
                    startActivity(new Intent(getActivity(),EvaluateDetailActivity.class));
                }else {
                    DialogUtil.showDialog(getActivity(),"云淡风轻近午天,傍花随柳过前川。时人不识余心乐，将谓偷闲学少年");
                }
                break;
        }
    }
}
