/*
 * Builds the teacher's home screen as one list of notices, topped by a header and a grid. The
 * header shows the teacher's name, avatar and two counts, and the grid holds nine feature entries.
 * The first load and every pull run startRefresh, which fires the notice and base-data requests
 * together. When the notice request finishes it starts the unread-message check, and each of these
 * three finishes bumps a shared counter so the spinner stops only after all three. Header clicks
 * and grid taps open other screens, and a notice tap fetches its detail address and opens it in a
 * web view. A scan result is posted as a lecture sign-in, and back must be pressed twice within a
 * time window to leave.
 */
package com.pelvilia.CharacterClient.teacher.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.head.attendance.ShengHeQingJiaActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.teacher.attendance.activity.AttendanceActivity;
import com.pelvilia.CharacterClient.teacher.examinedata.ExamineDataActivity;
import com.pelvilia.CharacterClient.teacher.examinedept.ExamineDeptActivity;
import com.pelvilia.CharacterClient.teacher.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.teacher.model.IndexEntity;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;
import com.pelvilia.CharacterClient.teacher.skill_evaluation.activity.SkillEvaluationActivity;
import com.pelvilia.CharacterClient.teacher.student_evaluation.activity.StudentEvaluationActivity;
import com.pelvilia.CharacterClient.teacher.stulist.StudentListActivity;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.ImageLoadUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Results that arrive with this request code are treated as a scan and posted by sign.
     */
    private static final int REQUEST_CODE_SCAN = 1;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Page size of the home notice request; a larger total shows the look-more entry.
     */
    private static final int MAX_NOTICE_SIZE = 3;

    private LiveInfoAdapter adapter;
    private View lookMoreLayout;
    private View baseDataHeaderView;
    private View viewUnreadMessageTip;
    private TextView tvCurrentTeacherNum, tvSumStudentNum, tvTeacherName;
    private ImageView ivHeader;
    private boolean showUnReadTip = false;
    /**
     * Number of onFinish calls one refresh produces: notice list, base data and unread check.
     */
    private static final int MAX_NET_WORK_SIZE = 3;
    /**
     * Counts requests finished since the last startRefresh; endRefresh stops the spinner once it
     * reaches MAX_NET_WORK_SIZE.
     */
    private int refreshState = 0;
    /**
     * Time of the last back press that showed the exit prompt; it stays zero until the first
     * press.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_teacher;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        // Order matters here: initRecycleView creates baseDataHeaderView, and handleStatusBar
        // needs it for its spacer view.
        initSwipeRefreshLayout();
        initRecycleView();
        handleStatusBar();
    }

    private void handleStatusBar() {
        // Below API 19 the window flags are left as they are and no spacer view is added.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        } else if (Build.VERSION.SDK_INT >= 21) {//5.0及以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消透明状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4-5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //添加状态栏
        addTranslucentView();
    }

    /**
     * Inserts a view as tall as the status bar at index 0 of the header's root. With the
     * translucent or transparent status bar, this lets the header content start below the bar
     * instead of under it.
     */
    private void addTranslucentView() {
        final ViewGroup rootView = (ViewGroup) baseDataHeaderView.findViewById(R.id.rootView);
        int statusHeight = UiUtils.getStatusBarHeight(this);
        View statusView = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        rootView.addView(statusView, 0, layoutParams);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, TeacherHomeActivity.class);
        mContext.startActivity(intent);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        // The spinner shows from the start because initData begins the first refresh; endRefresh
        // turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));
        adapter = new LiveInfoAdapter(this, null);
        // Keeps the header and footer views shown together with the empty view, so the teacher
        // info and module grid stay on screen when there are no notices.
        adapter.setHeaderFooterEmpty(true, true);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        // Headers are added in this order, so the teacher info header sits above the module grid.
        initBaseDataHeader();
        initModuleHeader();
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * Marks the message entry with a dot when the first page of system notices has any unread
     * item.
     */
    private void initUnreadMessageTip() {
        OkGo.<TeacherNoticeEntity>post(HttpConfig.BASEURL + "/teacher/getSysNotice")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<TeacherNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<TeacherNoticeEntity> response) {
                        List<TeacherNoticeEntity.DatasBean> datas = response.body().datas;
                        // Reset first so a true left from an earlier check cannot stay. Null
                        // datas, or no item marked "N", leaves it false. Example: notices read as
                        // Y, N, Y stop the loop at the second and show the dot.
                        showUnReadTip = false;
                        if (datas != null) {
                            for (TeacherNoticeEntity.DatasBean data : datas) {
                                if ("N".equals(data.isRead)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                        LogUtil.d(TeacherHomeActivity.this.TAG, "/teacher/getSysNotice>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This counts toward refreshState. onRestart also calls this method
                        // outside a refresh, which only pushes the counter past three and sets
                        // refreshing to false again.
                        endRefresh();
                    }
                });
    }

    private void initBaseData() {
        OkGo.<IndexEntity>post(HttpConfig.BASEURL + "/teacher/index")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("deptFlow", SPUtil.getUserInfo().deptFlow)
                .tag(this)
                .execute(new SimpleJsonCallBack<IndexEntity>() {
                    @Override
                    public void onSuccess(Response<IndexEntity> response) {
                        IndexEntity entity = response.body();
                        // Stores the returned search data through SPUtil, then fills the two
                        // header counts.
                        SPUtil.setSearchData(entity.searchData);
                        tvSumStudentNum.setText(entity.isSch);
                        tvCurrentTeacherNum.setText(entity.isCurrent);
                        IndexEntity.UserInfoBean userInfo = entity.userInfo;
                        if (userInfo != null) {
                            // Picks the women's or men's default avatar from the sex field and
                            // passes it to the image loader along with the head image address.
                            int defRes = "女".equals(userInfo.userSex) ? R.drawable.ic_header_women : R.drawable.ic_header_man;
                            ImageLoadUtil.showImage(TeacherHomeActivity.this, userInfo.userHeadImg, ivHeader, defRes);
                            tvTeacherName.setText(TeacherHomeActivity.this.getString(R.string.welcome_teacher, userInfo.userName));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    private void initNoticeList() {
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("pageIndex", 1)
                .params("pageSize", MAX_NOTICE_SIZE)
                .tag(this)
                .execute(new SimpleJsonCallBack<NoticeEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeEntity> response) {
                        adapter.setNewData(response.body().datas);
                        // dataCount is inherited and not assigned here. When it is above three,
                        // for example 5, the look-more entry shows; at 3 or fewer it is hidden.
                        // Either way load-more ends, and the flag passed only decides whether the
                        // end view is hidden.
                        if (dataCount > MAX_NOTICE_SIZE) {
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            adapter.loadMoreEnd(true);
                        } else {
                            lookMoreLayout.setVisibility(View.GONE);
                            adapter.loadMoreEnd(false);
                        }
                        LogUtil.d(TeacherHomeActivity.this.TAG, "/getZhupeiNotices>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                        // The unread check starts only after the notice request finishes, and it
                        // is the third of the three counted finishes.
                        initUnreadMessageTip();
                    }
                });
    }

    private void endRefresh() {
        // Example: after the notice list, base data and unread check have all finished, the
        // counter reads 3 and the spinner stops. Any earlier finish leaves it spinning.
        refreshState++;
        if (refreshState >= MAX_NET_WORK_SIZE) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startRefresh() {
        // Reset before firing the two requests, so each refresh needs three new finishes.
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    private void initModuleHeader() {
        View moduleHeaderView = View.inflate(this, R.layout.header_paid_student_home_module, null);
        // The shared module layout has a graduation test entry and its divider, and the teacher
        // home hides both.
        moduleHeaderView.findViewById(R.id.graduationTest).setVisibility(View.GONE);
        moduleHeaderView.findViewById(R.id.graduationTestLine).setVisibility(View.GONE);
        //模板
        RecyclerView recyclerView = (RecyclerView) moduleHeaderView.findViewById(R.id.recycleView);
        lookMoreLayout = moduleHeaderView.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);
        // Five columns lay out the nine modules as one row of five and one row of four.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        StudentModuleAdapter adapter = new StudentModuleAdapter(getModuleData());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of getModuleData, so reordering that list means
                // updating these cases as well.
                switch (position) {
                    case 0://数据审核
                        ExamineDataActivity.startActivity(TeacherHomeActivity.this, "fiveData");
                        break;
                    case 1://出科审核
                        ExamineDeptActivity.startActivity(TeacherHomeActivity.this, "fiveData");
                        break;
                    case 2://日常考勤
                        AttendanceActivity.startActivity(TeacherHomeActivity.this, "fiveData");
                        break;
                    case 3://学员列表
                        StudentListActivity.startActivity(TeacherHomeActivity.this, "");
                        break;
                    case 4:
                        // Teachers whose charge flag is "N" get a toast instead of the evaluation
                        // screen.
                        if ("N".equals(SPUtil.getUserInfo().isChargeOrg)) {
                            ToastUtil.showToast(R.string.need_authorization);
                        } else {
                            StudentEvaluationActivity.startActivity(TeacherHomeActivity.this);
                        }
                        break;
                    case 5:
                        TeachingExerciseActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 6:
                        SkillEvaluationActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 7:
                        LectureInfoActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    case 8:
                        ShengHeQingJiaActivity.startActivity(TeacherHomeActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        this.adapter.addHeaderView(moduleHeaderView);
    }

    private void initBaseDataHeader() {
        // Keeps the header's views in fields so the request callbacks can fill them in later.
        baseDataHeaderView = View.inflate(this, R.layout.header_teacher_home, null);
        baseDataHeaderView.findViewById(R.id.iv_person_info).setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.layout_message).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        ivHeader = (ImageView) baseDataHeaderView.findViewById(R.id.iv_header);
        tvCurrentTeacherNum = (TextView) baseDataHeaderView.findViewById(R.id.tv_current_teacher_num);
        tvSumStudentNum = (TextView) baseDataHeaderView.findViewById(R.id.tv_sum_student_num);
        tvTeacherName = (TextView) baseDataHeaderView.findViewById(R.id.tv_teacher_name);
        adapter.addHeaderView(baseDataHeaderView);
    }

    /**
     * Nine entries; the index of each is the position the grid click handler switches on.
     */
    private List<StudentModuleEntity> getModuleData() {
        List<StudentModuleEntity> moduleList = new ArrayList<>();
        moduleList.add(new StudentModuleEntity("数据审核", R.drawable.ic_sjsh_t));
        moduleList.add(new StudentModuleEntity("出科审核", R.drawable.ic_cksh_t));
        moduleList.add(new StudentModuleEntity("日常考勤", R.drawable.ic_rckq_t));
        moduleList.add(new StudentModuleEntity("学员列表", R.drawable.ic_xylb_t));
        moduleList.add(new StudentModuleEntity("学员考评", R.drawable.ic_xykp_t));
        moduleList.add(new StudentModuleEntity("教学活动", R.drawable.ic_jxhd_t));
        moduleList.add(new StudentModuleEntity("技能评估", R.drawable.ic_jnpg_t));
        moduleList.add(new StudentModuleEntity("讲座信息", R.drawable.ic_jzxx_t));
        moduleList.add(new StudentModuleEntity("请假审批", R.drawable.ic_qjsp_t));
        return moduleList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_info:
                TeacherPersonCenterActivity.startActivity(this);
                break;
            case R.id.layout_message:
                TeacherNoticeActivity.startActivity(TeacherHomeActivity.this);
                break;
            case R.id.look_more_layout:
                LiveInfoActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the unread check again on return, so the dot reflects notices read while this
        // screen was stopped.
        initUnreadMessageTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent skips handling. For a scan, the intent must carry a "result" extra,
        // because sign calls replace on it.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SCAN:
                    sign(data.getStringExtra("result"), data.getStringExtra("time"));
                    break;
            }
        }
    }

    private void sign(String scanResult, String time) {
        String resultCode = scanResult.replace("func://", "");
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", resultCode)
                .params("scanTime", time)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.scan_success);
                    }
                });
    }

    @Override
    public void onRefresh() {
        startRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each notice row holds a TipsListEntity, and only its record id is used to fetch the
        // detail.
        loadWebUrl(((NoticeEntity.TipsListEntity) ((LiveInfoAdapter) adapter).getData().get(position)).recordFlow);
    }

    /**
     * Fetches the notice's Android detail address, then opens that address in the web activity.
     */
    public void loadWebUrl(final String recordFlow) {
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        String androidDetailUrl = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(TeacherHomeActivity.this, androidDetailUrl, "住培指南");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A first press, or any press more than Constant.EXIT_TIME after the last prompt, shows
        // the prompt and starts a new window. A second press inside that window leaves through App
        // instead.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }
}
