/*
 * Shows a paged list of system notices for the signed-in staff user and opens a notice's detail
 * page when a row is tapped. Both requestData and onItemClick pick their endpoint from the stored
 * role id: "Teacher" uses the /teacher path, while "Head" and "Seretary" share the /kzr path. The
 * list request sends the user flow, page index and page size, and RecycleViewCallBack feeds the
 * returned datas list to the adapter and refresh view. A tap posts the row's recordFlow as
 * infoFlow, marks an unread row as read, then opens the detail URL in X5WebActivity.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.teacher.home.adapter.TeacherNoticeAdapter;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeDetailEntity;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TeacherNoticeActivity extends BaseRecyclerViewActivity {

    /**
     * Needs no extras, because the role and user are read from SPUtil when requests are built.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TeacherNoticeActivity.class));
    }

    @Override
    protected void init() {

    }

    @Override
    public int setPageTitle() {
        return R.string.title_teacher_notice;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Starts with no data; rows only arrive through the callback in requestData.
        return new TeacherNoticeAdapter(null);
    }

    @Override
    public void requestData(final int page, final SwipeRefreshLayout refresh, BaseQuickAdapter adapter) {
        String roleId = SPUtil.getRoleId();
        // Teachers and department heads/secretaries use different endpoints
        String url = "";
        // Case labels must match the stored role id exactly, including the "Seretary" spelling.
        switch (roleId) {
            case "Teacher":
                url = HttpConfig.BASEURL + "/teacher/getSysNotice";
                break;
            case "Head":
            case "Seretary":
                url = HttpConfig.BASEURL + "/kzr/getSysNotice";
                break;
        }

        // pageSize is not declared here and comes from the base activity; the request is tagged
        // with this activity so it can be matched to it by tag.
        OkGo.<TeacherNoticeEntity>post(url)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", page)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new RecycleViewCallBack<TeacherNoticeEntity>(refresh, adapter, page, this) {
                    @Override
                    protected List getSuccessList(Response<TeacherNoticeEntity> response) {
                        TeacherNoticeEntity noticeEntity = response.body();
                        // The datas list returned here becomes the rows for the requested page.
                        return noticeEntity.datas;
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        // position indexes the adapter's current data list; bean is final so the success callback
        // can update the same object.
        final TeacherNoticeEntity.DatasBean bean = ((TeacherNoticeAdapter) adapter).getData().get(position);

        String roleId = SPUtil.getRoleId();
        String url = "";
        switch (roleId) {
            case "Teacher":
                url = HttpConfig.BASEURL + "/teacher/sysNoticeDetail";
                break;
            case "Head":
            case "Seretary":
                url = HttpConfig.BASEURL + "/kzr/sysNoticeDetail";
                break;
        }

        OkGo.<TeacherNoticeDetailEntity>post(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("infoFlow", bean.recordFlow)
                .execute(new DialogJsonCallback<TeacherNoticeDetailEntity>(this) {
                    @Override
                    public void onSuccess(Response<TeacherNoticeDetailEntity> response) {
                        TeacherNoticeDetailEntity noticeDetailEntity = response.body();
                        // Only "N" flips to "Y", so an unread row at position 3 becomes "Y" and
                        // only row 3 is redrawn; any other value leaves the row untouched.
                        if ("N".equals(bean.isRead)) {
                            bean.isRead = "Y";
                            getAdapter().notifyItemChanged(position);
                        }
                        // The detail entity supplies the page URL and title that are passed to the
                        // web view screen.
                        X5WebActivity.startActivity(TeacherNoticeActivity.this, noticeDetailEntity.androidDetailUrl,
                                noticeDetailEntity.title);
                    }
                });
    }
}
