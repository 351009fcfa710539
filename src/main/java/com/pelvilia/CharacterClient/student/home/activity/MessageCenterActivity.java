/*
 * Lists the user's notices from /resErrorNotices page by page. On a tap, it reports the notice as
 * read to /saveReadNotice before showing it. The base list activity drives requestData, and
 * RecycleViewCallBack takes each page's rows from getSuccessList. The success handler of
 * saveReadNotice sets the row's statusId to IsRead and redraws only that row. It then opens
 * X5WebActivity with the notice's noticeContent, so the content appears only after the read report
 * succeeds.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.adapter.MessageCenterAdapter;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MessageCenterActivity extends BaseRecyclerViewActivity {


    public static void startActivity(Context context){
        Intent intent = new Intent(context,MessageCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_message_center;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive through requestData.
        return new MessageCenterAdapter(null);
    }

    /**
     * Unlike the notice list, no roleId is sent: only the user, the page number and the inherited
     * pageSize.
     */
    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout swipeLayout, final BaseQuickAdapter adapter) {
        OkGo.<ErrorNoticeEntity>post(HttpConfig.BASEURL + "/resErrorNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<ErrorNoticeEntity>(swipeLayout,adapter,pageIndex,this) {
                    @Override
                    protected List getSuccessList(Response<ErrorNoticeEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    /**
     * position and the row object are final because saveReadNotice's callback uses them later. It
     * uses them to change the row in place and redraw it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        MessageCenterAdapter mAdapter = (MessageCenterAdapter) adapter;
        final ErrorNoticeEntity.Notice item = mAdapter.getData().get(position);
        saveReadNotice(item, position);
    }

    /**
     * 上报阅读状态
     * @param notice
     * @param position
     */
    public void saveReadNotice(final ErrorNoticeEntity.Notice notice, final int position){
        String url = HttpConfig.BASEURL + "/saveReadNotice";
        OkGo.<BaseEntity>post(url)
                .tag(this)
                .params("userFlow",SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .params("recordFlow",notice.recordFlow)
                .execute(new SimpleJsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // Checking first skips a redraw when an already-read notice is opened
                        // again. The notice is the same object held in the adapter's data list, so
                        // setting statusId changes the adapter's own data before notifyItemChanged
                        // redraws that row.
                        if(!"IsRead".equals(notice.statusId)){
                            notice.statusId = "IsRead";
                            getAdapter().notifyItemChanged(position);
                        }
                        X5WebActivity.startActivity(MessageCenterActivity.this,notice.noticeContent, "消息");
                    }
                });
    }
}
