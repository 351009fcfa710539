/*
 * Shows the images attached to one record as a four-column grid and opens a full-screen viewer
 * when one is tapped. startActivity passes the record and doctor identifiers, init reads them
 * back, and onRefresh requests /kzr/viewImage with them and the stored user flow. The success
 * callback keeps the returned list in images and hands the same list to the adapter. A tapped grid
 * position therefore indexes straight into images when onItemClick passes both to
 * BigImageActivity. Loading starts in initData and repeats on each swipe.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.BigImageActivity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.AddCaseAdapter;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

public class ViewImageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String recordFlow;
    private AddCaseAdapter adapter;
    private String doctorFlow;
    /**
     * Holds the last list the server returned and is also the adapter's data; it stays null until
     * the first load succeeds and is replaced on each refresh.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;

    public ViewImageActivity() {
    }

    public static void startActivity(Activity activity, String recordFlow, String doctorFlow) {
        Intent intent = new Intent(activity, ViewImageActivity.class);
        intent.putExtra("recordFlow", recordFlow);
        intent.putExtra("doctorFlow", doctorFlow);
        activity.startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.activity_base_recycler_view;
    }

    protected void init() {
        this.recordFlow = this.getIntent().getStringExtra("recordFlow");
        this.doctorFlow = this.getIntent().getStringExtra("doctorFlow");
    }

    protected void initViews() {
        this.tvTitle.setText("出科考核表附件");
        this.swipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
        this.swipeRefreshLayout.setOnRefreshListener(this);
        // The grid has four columns per row. setHasFixedSize tells the RecyclerView that data
        // changes never alter its own size, so it can skip re-measuring itself.
        this.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        this.recycleView.setHasFixedSize(true);
        // The adapter starts with no data, and setNewData fills it after each load.
        this.adapter = new AddCaseAdapter(null, this, false);
        // bindToRecyclerView sets this adapter on the RecyclerView and keeps a reference to it.
        this.adapter.bindToRecyclerView(this.recycleView);
        this.adapter.setOnItemClickListener(this);
    }

    protected void initListener() {
    }

    protected void initData() {
        // The spinner is shown by hand because a direct onRefresh call, unlike a swipe, does not
        // display it.
        this.swipeRefreshLayout.setRefreshing(true);
        this.onRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        this.onBackPressed();
    }

    public void onRefresh() {
        ((GetRequest) ((GetRequest)((GetRequest)((GetRequest) OkGo.get(HttpConfig.BASEURL + "/kzr/viewImage").tag(this)).params("userFlow", SPUtil.getUserFlow(), new boolean[0])).params("recordFlow", this.recordFlow, new boolean[0])).params("doctorFlow", this.doctorFlow, new boolean[0])).execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {
            public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {
                // Storing the list before setNewData keeps images and the adapter's data as the
                // same object, so grid positions and list indexes agree.
                ViewImageActivity.this.images = response.body().images;
                ViewImageActivity.this.adapter.setNewData(ViewImageActivity.this.images);
            }

            // OkGo runs this after both success and failure, so the spinner stops either way.
            public void onFinish() {
                ViewImageActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the whole list together with the tapped position to the viewer.
        BigImageActivity.startActivity(this, this.images, false, position);
    }
}
