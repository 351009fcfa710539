package com.pelvilia.CharacterClient.head.home;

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
import android.view.Window;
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
import com.pelvilia.CharacterClient.head.attendance.AttendanceActivity;
import com.pelvilia.CharacterClient.head.attendance.ShengHeQingJiaActivity;
import com.pelvilia.CharacterClient.head.dept_student.activity.DepartmentPersonActivity;
import com.pelvilia.CharacterClient.head.education.DeptListActivity;
import com.pelvilia.CharacterClient.head.education.EducationActivity;
import com.pelvilia.CharacterClient.head.evaluation.activity.EvaluationQueryActivity;
import com.pelvilia.CharacterClient.head.model.DeptListEntity;
import com.pelvilia.CharacterClient.head.model.HeadIndexEntity;
import com.pelvilia.CharacterClient.head.teach_activity.HeadTeachActivityListActivity;
import com.pelvilia.CharacterClient.head.trainmanage.TrainmanageActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.home.activity.LiveInfoActivity;
import com.pelvilia.CharacterClient.student.home.adapter.LiveInfoAdapter;
import com.pelvilia.CharacterClient.student.home.adapter.StudentModuleAdapter;
import com.pelvilia.CharacterClient.student.lecture.activity.LectureInfoActivity;
import com.pelvilia.CharacterClient.student.model.NoticeDetailEntity;
import com.pelvilia.CharacterClient.student.model.NoticeEntity;
import com.pelvilia.CharacterClient.student.model.StudentModuleEntity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherNoticeActivity;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.CharacterClient.teacher.model.TeacherNoticeEntity;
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

public class HeadHomeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Number of request completions that end one refresh: the notice list, the base data, and the
     * unread-message check chained after the notice list.
     */
    private static final int MAX_NET_WORK_SIZE = 3;
    private static final int REQUEST_CODE_SCAN = 1;
    /**
     * Page size for the notice list on this screen. More results than this shows the "look more"
     * entry.
     */
    private static final int MAX_NOTICE_SIZE = 3;
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HeadHomeActivity.class));
    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private LiveInfoAdapter adapter;

    private TextView tvCurrentTraining;
    private ImageView ivHeader;
    private TextView tvTeacherName;
    private TextView tvSumTraining;

    /**
     *  用来记录刷新完成了几部分数据,如果完成了所有的3部分数据后,SwipeRefreshLayout将停止刷新
     *  因为本页面需要刷新3个网络接口的数据,且在onSuccess方法中不能判断3个接口同时完成
     */
    private int refreshState = 0;
    private View baseDataHeaderView;
    private View viewUnreadMessageTip;
    private boolean showUnReadTip;
    private long exitTime = 0;

    @Override
    protected void initViews() {
        //设置SwipeRefreshLayout
        initSwipeRefreshLayout();
        //设置RecyclerView
        initRecycleView();
        // This must run after initRecycleView, because addTranslucentView reads
        // baseDataHeaderView, which initBaseDataHeader creates there.
        handleStatusBar();
    }

    /**
     * 修改状态栏的相关属性(基于4.4以上)
     */
    private void handleStatusBar() {
        // Below 4.4 the window is left unchanged and no spacer view is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上全透明(有些5.1以上做不到全透明,不过基本够用了)
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //兼容虚拟导航键
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4-4.4w 状态栏半透明  4.4以下无法处理
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Once the status bar is transparent or translucent, the header draws under it. A spacer
        // the height of the status bar is inserted to push the header content down.
        addTranslucentView();
    }

    private void addTranslucentView() {
        ViewGroup rootView = baseDataHeaderView.findViewById(R.id.rootView);
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        View statusBarView = new View(this);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        // Index 0 puts the spacer above every other child of rootView.
        rootView.addView(statusBarView, 0, layoutParams);
    }

    @Override
    protected void initListener() {
        // The adapter is created in initRecycleView, so this relies on initViews having run first.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        startRefresh();
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        //设置颜色
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main_tone));
        //刚开始进入页面时需要默认刷新一次,这里手动调一下
        swipeRefreshLayout.setRefreshing(true);
        //设置监听
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化LiveInfo列表
     */
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(this, R.color.divider_thick));
        adapter = new LiveInfoAdapter(this, null);
        // Keeps both headers visible when the notice list is empty, rather than showing only the
        // empty view.
        adapter.setHeaderFooterEmpty(true, true);
        // Binding comes before setEmptyView, since the layout-id form inflates the empty view into
        // the bound RecyclerView.
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_view);
        // The base-data header is added before the module header, so it sits on top.
        initBaseDataHeader();
        initModuleHeader();
        //设置加载更多布局
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initBaseData() {

        OkGo.<HeadIndexEntity>post(HttpConfig.BASEURL + "/kzr/index")
                .params("userFlow", SPUtil.getUserFlow())                 //用户表主键
                .tag(this)
                .execute(new SimpleJsonCallBack<HeadIndexEntity>() {

                    @Override
                    public void onSuccess(Response<HeadIndexEntity> response) {
                        HeadIndexEntity entity = response.body();
                        SPUtil.setSearchData(entity.searchData);
                        //填充数据
                        tvSumTraining.setText(entity.isCurrent);
                        tvCurrentTraining.setText(entity.isNotSch);
                        HeadIndexEntity.UserInfoBean userInfo = entity.userInfo;
                        // With no userInfo, the avatar and name keep whatever they showed before.
                        if (userInfo != null){
                            // The female default avatar is used only when userSex is exactly "女".
                            // Any other value, including null, uses the male one.
                            int defaultHeaderId = "女".equals(userInfo.userSex)? R.drawable.ic_header_women : R.drawable.ic_header_man;
                            ImageLoadUtil.showImage(HeadHomeActivity.this , userInfo.userHeadImg, ivHeader,defaultHeaderId);
                            tvTeacherName.setText(getString(R.string.welcome_teacher, userInfo.userName));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    /**
     * 初始化提示列表,同时判断是否到底
     */
    private void initNoticeList() {
        OkGo.<NoticeEntity>post(HttpConfig.BASEURL + "/getZhupeiNotices")
                .params("userFlow", SPUtil.getUserFlow())                 //用户表主键
                .params("roleId", SPUtil.getRoleId())              //角色标识
                .params("pageIndex", 1)
                .params("pageSize", MAX_NOTICE_SIZE)
                .tag(this)
                .execute(new SimpleJsonCallBack<NoticeEntity>() {
                    @Override
                    public void onSuccess(Response<NoticeEntity> response) {
                        NoticeEntity entity = response.body();
                        adapter.setNewData(entity.datas);
                        // This compares dataCount, not the size of entity.datas, because the
                        // request asks for at most MAX_NOTICE_SIZE items.
                        if (dataCount > MAX_NOTICE_SIZE){
                            lookMoreLayout.setVisibility(View.VISIBLE);
                            // True hides the load-more end view. Further notices are reached
                            // through lookMoreLayout instead.
                            adapter.loadMoreEnd(true);
                        }else {
                            lookMoreLayout.setVisibility(View.GONE);
                            adapter.loadMoreEnd(false);
                        }
                        LogUtil.d(TAG , "/getZhupeiNotices>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                        // This is chained here and not started in startRefresh. Its own onFinish
                        // supplies the third count for endRefresh.
                        initUnreadMessageTip();
                    }
                });
    }

    /**
     * 判断是否有未读的消息
     */
    private void initUnreadMessageTip() {
        OkGo.<TeacherNoticeEntity>post(HttpConfig.BASEURL + "/kzr/getSysNotice")
                .params("userFlow", SPUtil.getUserFlow())                 //用户表主键
                .params("pageIndex", 1)
                .params("pageSize", pageSize)
                .tag(this)
                .execute(new SimpleJsonCallBack<TeacherNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<TeacherNoticeEntity> response) {
                        TeacherNoticeEntity entity = response.body();
                        List<TeacherNoticeEntity.DatasBean> datas = entity.datas;
                        // This is reset first so an earlier unread result does not keep the tip
                        // shown. A null list also leaves the tip hidden.
                        showUnReadTip = false;
                        if (datas != null) {
                            for (TeacherNoticeEntity.DatasBean data : datas) {
                                // Only the first page of pageSize notices is checked, so an unread
                                // notice beyond it does not show the tip.
                                if ("N".equals(data.isRead)) {
                                    //如果当前还有未读消息
                                    showUnReadTip = true;
                                    break;
                                }
                            }
                        }
                        viewUnreadMessageTip.setVisibility(showUnReadTip ? View.VISIBLE : View.GONE);
                        LogUtil.d(TAG , "/teacher/getSysNotice>>>" + dataCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endRefresh();
                    }
                });
    }

    /**
     * Called from each request's onFinish, which OkGo runs after success and after error alike, so
     * a failed request still counts toward stopping the spinner. Only startRefresh resets
     * refreshState; the onRestart call to initUnreadMessageTip also increments it.
     */
    private void endRefresh() {
        refreshState++;
        if (refreshState >= MAX_NET_WORK_SIZE){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The count is reset before the requests start, so the three finishes begin from zero. The
     * unread-message check is not started here. It runs from the notice list's onFinish, so the
     * third finish still arrives.
     */
    private void startRefresh() {
        refreshState = 0;
        initNoticeList();
        initBaseData();
    }

    private View lookMoreLayout;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks unread notices each time the activity comes back from the background, for
        // example after TeacherNoticeActivity.
        initUnreadMessageTip();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * 初始化模块选择栏
     */
    private void initModuleHeader() {
        View headerView = View.inflate(this, R.layout.header_paid_student_home_module, null);

        //隐藏毕业考试
        headerView.findViewById(R.id.graduationTest).setVisibility(View.GONE);
        headerView.findViewById(R.id.graduationTestLine).setVisibility(View.GONE);

        RecyclerView moduleRecycleView = headerView.findViewById(R.id.recycleView);
        lookMoreLayout = headerView.findViewById(R.id.look_more_layout);
        lookMoreLayout.setOnClickListener(this);
        // There are five columns, so nine modules fill 5 + 4 cells and eight fill 5 + 3.
        moduleRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        StudentModuleAdapter moduleAdapter = new StudentModuleAdapter(getModuleData());

        moduleAdapter.bindToRecyclerView(moduleRecycleView);
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The positions follow the order in getModuleData, so reordering that list needs
                // the same change here. Case 8 is reached only when the role is not "Seretary".
                switch (position) {
                    case 0:
                        //培训管理
                        TrainmanageActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 1:
                        //科室人员
                        DepartmentPersonActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 2:
                        //日常考勤
                        AttendanceActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 3:
                        //教学活动
                        HeadTeachActivityListActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 4:
                        //评价查询
                        EvaluationQueryActivity.startActivity(HeadHomeActivity.this);
                        break;
                    // The request below is tagged with the click listener, because this inside the
                    // anonymous class is not the activity.
                    case 5:
                        //入科教育
                        OkGo.<DeptListEntity>post(HttpConfig.BASEURL + "/kzr/deptList")
                                .tag(this)
                                .params("userFlow", SPUtil.getUserFlow())
                                .params("pageIndex", "1")                 //当前页号
                                .params("pageSize", pageSize)
                                .execute(new DialogJsonCallback<DeptListEntity>(HeadHomeActivity.this) {

                                    @Override
                                    public void onSuccess(Response<DeptListEntity> response) {
                                        List<DeptListEntity.DeptsBean> depts = response.body().depts;
                                        // Exactly one department goes straight to its education
                                        // page, unless canShowInfo is "N". No departments,
                                        // several, or a null list opens the selection list.
                                        if (depts != null && depts.size() == 1){
                                            DeptListEntity.DeptsBean bean = depts.get(0);
                                            //有效信息标识,Y是有效信息,N是无效信息
                                            if ("N".equals(bean.canShowInfo)) {
                                                ToastUtil.showToast("该科室暂未维护入科教育信息");
                                            }else {
                                                //只有一个科室直接进入入科教育
                                                EducationActivity.startActivity(HeadHomeActivity.this , bean.deptFlow);
                                            }
                                        }else {
                                            //其余情况进入科室选择列表
                                            DeptListActivity.startActivity(HeadHomeActivity.this);
                                        }
                                    }
                                });
                        break;
                    case 6:
                        //讲座信息
                        LectureInfoActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 7:
                        //出科审核
                        HeadExamineDeptActivity.startActivity(HeadHomeActivity.this);
                        break;
                    case 8:
                        //请假审批
                        ShengHeQingJiaActivity.startActivity(HeadHomeActivity.this);
                        break;
                }
            }
        });

        adapter.addHeaderView(headerView);
    }

    private void initBaseDataHeader() {
        baseDataHeaderView = View.inflate(this, R.layout.header_head_home, null);
        //设置点击,见onClick方法
        baseDataHeaderView.findViewById(R.id.iv_person_info).setOnClickListener(this);
        baseDataHeaderView.findViewById(R.id.layout_message).setOnClickListener(this);
        viewUnreadMessageTip = baseDataHeaderView.findViewById(R.id.iv_unread_message_tip);
        ivHeader = baseDataHeaderView.findViewById(R.id.iv_header);
        tvCurrentTraining = baseDataHeaderView.findViewById(R.id.tv_current_training);
        tvSumTraining = baseDataHeaderView.findViewById(R.id.tv_sum_training);
        tvTeacherName = baseDataHeaderView.findViewById(R.id.tv_teacher_name);
        adapter.addHeaderView(baseDataHeaderView);
    }

    /**
     * 获取模块数据,秘书角色不显示请假审批模块
     */
    private List<StudentModuleEntity> getModuleData() {
        List<StudentModuleEntity> data = new ArrayList<>();
        data.add(new StudentModuleEntity("培训管理", R.drawable.ic_pxgl_h));
        data.add(new StudentModuleEntity("科室人员", R.drawable.ic_ksry_h));
        data.add(new StudentModuleEntity("日常考勤", R.drawable.ic_rckq_h));
        data.add(new StudentModuleEntity("教学活动", R.drawable.ic_jxhd_h));
        data.add(new StudentModuleEntity("评价查询", R.drawable.ic_pjcx_h));
        data.add(new StudentModuleEntity("入科教育", R.drawable.ic_rkjy_h));
        data.add(new StudentModuleEntity("讲座信息", R.drawable.ic_jzxx_h));
        data.add(new StudentModuleEntity("出科审核", R.drawable.ic_cksh_t));
        // The role id is compared as spelled, "Seretary". For that role the leave-approval module
        // is left out and the grid holds eight items.
        if (!"Seretary".equals(SPUtil.getRoleId())) {
            data.add(new StudentModuleEntity("请假审批", R.drawable.ic_qjsp_t));
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_info:
                //个人中心
                TeacherPersonCenterActivity.startActivity(HeadHomeActivity.this);
                break;
            case R.id.layout_message:
                //消息通知
                TeacherNoticeActivity.startActivity(HeadHomeActivity.this);
                break;
            case R.id.look_more_layout:
                //查看更多讲座
                LiveInfoActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying data for the scan request are handled. A result with null data is
        // ignored.
        if (null != data && requestCode == REQUEST_CODE_SCAN) {
            //讲座扫码签到
            String result = data.getStringExtra("result");
            String scanTime = data.getStringExtra("time");
            sign(result, scanTime);
        }
    }

    private void sign(String result, String time) {
        result = result.replace("func://", "");
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/qrCode")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())                   //角色标识
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", result)
                .params("scanTime", time)
                .execute(new DialogJsonCallback<BaseEntity>(HeadHomeActivity.this) {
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
        LiveInfoAdapter liveInfoAdapter = (LiveInfoAdapter) adapter;
        List<NoticeEntity.TipsListEntity> data = liveInfoAdapter.getData();
        NoticeEntity.TipsListEntity item = data.get(position);
        loadWebUrl(item.recordFlow);
    }

    /**
     * 点击通知列表事件
     */
    public void loadWebUrl(String SSBH) {
        OkGo.<NoticeDetailEntity>post(HttpConfig.BASEURL + "/zpNoticeDetail")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("recordFlow", SSBH)
                .execute(new SimpleJsonCallBack<NoticeDetailEntity>() {

                    @Override
                    public void onSuccess(Response<NoticeDetailEntity> response) {
                        String androidDetailUrl = response.body().androidDetailUrl;
                        X5WebActivity.startActivity(HeadHomeActivity.this, androidDetailUrl, "住培指南");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first back press always shows the toast. A second press
        // within Constant.EXIT_TIME ends the app through destroyActivity.
        if (System.currentTimeMillis() - exitTime > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_head;
    }
}
