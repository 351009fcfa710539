/*
 * Lists the user's feedback entries page by page and lets the user add, edit or delete them. The
 * base list screen calls requestData with a page index, the refresh view and the adapter, and the
 * response's datas list goes back through getSuccessList. The title-bar icon and an item tap both
 * open AddFeedbackActivity with REQUEST_CODE. A new entry gets empty values and an edit gets the
 * entry's flow and text; a save returns code 2, which triggers onRefresh. A long press asks for
 * confirmation, then deletes the entry on the server and removes the row locally without
 * reloading.
 */
package com.pelvilia.CharacterClient.student.feedback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.FeedBackEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class FeedBackActivity extends BaseRecyclerViewActivity {

    /**
     * Request code shared by the add and edit launches; onActivityResult refreshes only when it
     * returns together with result code 2.
     */
    private static final int REQUEST_CODE = 1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.feedback;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The base screen provides the right icon; here it is shown and used as the add button.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty flow and empty text mark a new entry, so the editor starts blank with
                // its save icon hidden.
                AddFeedbackActivity.startActivity(FeedBackActivity.this, "", "", REQUEST_CODE);
            }
        });
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with null data; the rows arrive through requestData.
        return new FeedBackAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // pageIndex and pageSize are sent as parameters so the server returns one page. The
        // callback receives the same pageIndex, the refresh view and the adapter to apply that
        // page.
        OkGo.<FeedBackEntity>post(HttpConfig.BASEURL + "/suggestions")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<FeedBackEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<FeedBackEntity> response) {
                        // Only the datas list of the body reaches the callback.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes the adapter's current data, which holds AdviceEntity items because
        // setAdapter supplies a FeedBackAdapter.
        FeedBackEntity.AdviceEntity adviceEntity = (FeedBackEntity.AdviceEntity) getAdapter().getData().get(position);
        AddFeedbackActivity.startActivity(this, adviceEntity.trainingOpinionFlow, adviceEntity.opinionUserContent, REQUEST_CODE);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        final FeedBackEntity.AdviceEntity adviceEntity = (FeedBackEntity.AdviceEntity) getAdapter().getData().get(position);
        // Deletion happens only after the dialog is confirmed. The long press itself returns at
        // once and is consumed, so no click follows it.
        DialogUtil.shoTipDialog(this, "提示", "是否删除？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<BaseEntity>get(HttpConfig.BASEURL + "/delOpinions").tag(FeedBackActivity.this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("trainingOpinionFlow", adviceEntity.trainingOpinionFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(FeedBackActivity.this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                // Removes the row at the position captured at the long press
                                // instead of reloading the list.
                                baseQuickAdapter.remove(position);
                                ToastUtil.showToast("删除成功");
                            }
                        });
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must match. A result without code 2, such as the default when the editor
        // finishes without setResult, causes no reload.
        if (requestCode == REQUEST_CODE && resultCode == 2) {
            onRefresh();
        }
    }
}
