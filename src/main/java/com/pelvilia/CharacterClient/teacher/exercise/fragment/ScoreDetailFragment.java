/*
 * Shows the evaluation results of one teaching activity as a paged list and lets the teacher flip
 * a result's effective flag. The host activity supplies the activity id and the search text for
 * every page request. requestData hands each page to the base class's list callback as the
 * response's datas list. Tapping a row's save control opens a confirmation dialog aimed at this
 * fragment, and its result comes back through onActivityResult. That method posts the flipped flag
 * and, on success, patches only that row in place instead of reloading the page.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ExerciseScoreActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.ScoreDetailAdapter;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ScoreDetailFragment extends BaseRecycleViewFragment {

    /**
     * Set in onAttach, so the host must be an ExerciseScoreActivity or the cast throws.
     * requestData and onActivityResult read the activity id and search text from it.
     */
    private ExerciseScoreActivity activity;

    public static ScoreDetailFragment getInstance() {
        return new ScoreDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExerciseScoreActivity) context;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ScoreDetailAdapter(getContext(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_score_detail;
    }

    @Override
    public void requestData(final int pageIndex, final SwipeRefreshLayout mSwipeRefreshLayout, final BaseQuickAdapter adapter) {
        // Each page request reads the search text and activity id again, so a changed search takes
        // effect on the next refresh. pageIndex and the inherited pageSize pick the page.
        OkGo.<ScoreDetailEntity>post(HttpConfig.BASEURL + "/teacher/activityEvalList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("searchStr", activity.getSearchText())
                .params("activityFlow", activity.getActivityFlow())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<ScoreDetailEntity>(mSwipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ScoreDetailEntity> response) {
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        ScoreDetailEntity.DatasBean bean = ((ScoreDetailAdapter) adapter).getData().get(position);
        switch (view.getId()) {
            case R.id.layout_save:
                // The dialog is given the row's result id, its current flag and its position, so
                // all three come back in the result intent.
                ExerciseConfirmDialog dialog = ExerciseConfirmDialog.getInstance(bean.resultFlow, bean.isEffective, position);
                // Request code 1 must equal REQUEST_CODE_DIALOG, or the result will not reach the
                // toggle branch in onActivityResult.
                dialog.setTargetFragment(this, 1);
                dialog.show(getFragmentManager(), TAG);
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_CODE_DIALOG = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent skips all handling, so no request is sent.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_DIALOG:
                    String resultFlow = data.getStringExtra("resultFlow");
                    final String isEffective = data.getStringExtra("isEffective");
                    final int position = data.getIntExtra("position", -1);
                    // Flips the flag: "Y" becomes "N", and any other value, null included, becomes
                    // "Y".
                    final String finalIsEffective = "Y".equals(isEffective) ? "N" : "Y";
                    OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/effectiveResult")
                            .tag(this)
                            .params("userFlow", SPUtil.getUserFlow())
                            .params("roleId", SPUtil.getRoleId())
                            .params("activityFlow", activity.getActivityFlow())
                            .params("resultFlow", resultFlow)
                            .params("isEffective", finalIsEffective)
                            .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                                @Override
                                public void onSuccess(Response<BaseEntity> response) {
                                    ToastUtil.showToast("修改成功！");
                                    // Only the row at the position sent back through the dialog is
                                    // changed and redrawn, so the list keeps its loaded pages and
                                    // scroll place.
                                    ScoreDetailAdapter adapter = ((ScoreDetailAdapter) ScoreDetailFragment.this.getAdapter());
                                    adapter.getData().get(position).isEffective = finalIsEffective;
                                    adapter.notifyItemChanged(position);
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }
}
