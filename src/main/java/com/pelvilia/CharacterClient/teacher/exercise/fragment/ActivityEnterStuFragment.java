/*
 * Loads the trainees of the host activity's teaching activity page by page, with the host's
 * current search text. The role picks the endpoint, and typeId picks which trainees are listed, so
 * a subclass changes the list by overriding only that method.
 */
package com.pelvilia.CharacterClient.teacher.exercise.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.base.BaseRecycleViewFragment;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.exercise.activity.ActivityStuListActivity;
import com.pelvilia.CharacterClient.teacher.exercise.adapter.ActivityStuAdapter;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 报名学员: the trainees enrolled in the activity of the host ActivityStuListActivity, filtered by
 * its search text. Head and secretary read the kzr list.
 */
public class ActivityEnterStuFragment extends BaseRecycleViewFragment {

    public static ActivityEnterStuFragment getInstance() {
        return new ActivityEnterStuFragment();
    }

    /**
     * Which trainees the server lists: "enter" the enrolled ones, "sign" the signed-in ones.
     */
    protected String typeId() {
        return "enter";
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        return new ActivityStuAdapter(null);
    }

    @Override
    public void requestData(int pageIndex, SwipeRefreshLayout swipeRefreshLayout, BaseQuickAdapter adapter) {
        // The cast requires ActivityStuListActivity as the host; flow and search text are read on
        // each request, so a new search applies on the next load.
        ActivityStuListActivity activity = (ActivityStuListActivity) getActivity();
        String roleId = SPUtil.getRoleId();
        // Only the exact role ids "Head" and "Seretary" use the kzr endpoint; for example the role
        // "Teacher" gets /teacher/activityStuList.
        String url = "Head".equals(roleId) || "Seretary".equals(roleId) ? "/kzr/activityStuList" : "/teacher/activityStuList";
        OkGo.<ScoreDetailEntity>post(HttpConfig.BASEURL + url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", roleId)
                .params("activityFlow", activity.getActivityFlow())
                .params("searchStr", activity.getSearchText())
                .params("typeId", typeId())
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ScoreDetailEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ScoreDetailEntity> response) {
                        return response.body().datas;
                    }
                });
    }
}
