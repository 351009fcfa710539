/*
 * Pages through upcoming lectures and lets the user sign up for one or cancel a sign-up, each
 * after a confirmation dialog. A button tap is routed by the row's operId: "IsSign" does nothing,
 * "NoScan" offers cancellation, and anything else offers sign-up. A confirmed choice posts to the
 * server. On success, the reply finds the lecture again by lectureFlow, updates that row's operId
 * locally and rebinds it, so the list shows the new state without a reload. A successful sign-up
 * also opens a dialog with the server's message.
 */
package com.pelvilia.CharacterClient.student.lecture.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.lecture.adapter.LatestLectureAdapter;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.student.model.SignUpEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LatestLectureFragment extends BaseRecycleViewFragment {

    /**
     * Single slot for the row of the last confirmed request. Replies find their own row by
     * lecture instead of reading this slot.
     */
    private int currentPosition = -1;

    /**
     * Returns a new fragment with no arguments.
     */
    public static LatestLectureFragment getInstance() {
        return new LatestLectureFragment();
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new LatestLectureAdapter(getContext(), null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // Posts the user flow, role id and paging values to getNewLectures. The response's datas
        // list is handed to RecycleViewCallBack as the page's items.
        OkGo.<LectureEntity>post(HttpConfig.BASEURL + "/getNewLectures")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<LectureEntity>(refreshLayout, adapter,
                        pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<LectureEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        LatestLectureAdapter latestLectureAdapter = (LatestLectureAdapter) adapter;
        // item and position are final so the dialog listeners below can capture them.
        final LectureEntity.DataBean item = latestLectureAdapter.getData().get(position);
        if (view.getId() == R.id.tv_sign) {
            // A row already in "IsSign" ignores taps.
            if ("IsSign".equals(item.operId)) {  //已报名
                return;
            } else if ("NoScan".equals(item.operId)) { //点击取消报名
                DialogUtil.shoTipDialog(getActivity(), "讲座报名", "要取消报名吗 ?",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The cancel request is sent from the dialog callback, not
                                // directly on the tap.
                                UNSign(item.lectureFlow);
                                currentPosition = position;
                            }
                        });
            } else { //去报名
                DialogUtil.shoTipDialog(getActivity(), "讲座报名", "确定报名吗 ?",
                        "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                sign(item.lectureFlow);
                                currentPosition = position;
                            }
                        });
            }
        }
    }

    /**
     * 取消报名
     */
    private void UNSign(final String lectureFlow) {
        // Posts the user and lecture ids to lectureCannelRegist. DialogJsonCallback is built with
        // the fragment's context.
        OkGo.<SignUpEntity>post(HttpConfig.BASEURL + "/lectureCannelRegist")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("lectureFlow", lectureFlow)
                .tag(this)
                .execute(new DialogJsonCallback<SignUpEntity>(getContext()) {
                    @Override
                    public void onSuccess(Response<SignUpEntity> response) {
                        // -1 when the lecture is no longer in the list.
                        int pos = findPosition(lectureFlow);
                        if (pos != -1) {
                            LatestLectureAdapter latestLectureAdapter = (LatestLectureAdapter) getAdapter();
                            LectureEntity.DataBean item = latestLectureAdapter.getData().get(pos);
                            // An empty operId makes the adapter show the plain sign-up label
                            // again, and the next tap offers sign-up.
                            item.operId = ""; //未报名
                            latestLectureAdapter.notifyItemChanged(pos);
                        }
                        // The toast appears on success even when the row was not found.
                        ToastUtil.showToast("取消报名成功");
                    }
                });
    }

    /**
     * 讲座报名
     */
    private void sign(final String lectureFlow) {
        // Same parameters as cancellation, posted to lectureRegist.
        OkGo.<SignUpEntity>post(HttpConfig.BASEURL + "/lectureRegist")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("lectureFlow", lectureFlow)
                .tag(this)
                .execute(new DialogJsonCallback<SignUpEntity>(getContext()) {
                    @Override
                    public void onSuccess(final Response<SignUpEntity> response) {
                        // The row is looked up again because the list may have been refreshed or
                        // paged after the dialog was confirmed, so an old position could point at
                        // a different lecture.
                        int pos = findPosition(lectureFlow);
                        if (pos != -1) {
                            LatestLectureAdapter latestLectureAdapter = (LatestLectureAdapter) getAdapter();
                            LectureEntity.DataBean item = latestLectureAdapter.getData().get(pos);
                            // "NoScan" relabels the button with the adapter's un_sign_up text, and
                            // the next tap offers cancellation.
                            item.operId = "NoScan"; //已报名 未签到
                            latestLectureAdapter.notifyItemChanged(pos);
                        }
                        // The success dialog receives the msg field of the response body.
                        showSignUpSuccessDialog(response.body().msg);
                    }
                });
    }

    /**
     * Scans in order and returns the first row whose lectureFlow matches. TextUtils.equals treats
     * two nulls as equal and a null against a value as unequal. For example, with rows A, B, C,
     * looking up B returns 1, and an id not in the list returns -1.
     */
    private int findPosition(String lectureFlow) {
        List<LectureEntity.DataBean> data = ((LatestLectureAdapter) getAdapter()).getData();
        for (int p = 0; p < data.size(); p++) {
            if (TextUtils.equals(lectureFlow, data.get(p).lectureFlow)) {
                return p;
            }
        }
        return -1;
    }

    private void showSignUpSuccessDialog(String msg) {
        // Shown through the activity's fragment manager under the base fragment's TAG.
        SignUpSuccessDialog.getInstance(msg).show(getActivity().getSupportFragmentManager(), TAG);
    }
}
