/*
 * Shows the training opinions as a paged list and lets the admin reply to one. requestData loads
 * pages into a FeedBackAdapter. A tap opens a dialog prefilled with the current reply, and
 * confirming it posts through saveReply. A successful save calls onRefresh, so the list is
 * reloaded and shows the new reply text.
 */
package com.pelvilia.CharacterClient.admin.opinion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.feedback.FeedBackAdapter;
import com.pelvilia.CharacterClient.student.model.FeedBackEntity;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 意见反馈：学员的意见列表（与学员端同一行样式），点击一条填写或修改回复。
 */
public class OpinionActivity extends BaseRecyclerViewActivity {

    /**
     * Needs no extras; the list depends only on the logged-in user's flow.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OpinionActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no rows; the callback in requestData supplies each page.
        return new FeedBackAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter baseQuickAdapter) {
        // Paged with the base class's pageSize; tag(this) lets OkGo cancel the request by this
        // activity.
        OkGo.<FeedBackEntity>post(HttpConfig.BASEURL + HttpConfig.AdminUrl.TRAINING_OPINIONS)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<FeedBackEntity>(swipeRefreshLayout, baseQuickAdapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<FeedBackEntity> response) {
                        // Hands the page's datas list to RecycleViewCallBack, which places it in
                        // the adapter.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Declared final because the dialog's click listener reads it later; the cast relies on
        // FeedBackAdapter rows being AdviceEntity objects.
        final FeedBackEntity.AdviceEntity adviceEntity = (FeedBackEntity.AdviceEntity) getAdapter().getData().get(position);
        View replyView = View.inflate(this, R.layout.dialog_opinion_reply, null);
        final EditText etReply = (EditText) replyView.findViewById(R.id.et_reply);
        // Prefilled with the existing reply, so a second reply edits the old text instead of
        // starting blank.
        etReply.setText(adviceEntity.opinionReplyContent);
        new AlertDialog.Builder(this)
                .setTitle(adviceEntity.opinionUserContent)
                .setView(replyView)
                .setPositiveButton(R.string.reply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when the button is pressed, not when the dialog is
                        // built, so edits made in the dialog are sent.
                        saveReply(adviceEntity.trainingOpinionFlow, EtUtil.getETStr(etReply));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Posts the reply for one opinion, identified by trainingOpinionFlow. An empty string is sent
     * as it is.
     */
    private void saveReply(String trainingOpinionFlow, String reply) {
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + HttpConfig.AdminUrl.SAVE_OPINION_REPLY)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("trainingOpinionFlow", trainingOpinionFlow)
                .params("opinionReplyContent", reply)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("回复成功");
                        // Reloads from the first page so the saved reply appears in the row.
                        onRefresh();
                    }
                });
    }

    @Override
    public int setPageTitle() {
        return R.string.yjfk;
    }
}
