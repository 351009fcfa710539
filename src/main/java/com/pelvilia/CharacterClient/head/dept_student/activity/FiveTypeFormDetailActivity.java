/*
 * Shows one case record for review and lets the viewer audit it. startActivity packs recType,
 * recFlow, cataFlow and deptFlow into the Intent, and init reads them back under the same keys.
 * initData starts the first load through onRefresh, which GETs /kzr/resRecDeatil and fills the
 * four text views and the images list. The save icon calls the static audit, which
 * OperationDetailActivity also calls; a successful audit leaves the screen and posts a
 * RefreshEvent. The images field stays null until a load succeeds, so the image row opens
 * AddCaseActivity only after that.
 */
package com.pelvilia.CharacterClient.head.dept_student.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.training_manual.AddCaseActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;
import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：  诊断病例库通用页面
 */
public class FiveTypeFormDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.personname_tv)
    TextView personnameTv;
    @BindView(R.id.personnum_tv)
    TextView personnumTv;
    @BindView(R.id.sicknessname_tv)
    TextView sicknessnameTv;
    @BindView(R.id.sicktype_tv)
    TextView sicktypeTv;
    @BindView(R.id.ll_images)
    RelativeLayout llImages;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request keys copied from the Intent extras in init and sent unchanged on every refresh;
     * recFlow also names the record that audit posts.
     */
    private String recType;
    private String recFlow;
    private String cataFlow;
    private String deptFlow;
    /**
     * Image list from the last successful load; it is null before that, which the ll_images click
     * checks.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;


    /**
     * The extra keys here must match those read in init, or getStringExtra returns null for the
     * missing ones.
     */
    public static void startActivity(Activity activity, String recType, String recFlow, String cataFlow, String deptFlow) {
        Intent intent = new Intent(activity, FiveTypeFormDetailActivity.class);
        intent.putExtra("recType", recType);
        intent.putExtra("recFlow", recFlow);
        intent.putExtra("cataFlow", cataFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        recType = getIntent().getStringExtra("recType");
        recFlow = getIntent().getStringExtra("recFlow");
        cataFlow = getIntent().getStringExtra("cataFlow");
        deptFlow = getIntent().getStringExtra("deptFlow");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mrdetail;
    }

    @Override
    protected void initViews() {
        ivRightIcon.setImageResource(R.drawable.ic_save);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // onRefresh is called directly rather than by a swipe gesture, so the spinner has to be
        // switched on here; onFinish switches it off.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon,  R.id.ll_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon:
                audit(this, recFlow);
                break;

            case R.id.ll_images:
                // Covers both a load that has not finished or did not succeed (null) and a record
                // with no images (empty).
                if (images == null || images.size() == 0) {
                    ToastUtil.showToast("暂无图片");
                    return;
                }
                AddCaseActivity.startActivity(this, images, false);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Sends userFlow from SPUtil plus the four Intent values; tagging the request with this
        // activity lets OkGo cancel it by that tag.
        OkGo.<CommonDetailData>get(HttpConfig.BASEURL + "/kzr/resRecDeatil").tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recType", recType)
                .params("recFlow", recFlow)
                .params("cataFlow", cataFlow)
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<CommonDetailData>(this) {
                    @Override
                    public void onSuccess(Response<CommonDetailData> response) {
                        CommonDetailData.Commondetailentity values = response.body().values;
                        personnameTv.setText(values.mr_pName);
                        personnumTv.setText(values.mr_no);
                        sicknessnameTv.setText(values.disease_pName);
                        sicktypeTv.setText(values.mr_diagType);
                        // Replaces the list wholesale on each successful refresh, so the image row
                        // opens the latest set.
                        images = values.images;

                        // Only the exact string isAudit hides the icon, and no branch makes it
                        // visible again, so once hidden it stays hidden for this screen.
                        if ("isAudit".equals(response.body().auditId)) {
                            ivRightIcon.setVisibility(View.GONE);//已审核过隐藏save图标
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Clears the spinner whether the request succeeded or failed.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /** Audits one record (used by the skill, operation and activity details too). */
    static void audit(final Activity activity, String recFlow) {
        // Static and package-private so another detail screen in this package can run it with its
        // own activity; posts userFlow and roleId from SPUtil with the record's recFlow.
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/teacher/oneAudit").tag(activity)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("recFlow", recFlow)
                .execute(new DialogJsonCallback<BaseEntity>(activity) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast("审核成功");
                        // The screen is left only on a successful audit.
                        activity.onBackPressed();
                        // The event goes to the default EventBus, so any registered subscriber can
                        // reload the list that held this record.
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                });
    }
}
