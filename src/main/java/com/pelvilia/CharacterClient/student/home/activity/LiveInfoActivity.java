/*
 * Shows a paged list of notices fetched from /getZhupeiNotices and opens a tapped notice as a web
 * page. The base list activity calls requestData for each page. The RecycleViewCallBack built
 * there receives that page's rows through getSuccessList. A tap takes the row's recordFlow and
 * asks /zpNoticeDetail for an Android detail URL. X5WebActivity opens with that URL only from the
 * detail call's onSuccess.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LiveInfoActivity extends BaseRecyclerViewActivity {


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_live_info;
    }

    /**
     * The adapter starts with no rows; every row it shows comes from requestData.
     */
    @Override
    public BaseQuickAdapter setAdapter() {
        return new LiveInfoAdapter(this, null);
    }


    /**
     * Posts the user, the role, the requested page number and the inherited pageSize. The request
     * is tagged with this activity so OkGo can cancel it by tag. The callback is given the swipe
     * layout, the adapter and pageIndex alongside the list that getSuccessList pulls from the
     * body.
     */
    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeLayout, final BaseQuickAdapter adapter) {
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<NoticeEntity>(swipeLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<NoticeEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    /**
     * The cast holds because setAdapter supplies a LiveInfoAdapter. position indexes that
     * adapter's data list, so the item is the row that was tapped.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveInfoAdapter mAdapter = (LiveInfoAdapter) adapter;
        NoticeEntity.TipsListEntity item = mAdapter.getData().get(position);
        loadWebUrl(item.recordFlow);
    }

    /**
     * 获取网页地址
     * @param recordFlow
     */
    public void loadWebUrl(String recordFlow){
        // Each tap costs two round trips: the list rows carry only recordFlow, and the page URL
        // comes from this detail call, whose onSuccess is the only place the web page is opened.
        String url = HttpConfig.BASEURL + "/zpNoticeDetail";
        OkGo.<NoticeDetailEntity>post(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow",recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        String url = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(LiveInfoActivity.this, url, "住培指南");
                    }
                });
    }
}
