/*
 * Lists one student's records of a single type (recType) page by page for a teacher to audit, with
 * a header showing the required and finished counts. onRefresh resets pageIndex to 1, and
 * load-more advances it. Each requestData sends the current page, and loadMoreFail, the listener
 * handed to RecycleViewCallBack, steps the page back. Tapping a row opens the detail screen for
 * that record type, and bt_submit approves the student's records of this type in one request. The
 * list loads on first show and reloads in onRestart.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.RecycleViewCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.teacher.examinedata.adapter.ExamineDataSubListAdapter;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.ExamineCommonData;
import com.pelvilia.CharacterClient.teacher.model.StudentListEntity;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamineDataSubFunListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        RecycleViewCallBack.OnLoadMoreFailListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.bt_submit)
    Button btSubmit;


    /**
     * Student entry from the intent. Its docFlow and processFlow identify the student's records in
     * both the list request and the batch-audit request.
     */
    private StudentListEntity.DatasBean datasBean;

    /**
     * Header views are found in the inflated header rather than bound by id, because the header is
     * not part of the activity layout.
     */
    private TextView tv_required;
    private TextView tv_finished;

    private ExamineDataSubListAdapter adapter;

    private String recType;
    /**
     * Passed through unchanged as the biaoJi parameter; only the list request sends it.
     */
    private String biaoJi;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static void startActivity(Activity activity, StudentListEntity.DatasBean datasBean, String recType, String biaoJi) {
        Intent intent = new Intent(activity, ExamineDataSubFunListActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("biaoJi", biaoJi);
        Bundle bundle = new Bundle();
        bundle.putParcelable("datasBean", datasBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examinedatasubfunlist;
    }

    @Override
    protected void init() {
        LogUtil.d(TAG, "init()");
        recType = getIntent().getStringExtra("recType");
        biaoJi = getIntent().getStringExtra("biaoJi");
        datasBean = getIntent().getParcelableExtra("datasBean");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);
        //初始化RecycleView
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, and rows arrive through RecycleViewCallBack. recType is handed to
        // the adapter as well.
        adapter = new ExamineDataSubListAdapter(null, recType);

        View headerView = getLayoutInflater().inflate(R.layout.header_examinedatasubfunlist, null, false);
        tv_required = (TextView) headerView.findViewById(R.id.tv_required);
        tv_finished = (TextView) headerView.findViewById(R.id.tv_finished);
        adapter.addHeaderView(headerView);
        // Keeps the header visible when the list is empty, so the counts still show above the
        // empty view. No footer is used.
        adapter.setHeaderFooterEmpty(true, false);

        // The adapter is bound first because the layout-id form of setEmptyView inflates against
        // the bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);

        tvTitle.setText(setPageTitle());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recycleView);
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    public void requestData() {
        // pageIndex is copied because the callback runs later, when pageIndex may already have
        // moved. Example: page 1 is in flight, a load-more raises pageIndex to 2, and the check
        // below still sees 1.
        final int requestPage = pageIndex;
        OkGo.<ExamineCommonData>get(HttpConfig.BASEURL + "/teacher/resRecList")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recType", recType)
                .params("biaoJi", biaoJi)
                .params("docFlow", datasBean.docFlow)
                .params("processFlow", datasBean.processFlow)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .execute(new RecycleViewCallBack<ExamineCommonData>(swipeRefreshLayout, adapter, pageIndex, this) {
                    @Override
                    protected List getSuccessList(Response<ExamineCommonData> response) {
                        // A null or empty count shows as "0".
                        tv_required.setText(TextUtils.isEmpty(response.body().reqNum) ? "0" : response.body().reqNum);
                        tv_finished.setText(TextUtils.isEmpty(response.body().finishNum) ? "0" : response.body().finishNum);
                        // Every page, first or later, updates the adapter's schEndDate.
                        adapter.setSchEndDate(response.body().schEndDate);
                        // The first page decides the batch button: hidden when it has no rows,
                        // shown otherwise. Later load-more pages leave it as it is.
                        if (requestPage == 1) {
                            btSubmit.setVisibility(response.body().datas.size() == 0 ? View.GONE : View.VISIBLE);
                        }
                        return response.body().datas;
                    }
                });
    }

    /**
     * Returns a string resource id, not text; the id is used as the page title.
     */
    public int setPageTitle() {
        // unknown record types fall back to the "mr" title
        int i = R.string.mr;
        switch (recType) {
            case "mr":
                i = R.string.mr;
                break;
            case "disease":
                i = R.string.disease;
                break;
            case "skill":
                i = R.string.skill;
                break;
            case "operation":
                i = R.string.operation;
                break;
            case "activity":
                i = R.string.activity;
                break;
        }
        return i;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter passes a position that counts data rows only, so it can index getData
        // directly even with a header row present.
        ExamineCommonData.CommonEntity commonEntity = (ExamineCommonData.CommonEntity) adapter.getData().get(position);
        // Record types not listed here open nothing.
        switch (recType) {
            case "mr":
                ExamineDataMrDetailActivity.startActivity(this, recType, commonEntity);
                break;
            case "disease":
                ExamineDataDiseaseDetailActivity.startActivity(this, recType, commonEntity);
                break;
            case "skill":
                ExamineDataSkillDetailActivity.startActivity(this, recType, commonEntity);
                break;
            case "operation":
                ExamineDataOperationActivity.startActivity(this, recType, commonEntity);
                break;
            case "activity":
                ExamineDataAcitivtyDetailAcitvity.startActivity(this, recType, commonEntity);
                break;
        }
    }


    @OnClick({R.id.iv_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_submit:
                // The request carries no page or record ids, only the student's docFlow,
                // processFlow and the record type. So it is not limited to the rows loaded so far.
                OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/batchAudit")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("recType", recType)
                        .params("docFlow", datasBean.docFlow)
                        .params("processFlow", datasBean.processFlow)
                        .execute(new DialogJsonCallback<BaseEntity>(this) {
                            @Override
                            public void onSuccess(Response<BaseEntity> response) {
                                ToastUtil.showToast("一键审核成功");
                                EventBus.getDefault().post(new RefreshEvent());
                                // On success the list screen closes rather than reloading.
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, which also re-decides whether btSubmit is shown.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment in onLoadMoreRequested so the retry asks for the same page.
        // Example: at page 2, a load-more moves to 3; if it fails, pageIndex goes back to 2, and
        // the next load-more asks for 3 again.
        pageIndex--;
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so requestData sends the next page number.
        pageIndex++;
        requestData();
    }
}
