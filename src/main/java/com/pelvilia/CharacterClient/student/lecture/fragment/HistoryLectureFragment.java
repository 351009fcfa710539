/*
 * Pages through the user's past lectures and opens a lecture's detail screen, either to view an
 * evaluation or to write one. The base fragment calls requestData with a page index and the
 * adapter built by setAdapter. The response's datas list goes back through getSuccessList. The
 * tapped row's index is kept in currentPosition. When the detail screen returns data, that row
 * switches to the view-evaluation state without reloading the list.
 */
package com.pelvilia.CharacterClient.student.lecture.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureDetailActivity;
import com.pelvilia.CharacterClient.student.lecture.adapter.HistoryLectureAdapter;
import com.pelvilia.CharacterClient.student.model.LectureEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HistoryLectureFragment extends BaseRecycleViewFragment {

    /**
     * Request code passed when starting the detail screen. onActivityResult reacts only to this
     * code.
     */
    public static final int REQUEST_CODE_DETAIL = 1;

    /**
     * -1 means no row has been tapped yet, and onActivityResult then skips its update.
     */
    private int currentPosition = -1;

    public static HistoryLectureFragment getInstance() {
        return new HistoryLectureFragment();
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new HistoryLectureAdapter(getContext(), null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        // Posts the user flow, role id and paging values to getHistoryLectures. Tagging with this
        // fragment lets OkGo cancel the request by tag.
        OkGo.<LectureEntity>post(HttpConfig.BASEURL + "/getHistoryLectures")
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HistoryLectureAdapter historyLectureAdapter= (HistoryLectureAdapter) adapter;
        LectureEntity.DataBean item=historyLectureAdapter.getData().get(position);
        if (view.getId() == R.id.tv_sign) {
            // The boolean passed to the detail screen is true only for "Evaluate", the state in
            // which the user may still write an evaluation.
            if ("ShowLecture".equals(item.operId)) { //查看评价
                LectureDetailActivity.startActivityForResult(this, item.lectureFlow, false, REQUEST_CODE_DETAIL);
            } else if ("Evaluate".equals(item.operId)) { //评价
                LectureDetailActivity.startActivityForResult(this, item.lectureFlow, true, REQUEST_CODE_DETAIL);
            }
            // Recorded on any tv_sign tap, even when no screen was started, because
            // onActivityResult reads it later.
            currentPosition = position;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result data is treated as a finished evaluation for the remembered row.
        if (requestCode == REQUEST_CODE_DETAIL && data != null && currentPosition != -1) {
            HistoryLectureAdapter adapter= (HistoryLectureAdapter) getAdapter();
            LectureEntity.DataBean item= (LectureEntity.DataBean) adapter.getData().get(currentPosition);
            // "ShowLecture" makes the adapter relabel the button as view-evaluation on the rebind
            // that notifyItemChanged triggers.
            item.operId="ShowLecture"; //更新状态 可以查看评价
            adapter.notifyItemChanged(currentPosition);
        }
    }
}
