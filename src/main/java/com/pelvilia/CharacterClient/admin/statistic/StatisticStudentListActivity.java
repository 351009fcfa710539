/*
 * Shows a paged list of students for one session and one status, fetched from the server one page
 * at a time. startActivity puts the session number and status into the intent, init reads them
 * back, and requestData sends them with the page index on each load. The status also picks the
 * page title.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.StatisticStudentListEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.StatisticStudentListAdapter;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

//学员列表（按学员状态）
public class StatisticStudentListActivity extends BaseRecyclerViewActivity {

    //期次编号
    private String sessionNumber;
    //学员状态
    private String statusId;

    /**
     * The extra keys here must match the ones read in init.
     */
    public static void startActivity(Activity activity, String sessionNumber, String statusId) {
        Intent intent = new Intent(activity, StatisticStudentListActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        intent.putExtra("statusId", statusId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // getStringExtra returns null when the activity is started without these extras, leaving
        // both fields null.
        sessionNumber = getIntent().getStringExtra("sessionNumber");
        statusId = getIntent().getStringExtra("statusId");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no rows; each page comes in through requestData.
        return new StatisticStudentListAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Posts to the orgDocList endpoint with the user flow from SPUtil, the two intent values,
        // the requested page and the inherited pageSize. tag(this) lets OkGo cancel the request by
        // this activity.
        OkGo.<StatisticStudentListEntity>post(HttpConfig.BASEURL + "/admin/orgDocList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("statusId", statusId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<StatisticStudentListEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    // This is the one override the callback needs: it says where the row list sits
                    // in the parsed body.
                    @Override
                    protected List getSuccessList(Response<StatisticStudentListEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // The literal goes first, so a null statusId does not throw, and the comparison is
        // case-sensitive; for example "Graduation" gives graduationstu.
        if ("Training".equals(statusId))
            return R.string.trainningstu;
        else if ("Graduation".equals(statusId))
            return R.string.graduationstu;
        else if ("WaitGraduation".equals(statusId))
            return R.string.waitstu;
        // Any other value, including null or "graduation" in lower case, falls back to the
        // training title.
        return R.string.trainningstu;
    }
}
