/*
 * Runs the resident-trainee home screen: a notice list sits under two header views, one with
 * training progress and one with a grid of feature tiles. A refresh sends the notice request and
 * the user-data request together. The notice request then chains the unread-message request, and
 * refreshState counts the three completions before the spinner stops. The user-data response fills
 * the header and sets the flags that later gate tile taps. Clicks from the headers and the menu
 * popup all route through onClick, and the QR scan and phone-verify screens report back through
 * onActivityResult.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.attendance.QingjiaActivity;
import com.pelvilia.CharacterClient.student.calendar.CalendarActivity;
import com.pelvilia.CharacterClient.student.daily_attendance.activity.DailyAttendanceActivity;
import com.pelvilia.CharacterClient.student.evaluate.EvaluateActivity;
import com.pelvilia.CharacterClient.student.examine.activity.ExamineActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.exercise.activity.TeachingExerciseActivity;
import com.pelvilia.CharacterClient.student.feedback.FeedBackActivity;
import com.pelvilia.CharacterClient.student.graduation.activity.GraduationQueryActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.ErrorNoticeEntity;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.PushEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoData;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.student.skill.activity.SkillAssessmentActivity;
import com.pelvilia.CharacterClient.student.training_manual.DeptSelectActivity;
import com.pelvilia.CharacterClient.student.year_test.YearTestActivity;
import com.pelvilia.CharacterClient.util.CustomPopupWindow;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.DividerUtil;
import com.pelvilia.CharacterClient.util.NumberUtil;
import com.pelvilia.CharacterClient.util.PackageUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.util.UiUtils;
import com.pelvilia.CharacterClient.widget.CustomLoadMoreView;
import com.pelvilia.CharacterClient.widget.DonutProgress;
import com.pelvilia.CharacterClient.widget.PushDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 住培学员 功能首页
 */
public class PaidStudentHomeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Bound by ButterKnife from the activity layout, so it is only usable once the layout has been
     * bound, before initViews runs.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Ring drawn with trainingDays as its maximum and schDays as its progress, both taken from the
     * user-data response.
     */
    private DonutProgress donutProgress;
    private TextView tvTrainDays;
    private TextView graduationTest;
    /**
     * Rebuilt on every menu tap; the message and person-info branches of onClick dismiss whichever
     * instance was shown last.
     */
    private CustomPopupWindow menuPopupWindow;
    private View ivMenu;
    /**
     * Shown only when dataCount exceeds MAX_NOTICE_SIZE, and it opens the full notice list.
     */
    private View lookMoreLayout;
    private LiveInfoAdapter adapter;
    private TextView tvStartTime, tvEndTime;
    private TextView tvTrainGrade;
    private TextView tvTrainBase;
    private TextView tvTrainYears;
    private TextView tvTrainSpe;
    private TextView tvTrainState;
    /**
     * Counts finished home requests since the last startRefresh; the spinner stops once it reaches
     * 3.
     */
    private int refreshState = 0;
    /**
     * Result of the last unread check, reused when the menu popup is built so its dot matches the
     * header dot.
     */
    private boolean showUnReadTip = false;
    private View viewUnreadMessageTip;//未读信息提示

    private static final int REQUEST_CODE_SCAN = 1;//扫描二维码请求码
    /**
     * Starts at 0, so the first back press always falls outside the interval and only shows the
     * toast.
     */
    private long exitTime = 0L;//首页退出时间
    private View baseDataHeaderView;
    private static final int MAX_NOTICE_SIZE = 3;//显示的通知最大数量

    /**
     * Gate flags from the user-data response; until that response arrives they stay false or null,
     * so tiles 0, 2 and 9 only show the cannot_examine toast.
     */
    private boolean canExamine;
    private String canYearTest;
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paid_student_home;
    }

    /**
     * True until the first user-data response finds the phone unverified, so the verify dialog
     * appears at most once per activity instance, even across refreshes.
     */
    private boolean isPhoneVerify;
    private String isVerify;//是否手机验证
    private boolean isPxsc;//是否可用培训手册

    @Override
    protected void init() {
        // Set here rather than at the field so every new instance starts able to prompt once.
        isPhoneVerify = true;
    }

    @Override
    protected void initViews() {
        // Order matters: initRecycleView creates baseDataHeaderView, which handleStatusBar needs
        // on API 23 and later.
        initSwipeRefreshLayout();
        initRecycleView();
        handleStatusBar();
        RotationTip();//轮转提示
    }

    /**
     * 轮转提示
     */
    private void RotationTip() {
        // Both the flag and the day count come from SPUtil; the dialog is shown only when the flag
        // is exactly "Y".
        if ("Y".equals(SPUtil.getString("ckts"))) {
            DialogUtil.shoTipDialog(this, "出科提示", "您的出科没有完成，如果在" +SPUtil.getString("ckDate")+ "日内没有完成，此科目轮转将会作废，需要重新轮转。", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 状态栏处理
     */
    private void handleStatusBar() {
        // On API 23+ the window is drawn full screen under a transparent status bar, so a spacer
        // the height of the status bar is inserted as the first child of the header root to keep
        // its content below the bar. The light-status-bar flag gives dark icons on the light
        // header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup rootView = baseDataHeaderView.findViewById(R.id.rootView);
            int statusBarHeight = UiUtils.getStatusBarHeight(this);
            View statePlaceHolder = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            rootView.addView(statePlaceHolder, 0, params);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            // Older versions get a plain white status bar through StatusBarUtil, with 30 as its
            // alpha argument.
            StatusBarUtil.setColor(this, Color.WHITE, 30);
        }
    }

    @Override
    protected void initListener() {
        // adapter is only non-null after initRecycleView has run.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // A first load and a pull-to-refresh share startRefresh.
        startRefresh();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PaidStudentHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化下拉控件
     */
    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        // The spinner starts on so it is visible during the first load, which endRefresh later
        // stops.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));

        // Starts with no data; initNoticeList supplies the rows through setNewData.
        adapter = new LiveInfoAdapter(this, null);
        // Keeps both headers visible even while the empty view is shown, so the progress card and
        // tiles never disappear.
        adapter.setHeaderFooterEmpty(true, true);
        // Must precede setEmptyView(int), because the layout-id form inflates through the bound
        // RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);

        // addHeaderView appends, so the progress header must be added before the tile header to
        // sit above it.
        initBaseDataHeader();
        initModuleHeader();
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 初始化未读信息提示红点
     */
    private void initUnreadMessageTip() {
        // Reads only the first page of pageSize items, so an unread item beyond that page does not
        // light the dot.
        OkGo.<ErrorNoticeEntity>post(HttpConfig.BASEURL + "/resErrorNotices")
                .params("userFlow", SPUtil.getUserFlow())
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<ErrorNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<ErrorNoticeEntity> response) {
                        List<ErrorNoticeEntity.Notice> datas = response.body().datas;
                        // Reset before scanning so a null or all-read list hides the dot. For
                        // example, statuses [Read, NoRead] make it visible, and [Read] hides it.
                        showUnReadTip = false;
                        if (datas != null) {
                            for (ErrorNoticeEntity.Notice data : datas) {
                                if ("NoRead".equals(data.statusId)) {
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // One of the three completions endRefresh waits for; onFinish runs on
                        // failure too, so a failed request still counts.
                        endRefresh();
                    }
                });
    }

    /**
     * 获取基本信息
     */
    private void initBaseData() {
        OkGo.<UserInfoData>get(HttpConfig.BASEURL + "/userCenter")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<UserInfoData>() {
                    @Override
                    public void onSuccess(Response<UserInfoData> response) {
                        UserInfoEntity userInfo = response.body().userInfo;
                        isVerify = userInfo.getIsVerify();
                        phoneNum = userInfo.getUserPhone();
                        // Saved to preferences so other screens can read the trainee's orgFlow.
                        SPUtil.put("orgFlow", userInfo.orgFlow);
                        // Any value other than "Y", including null, counts as unverified.
                        if (!"Y".equals(userInfo.getIsVerify())) {//手机验证isVerify
                            if (isPhoneVerify) {//没有验证就强制验证
                                isPhoneVerify = false;
                                showPhoneVerifyDialog();

                            }
                        }
                        if ("Y".equals(userInfo.tipFlag)) {
                            showTipDialog(userInfo.tipContent);
                        }
                        tvStartTime.setText(userInfo.startDate);
                        tvEndTime.setText(userInfo.endDate);
                        // For example, trainingDays "1095" and schDays "300" draw the ring
                        // 300/1095, and the text view shows "300".
                        donutProgress.setMax(NumberUtil.getInt(userInfo.trainingDays));
                        donutProgress.setProgress(NumberUtil.getInt(userInfo.schDays));
                        tvTrainDays.setText(userInfo.schDays);
                        tvTrainGrade.setText(getString(R.string.grade, userInfo.sessionNumber));
                        tvTrainYears.setText(userInfo.trainingYears);
                        tvTrainBase.setText(userInfo.orgName);
                        tvTrainSpe.setText(userInfo.trainingSpeName);

                        // Stored for the tile click handler rather than applied here, so they take
                        // effect on the next tap.
                        canExamine = userInfo.isCkk;
                        canYearTest = userInfo.isNdks;
                        isPxsc = userInfo.isPxsc;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    /**
     * 初始化通知等列表
     */
    private void initNoticeList() {
        // Asks for exactly MAX_NOTICE_SIZE (3) notices; the total count decides whether "more" is
        // offered.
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
                        // With 5 notices in total, 3 are listed, the look-more link shows and
                        // loadMoreEnd(true) hides the end footer; with 2, the link is hidden and
                        // the end footer stays.
                        if (dataCount > MAX_NOTICE_SIZE) {
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            adapter.loadMoreEnd(true);
                        } else {
                            lookMoreLayout.setVisibility(View.GONE);
                            adapter.loadMoreEnd(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                        // Chained here rather than in startRefresh, so the unread check starts
                        // only after the notice request ends and supplies the third endRefresh.
                        initUnreadMessageTip();
                    }
                });
    }

    private void showPushDialog() {
        OkGo.<PushEntity>get("https://push.example/pdapp/res/appPushExam/getCfg")
                .params("userFlow", SPUtil.getUserFlow())
                .tag(this)
                .execute(new SimpleJsonCallBack<PushEntity>() {
                    @Override
                    public void onSuccess(Response<PushEntity> response) {
                        PushEntity entity = response.body();
                        // Shown only when the server sets IsPush to "Y" and a given app package is
                        // not installed. FirstPush shows the dialog only when IsFirst is "Y",
                        // EveryPush shows it on each response, and other types show nothing.
                        if ("Y".equals(entity.IsPush)&&!PackageUtil.isPkgInstalled(PaidStudentHomeActivity.this, "com.pdxx.nj.iyikao")) {
                            if ("FirstPush".equals(entity.PushType)) {
                                if ("Y".equals(entity.IsFirst)) {
                                    showPushDialog(entity.AndroidDownUrl, entity.PushImgUrl);
                                }
                            } else if ("EveryPush".equals(entity.PushType)) {
                                showPushDialog(entity.AndroidDownUrl, entity.PushImgUrl);
                            }
                        }
                    }
                });
    }

    private void showTipDialog(String s) {
        DialogUtil.shoTipDialog(this, "登入提示", s, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }


    private void showPushDialog(String androidDownUrl, String pushImgUrl) {
        // Uses the dialog style and can be dismissed with back or an outside tap.
        PushDialog dialog = new PushDialog(this, R.style.dialog, androidDownUrl, pushImgUrl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    private void endRefresh() {
        // Completion order does not matter. The notice, user-data and unread requests each add
        // one, so 0→1→2→3, and only the third stops the spinner.
        refreshState++;
        if (refreshState >= 3) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startRefresh() {
        // Reset before firing so counts left over from earlier loads, such as those added by
        // onRestart, cannot stop the spinner early.
        refreshState = 0;//初始化刷新
        initNoticeList();
        initBaseData();
    }

    /**
     * 头部模块
     */
    private void initModuleHeader() {
        View view = View.inflate(this, R.layout.header_paid_student_home_module, null);
        RecyclerView moduleRecycleView = view.findViewById(R.id.recycleView);
        graduationTest = view.findViewById(R.id.graduationTest);
        graduationTest.setVisibility(View.VISIBLE);
        graduationTest.setOnClickListener(this);
        lookMoreLayout = view.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);
        // Five columns, so the twelve tiles from getModuleData fill rows of 5, 5 and 2.
        moduleRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        final StudentModuleAdapter studentModuleAdapter = new StudentModuleAdapter(getModuleData());
        studentModuleAdapter.bindToRecyclerView(moduleRecycleView);
        studentModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of getModuleData, so reordering that list without
                // editing these cases sends tiles to the wrong screens.
                switch (position) {
                    case 0:
                        // Returns before launching; the tile stays inert until the user-data
                        // response sets isPxsc to true.
                        if(!isPxsc){
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        startActivity(new Intent(PaidStudentHomeActivity.this, DeptSelectActivity.class));
                        break;
                    case 1:
                        DailyAttendanceActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 2:
                        if (!canExamine) {
                            ToastUtil.showToast(R.string.cannot_examine);
                            return;
                        }
                        ExamineActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 3:
                        EvaluateActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 4:
                        TeachingExerciseActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 5:
                        LectureInfoActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 6://技能考核
                        SkillAssessmentActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 7:
                        GraduationQueryActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 8:
                        FeedBackActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 9:
                        // canYearTest is a string, and anything but "Y", including null before the
                        // first response, shows the toast.
                        if ("Y".equals(canYearTest)) {
                            YearTestActivity.startActivity(PaidStudentHomeActivity.this);
                        } else {
                            ToastUtil.showToast(R.string.cannot_examine);
                        }
                        break;
                    case 10:
                        CalendarActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                    case 11:
                        QingjiaActivity.startActivity(PaidStudentHomeActivity.this);
                        break;
                }
            }
        });
        adapter.addHeaderView(view);
    }

    /**
     * 初始化头部基本数据
     */
    private void initBaseDataHeader() {
        // Inflated without a parent; the adapter attaches it to its header layout when
        // addHeaderView runs.
        baseDataHeaderView = View.inflate(this, R.layout.header_paid_student_home, null);
        ivMenu = baseDataHeaderView.findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.iv_sys).setOnClickListener(this);
        // The header's unread dot, updated by initUnreadMessageTip after each check.
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);

        tvStartTime = baseDataHeaderView.findViewById(R.id.tv_start_time);
        tvEndTime = baseDataHeaderView.findViewById(R.id.tv_end_time);
        donutProgress = baseDataHeaderView.findViewById(R.id.donut_progress);
        tvTrainDays = baseDataHeaderView.findViewById(R.id.tv_train_days);
        tvTrainState = baseDataHeaderView.findViewById(R.id.tv_train_state);
        tvTrainGrade = baseDataHeaderView.findViewById(R.id.tv_train_grade);
        tvTrainBase = baseDataHeaderView.findViewById(R.id.tv_train_base);
        tvTrainYears = baseDataHeaderView.findViewById(R.id.tv_train_years);
        tvTrainSpe = baseDataHeaderView.findViewById(R.id.tv_train_spe);
        adapter.addHeaderView(baseDataHeaderView);
    }

    /**
     * 模块数据
     */
    private List<StudentModuleEntity> getModuleData() {
        // The order of this list is the position contract used by the tile click switch in
        // initModuleHeader.
        List<StudentModuleEntity> data = new ArrayList<>();
        data.add(new StudentModuleEntity("培训手册", R.drawable.ic_pxsc));
        data.add(new StudentModuleEntity("日常考勤", R.drawable.ic_rckq));
        data.add(new StudentModuleEntity("出科考试", R.drawable.ic_ckks));
        data.add(new StudentModuleEntity("出科评价", R.drawable.ic_ckpj));
        data.add(new StudentModuleEntity("教学活动", R.drawable.ic_jxhd));
        data.add(new StudentModuleEntity("讲座信息", R.drawable.ic_jzxx));
        data.add(new StudentModuleEntity("技能考核", R.drawable.ic_jnkh));
        data.add(new StudentModuleEntity("结业查询", R.drawable.ic_jycx));
        data.add(new StudentModuleEntity("住培反馈", R.drawable.ic_zpfk));
        data.add(new StudentModuleEntity("年度考核", R.drawable.ic_yeartest));
        data.add(new StudentModuleEntity("轮转日志", R.drawable.ic_lzrz_t));
        data.add(new StudentModuleEntity("请假管理", R.drawable.qjgl));
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.graduationTest:
                // Asks the server for a mock-exam URL for this user and role, then opens it in the
                // web activity under a fixed title.
                OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + "/toGraduationTest")
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .execute(new DialogJsonCallback<JoinExamEntity>(this) {
                            @Override
                            public void onSuccess(Response<JoinExamEntity> response) {
                                String testUrl = response.body().testUrl;
                                X5WebActivity.startActivity(PaidStudentHomeActivity.this, testUrl, "结业理论模拟考核");
                            }
                        });
                break;
            case R.id.iv_menu:
                showMenuPopupWindow();
                break;
            case R.id.iv_sys:
                // The result comes back in onActivityResult under REQUEST_CODE_SCAN.
                ScanCodeActivity.startActivityForResult(this, REQUEST_CODE_SCAN);
                break;
            case R.id.layout_message:
                MessageCenterActivity.startActivity(this);
                // These two ids exist only in the popup layout, so a popup has been built and
                // menuPopupWindow is set when they fire.
                menuPopupWindow.dismiss();
                break;
            case R.id.layout_person_info:
                menuPopupWindow.dismiss();//个人中心
                Intent intent = new Intent(this, PersonCenterActivity.class);
                // Forwards the phone number and verify flag captured by the last user-data
                // response; both are null before it arrives.
                intent.putExtra("userPhone",phoneNum);
                intent.putExtra("isVerify",isVerify);
                startActivity(intent);
                break;
            case R.id.look_more_layout:
                LiveInfoActivity.startActivity(this);
                break;
        }
    }

    /**
     * 显示菜单弹窗
     */
    private void showMenuPopupWindow() {
        menuPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.popup_student_home_menu)
                .setAnimationStyle(R.style.MenuAnimation)
                .setActivityDim(true)
                .builder();
        menuPopupWindow.findViewById(R.id.layout_message).setOnClickListener(this);
        menuPopupWindow.findViewById(R.id.layout_person_info).setOnClickListener(this);
        // Mirrors the stored result instead of re-querying, so the popup dot can lag until the
        // next unread check finishes.
        menuPopupWindow.findViewById(R.id.view_unread_message_tip).setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
        // Anchored below the menu icon, shifted 10dp right and 15dp up.
        menuPopupWindow.showAsDropDown(ivMenu, false, UiUtils.dp2px(10), -UiUtils.dp2px(15));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result needs the returned intent, which carries the code text under "result" and
        // the scan time under "time".
        if (data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {//扫码
                String result = data.getStringExtra("result");
                String time = data.getStringExtra("time");
                sign(result, time);
            }
        }
        // Result code 2 from any request, including the phone-verify request 3, reloads all home
        // data.
        if (resultCode == 2) {
            initData();
        }
    }

    private void sign(String result, String time) {
        result = result.replace("func://", "");
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", result)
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
    protected void onRestart() {
        super.onRestart();
        // Re-checks unread messages when returning to this screen, for example after reading them
        // in the message center.
        initUnreadMessageTip();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped notice in the adapter's data by position and loads its detail page
        // by recordFlow.
        loadWebUrl(((NoticeEntity.TipsListEntity) (((LiveInfoAdapter) adapter).getData().get(position))).recordFlow);
    }

    public void loadWebUrl(String recordFlow) {
        // Fetches the detail page URL for the notice and opens it in the web activity under a
        // fixed title.
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", recordFlow)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        String androidDetailUrl = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(PaidStudentHomeActivity.this, androidDetailUrl, "住培指南");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // 判断双击时间间隔
        if (System.currentTimeMillis() - exitTime > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }

    }


    public void showPhoneVerifyDialog() {
        // The view is set after create and before show, so the dialog uses the custom layout with
        // its own cancel and confirm buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        View view = View.inflate(this, R.layout.layout_phone_dialog, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(view);
        alertDialog.show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(PaidStudentHomeActivity.this, MobileVerifyActivity.class);
                intent.putExtra("phoneVerify", 1);
                intent.putExtra("userPhone", phoneNum);
                intent.putExtra("phoneNoVerify", "Y");
                // If the verify screen returns result code 2, onActivityResult reloads the home
                // data.
                startActivityForResult(intent, 3); //请求标志设为 3
            }
        });
    }
}
