/*
 * Shows a paged list of new teaching activities and lets the student register for one or cancel a
 * registration from its row. Each page is fetched by POST to findActivityList through the base
 * fragment's requestData hook, and the department list that comes back is kept in depts. The next
 * request reads the host's typeCurrentPosLeft both to set isCurrent and to index into depts, so
 * the host activity must be a TeachingExerciseActivity, since the cast would fail otherwise. A tap
 * on the sign button asks for confirmation, calls the server, and on success flips the row's
 * operId and redraws only that row.
 */
package com.pelvilia.CharacterClient.student.exercise.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.student.exercise.adapter.LatestExerciseAdapter;
import com.pelvilia.CharacterClient.student.model.ExerciseEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 最新教学活动
 */

public class LatestExerciseFragment extends BaseRecycleViewFragment {

    /**
     * Null until the first successful response. Index 0 is always the inserted entry with an empty
     * deptFlow, so list positions match typeCurrentPosLeft, where 0 means the current rotation
     * department.
     */
    public List<ExerciseEntity.DeptsBean> depts;

    public static LatestExerciseFragment getInstance() {
        return new LatestExerciseFragment();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new LatestExerciseAdapter(getContext(), null);
    }

    @Override
    public boolean isSetDivider() {
        return false;
    }

    @Override
    public void requestData(int pageNo, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // isCurrent is "Y" only for left position 0. deptFlow is empty before depts is known, and
        // also at position 0 because of the inserted entry. For example, position 2 sends "N"
        // together with depts.get(2).deptFlow, which is the server's second department.
        OkGo.<ExerciseEntity>post(HttpConfig.BASEURL + "/findActivityList")
                .params("userFlow", SPUtil.getUserFlow())
                .params("typeId", "isNew")
                .params("pageIndex", pageNo)
                .params("pageSize", pageSize)
                .params("isCurrent", ((TeachingExerciseActivity) getActivity()).typeCurrentPosLeft == 0 ? "Y" : "N")//0当前轮转科室
                .params("deptFlow", depts == null ? "" : depts.get(((TeachingExerciseActivity) getActivity()).typeCurrentPosLeft).deptFlow)//当前轮转科室deptflow为空
                .tag(this)
                .execute(new RecycleViewCallBack<ExerciseEntity>(swipeRefreshLayout, adapter, pageNo, this) {
                    @Override
                    protected List getSuccessList(Response<ExerciseEntity> response) {
                        // depts is replaced on every successful page, and the synthetic first
                        // entry is prepended to each fresh list, so it is never added twice to the
                        // same list.
                        depts = response.body().depts;
                        if (depts != null) {
                            ExerciseEntity.DeptsBean deptsBean = new ExerciseEntity.DeptsBean();
                            deptsBean.deptFlow = "";
                            deptsBean.deptName = "当前轮转科室";
                            depts.add(0, deptsBean);
                        }
                        // Only datas goes back to the callback, which was given pageNo and the
                        // adapter to place the rows.
                        return response.body().datas;
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Declared final so the dialog and network callbacks below can update this same row object
        // after the click returns.
        final ExerciseEntity.DatasBean bean = (ExerciseEntity.DatasBean) ((LatestExerciseAdapter) adapter).getData().get(position);
        if (view.getId() == R.id.tv_sign) {
            // Only these two operId values act; a tv_sign click with any other value does nothing.
            if ("Regiest".equals(bean.operId)) {
                DialogUtil.shoTipDialog(getActivity(), "教学活动", "确定报名吗 ?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/joinActivity")
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("activityFlow", bean.activityFlow)
                                .tag(this)
                                .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        ToastUtil.showToast(R.string.sign_up_success);
                                        // Changing operId locally means the next tap offers cancel
                                        // without reloading the list.
                                        bean.operId = "CannelRegiest";
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                    }
                });
            } else if ("CannelRegiest".equals(bean.operId)) {
                DialogUtil.shoTipDialog(getActivity(), "教学活动", "要取消报名吗 ?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/cannelRegiest")
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("activityFlow", bean.activityFlow)
                                .tag(this)
                                .execute(new DialogJsonCallback<BaseEntity>(getContext()) {
                                    @Override
                                    public void onSuccess(Response<BaseEntity> response) {
                                        ToastUtil.showToast("取消报名成功");
                                        // Restores the register state so the row toggles back,
                                        // mirroring the join branch.
                                        bean.operId = "Regiest";
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                    }
                });
            }
        }
    }
}
