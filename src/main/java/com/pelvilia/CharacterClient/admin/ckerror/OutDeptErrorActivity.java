/*
 * Shows a paged, pull-to-refresh list of departments and their students loaded from
 * /admin/errorStudentList, and lets the user choose students and send them a notice through
 * /admin/saveSchErrorNotice. Each department and student bean carries a state: 0 outside edit
 * mode, 1 shown for selection but not chosen, and 2 chosen. onViewClicked writes these states for
 * edit, cancel and select-all, while onParentItemClick and sendMsg read them. depts and
 * allItemCount are taken again from the adapter's data whenever a request finishes. pageIndex is
 * reset by refresh, raised by load-more and lowered on load-more failure, and initData relies on
 * the adapter that initViews creates.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.ckerror.adapter.OutDeptErrorAdapter;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The activity is its own listener for pull-to-refresh, load-more, load-more failure and
 * parent-item clicks from the adapter.
 */
public class OutDeptErrorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecycleViewCallBack.OnLoadMoreFailListener, BaseQuickAdapter.RequestLoadMoreListener, OutDeptErrorAdapter.OnParentItemClickLisener {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sel_title)
    TextView tvSelTitle;
    @BindView(R.id.tv_sleall)
    TextView tvSleall;
    @BindView(R.id.rl_bianji)
    RelativeLayout rlBianji;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.bt_sendmsg)
    Button btSendmsg;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout rlSendmsg;
    private OutDeptErrorAdapter adapter;
    /**
     * One-based page of the next request: reset to 1 by onRefresh, raised by onLoadMoreRequested
     * and lowered again by loadMoreFail.
     */
    private int pageIndex;
    private int pageSize = 10;
    /**
     * Beans shown in the list, taken from adapter.getData() after each request and on entering
     * edit mode. The selection loops change state on these beans and pass them back through
     * setNewData. It stays null until one of those has happened.
     */
    private List<CKErrorEntity.DeptsBean> depts;
    private boolean isAllSel;
    /**
     * Number of students across every loaded department, recounted after each request. Select-all
     * shows it, and onParentItemClick compares against it.
     */
    private int allItemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outdepterror;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off the change animation keeps rows from fading each time setNewData redraws
        // them after a selection change.
        recycleView.getItemAnimator().setChangeDuration(0);
        // Starts without rows; the first page arrives through requestData.
        adapter = new OutDeptErrorAdapter(null);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnParentItemClickLisener(this);
    }

    @Override
    protected void initData() {
        // Calling setRefreshing(true) does not notify the refresh listener, so the spinner is
        // shown here and onRefresh is called directly to load page 1.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Handles the five clickable views of the layout and tells them apart by id.
     */
    @OnClick({R.id.bt_sendmsg, R.id.iv_back, R.id.tv_bianji, R.id.tv_cancel, R.id.tv_sleall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sendmsg:
                sendMsg();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // Entering edit mode swaps the title bar for the selection bar and shows the send row.
            // Refresh and load-more are switched off so the list cannot change while students are
            // being chosen.
            case R.id.tv_bianji:
                rlBianji.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                rlSendmsg.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                adapter.setOnLoadMoreListener(null, recycleView);
                // Every department and student becomes selectable but unchosen (state 1).
                depts = adapter.getData();
                for (CKErrorEntity.DeptsBean bean : depts) {
                    bean.state = 1;
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                        studentListBean.state = 1;

                    }
                }
                adapter.setNewData(depts);
                // With every state at 1 the recount gives 0, which resets the selection title, the
                // select-all label and isAllSel.
                onParentItemClick();
                break;
            // Leaving edit mode restores refresh, load-more and the normal title, and returns
            // every bean to state 0. isAllSel is left as it is; the next edit click resets it
            // through onParentItemClick.
            case R.id.tv_cancel:
                swipeRefreshLayout.setEnabled(true);
                adapter.setOnLoadMoreListener(this, recycleView);
                rlBianji.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                rlSendmsg.setVisibility(View.GONE);
                UiUtils.hideKeyboard(this);
                for (CKErrorEntity.DeptsBean bean : depts) {
                    bean.state = 0;
                    for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                        studentListBean.state = 0;
                    }
                }
                adapter.setNewData(depts);
                break;
            case R.id.tv_sleall:
                // Select-all sets every bean to 2 and shows allItemCount as the chosen number; for
                // example, departments holding 4, 2 and 0 students show 6. Pressing it again sets
                // every bean back to 1 and shows 0.
                if (!isAllSel) {
                    isAllSel = true;
                    tvSleall.setText("取消全选");
                    tvSelTitle.setText("已选择" + allItemCount + "人");
                    for (CKErrorEntity.DeptsBean bean : depts) {
                        bean.state = 2;

                        for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                            studentListBean.state = 2;

                        }
                    }
                    adapter.setNewData(depts);
                } else {
                    isAllSel = false;
                    tvSleall.setText("全选");
                    tvSelTitle.setText("已选择0人");
                    for (CKErrorEntity.DeptsBean bean : depts) {
                        bean.state = 1;

                        for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                            studentListBean.state = 1;

                        }
                    }
                    adapter.setNewData(depts);
                }
                break;
        }
    }

    /**
     * Pull-to-refresh always restarts at page 1.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData();

    }

    private void requestData() {
        // Requests one page for the current user, tagged with this activity. RecycleViewCallBack
        // is given the refresh layout, the adapter, this request's page number and this activity
        // as its failure listener. getSuccessList hands it the response's departments as that
        // page's rows.
        OkGo.<CKErrorEntity>post(HttpConfig.BASEURL + "/admin/errorStudentList").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new RecycleViewCallBack<CKErrorEntity>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<CKErrorEntity> response) {

                        return response.body().depts;
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the total is
                        // recounted from every row the adapter now holds, not just this page.
                        super.onFinish();
                        depts = adapter.getData();
                        allItemCount = 0;
                        for (CKErrorEntity.DeptsBean bean : depts) {
                            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                                allItemCount++;
                            }
                        }
                    }
                });
    }

    /**
     * Undoes the raise made by onLoadMoreRequested: if page 3 fails, pageIndex goes from 3 back to
     * 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void loadMoreFail() {
        pageIndex--;
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestData();
    }

    /**
     * Counts students in state 2 whenever the adapter reports a parent-item click, and once on
     * entering edit mode. It then updates the chosen count, the select-all label and isAllSel.
     */
    @Override
    public void onParentItemClick() {
        int selCount = 0;
        for (CKErrorEntity.DeptsBean bean : depts) {
            for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                if (studentListBean.state == 2) {
                    selCount++;
                }
            }
        }
        tvSelTitle.setText("已选择" + selCount + "人");
        // An equal, non-zero count means every loaded student is selected.
        if (allItemCount > 0 && selCount == allItemCount) {
            isAllSel = true;
            tvSleall.setText("取消全选");
        } else {
            isAllSel = false;
            tvSleall.setText("全选");
        }
    }

    /**
     * Sends the typed notice to every chosen student. Nothing is sent if the trimmed text is empty
     * or no student is chosen.
     */
    private void sendMsg() {
        if (TextUtils.isEmpty(etMsg.getText().toString().trim())) {
            ToastUtil.showToast("发送内容不能为空");
        } else {
            StringBuffer sb = new StringBuffer();
            Log.i("sendmsg", depts.toString());
            // Each chosen docFlow is appended with a leading comma, so ids A and B give ,A,B and
            // deleting the first character leaves A,B. With no student chosen the buffer is empty,
            // and the delete leaves it empty.
            for (CKErrorEntity.DeptsBean bean : depts) {
                for (CKErrorEntity.DeptsBean.StudentListBean studentListBean : bean.studentList) {
                    if (studentListBean.state == 2) {

                        sb.append("," + studentListBean.docFlow);
                    }
                }
            }
            sb.delete(0, 1);
            if (sb.length() == 0) {
                ToastUtil.showToast("请选择学员");
            } else {
                // On success only the text box is cleared and the keyboard hidden; the send row
                // and the chosen states stay as they are.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/admin/saveSchErrorNotice").tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("doctorFlow", sb.toString())
                        .params("content", EtUtil.getETStr(etMsg))
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                etMsg.setText("");
                                UiUtils.hideKeyboard(etMsg);
                                ToastUtil.showToast("发送成功");
                            }
                        });
            }
        }

    }
}
