/*
 * Shows the delayList results for one session as a paged list titled with R.string.delaystudent.
 * startActivity passes the session number through the intent, and init reads it back. requestData
 * sends it with the page index and page size on each load, and the rows go to YQXYAdapter.
 */
package com.pelvilia.CharacterClient.admin.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.model.YQXYEntity;
import com.pelvilia.CharacterClient.admin.statistic.adapter.YQXYAdapter;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class YQXYActivity extends BaseRecyclerViewActivity {
    // 年份
    private String sessionNumber;


    /**
     * The extra key must match the one read in init; if the extra is missing, sessionNumber stays
     * null.
     */
    public static void startActivity(Activity activity, String sessionNumber) {
        Intent intent = new Intent(activity, YQXYActivity.class);
        intent.putExtra("sessionNumber", sessionNumber);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        sessionNumber = getIntent().getStringExtra("sessionNumber");
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no rows; each page comes in through requestData.
        return new YQXYAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Sends the user flow from SPUtil and the inherited pageSize along with the session and
        // page. tag(this) lets OkGo cancel the request by this activity.
        OkGo.<YQXYEntity>post(HttpConfig.BASEURL + "/admin/delayList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("sessionNumber", sessionNumber)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<YQXYEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {

                    // Tells the callback that the rows sit in the body's datas list.
                    @Override
                    protected List getSuccessList(Response<YQXYEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public int setPageTitle() {
        // The title is fixed and does not depend on the session.
        return R.string.delaystudent;
    }
}
