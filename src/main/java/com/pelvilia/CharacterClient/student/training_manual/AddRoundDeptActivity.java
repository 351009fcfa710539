/*
 * Adds a new rotation department entry or edits an existing one, starting from an optional
 * RoundDeptData passed in the launch Intent. Department, head and teacher come back from separate
 * selection screens as SelDeptEvent, SelHeadEvent and SelTeacherEvent over EventBus, and start and
 * end dates come from a date picker. The chosen flows and names live in this activity's fields:
 * the event handlers and the click handler write them, and the save path reads them. Saving checks
 * that every value is set, then posts to /addSubDept when subDeptFlow is empty or to /modSubDept
 * otherwise. On success it posts an AddRoundDeptEntityEvent tagged ADD or MOD and finishes.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;
import com.pelvilia.CharacterClient.student.training_manual.event.AddRoundDeptEntityEvent;
import com.pelvilia.CharacterClient.student.training_manual.event.SelDeptEvent;
import com.pelvilia.CharacterClient.student.training_manual.event.SelHeadEvent;
import com.pelvilia.CharacterClient.student.training_manual.event.SelTeacherEvent;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增或修改轮转科室
 */
public class AddRoundDeptActivity extends BaseActivity {

    public static final String TAG = "AddRoundDeptActivity";
    /**
     * Taken from the Intent and never changed here; passed unchanged to each selection screen and
     * to both save requests.
     */
    private String deptFlow;
    /**
     * Entry being edited, or null in add mode; it is read only in init, to seed the fields below.
     */
    private RoundDeptEntity.RoundDeptData roundDeptData;
    /**
     * Defaults to an empty string so initViews shows blank text in add mode; the flow fields start
     * null, which TextUtils.isEmpty treats the same as empty.
     */
    private String deptNameStr = "";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_deptname)
    TextView tvDeptname;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_deptname)
    RelativeLayout rlDeptname;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_headname)
    TextView tvHeadname;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.rl_headname)
    RelativeLayout rlHeadname;
    @BindView(R.id.tv_teachername)
    TextView tvTeachername;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.rl_teachername)
    RelativeLayout rlTeachername;

    private String startTimeStr = "";
    private String endTimeStr = "";
    private String headNameStr = "";
    private String teacherNameStr = "";
    /**
     * A non-empty sysDeptFlow is required before the head or teacher picker can open and before
     * saving; headFlow and teacherFlow, not the names, are what the save checks.
     */
    private String sysDeptFlow;
    private String headFlow;
    private String teacherFlow;
    /**
     * Set only in edit mode; whether it is empty decides which endpoint submit calls.
     */
    private String subDeptFlow;

    /**
     * roundDeptData may be null to open the screen in add mode; extras are always attached, so
     * getExtras() in init is non-null when the screen is launched through here.
     */
    public static void startActivity(Activity activity,String deptFlow,RoundDeptEntity.RoundDeptData roundDeptData) {
        Intent intent = new Intent(activity, AddRoundDeptActivity.class);
        intent.putExtra("deptFlow",deptFlow);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roundDeptData",roundDeptData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        LogUtil.d(TAG,"init()");
        deptFlow = getIntent().getStringExtra("deptFlow");
        roundDeptData = (RoundDeptEntity.RoundDeptData) getIntent().getExtras().getSerializable("roundDeptData");
        if (roundDeptData != null) {
            subDeptFlow = roundDeptData.subDeptFlow;
            deptNameStr =  roundDeptData.subDeptName;
            sysDeptFlow =  roundDeptData.sysDeptFlow;
            startTimeStr = roundDeptData.startDate;
            endTimeStr = roundDeptData.endDate;
            headNameStr = roundDeptData.headName;
            headFlow = roundDeptData.headFlow;
            teacherNameStr = roundDeptData.teacherName;
            teacherFlow = roundDeptData.teacherFlow;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addrounddept;
    }

    @Override
    protected void initViews() {
        tvTitle.setText("轮转科室");
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_save);
        tvDeptname.setText(deptNameStr);
        tvStartTime.setText(startTimeStr);
        tvEndTime.setText(endTimeStr);
        tvHeadname.setText(headNameStr);
        tvTeachername.setText(teacherNameStr);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDeptEvent(SelDeptEvent event) {
        if (TextUtils.isEmpty(sysDeptFlow) || !sysDeptFlow.equals(event.selDeptData.sysDeptFlow)) {
            headFlow = "";
            headNameStr = "";
            teacherFlow = "";
            teacherNameStr = "";
            tvHeadname.setText(headNameStr);
            tvTeachername.setText(teacherNameStr);
        }
        sysDeptFlow = event.selDeptData.sysDeptFlow;
        deptNameStr = event.selDeptData.sysDeptName;
        tvDeptname.setText(deptNameStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHeadEvent(SelHeadEvent event) {
        headFlow = event.selHeadData.headFlow;
        headNameStr = event.selHeadData.headName;
        tvHeadname.setText(headNameStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTeacherEvent(SelTeacherEvent event) {
        teacherFlow = event.selTeacherData.teacherFlow;
        teacherNameStr = event.selTeacherData.teacherName;
        tvTeachername.setText(teacherNameStr);
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon, R.id.rl_deptname, R.id.rl_headname, R.id.rl_teachername, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.rl_deptname:
                SelDeptActivity.startActivity(this,deptFlow);
                break;
            case R.id.rl_headname:
                // The head list is requested with sysDeptFlow, so the picker can't open until a
                // department is chosen.
                if (TextUtils.isEmpty(sysDeptFlow)) {
                    ToastUtil.showToast("请选择科室");
                    return;
                }
                SelHeadActivity.startActivity(this,deptFlow,sysDeptFlow);
                break;
            case R.id.rl_teachername:
                if (TextUtils.isEmpty(sysDeptFlow)) {
                    ToastUtil.showToast("请选择科室");
                    return;
                }
                SelTeacherActivity.startActivity(this,deptFlow,sysDeptFlow);
                break;
            case R.id.tv_start_time:
                // The picked date is formatted with baseformat, and that same string is both shown
                // and sent as startDate.
                timeUtil.pickYearMonthDay(this, tvStartTime, baseformat, new TimeUtil.onDateSelectListener() {

                    @Override
                    public void onTimeSelect(View v, Date date) {
                        startTimeStr = baseformat.format(date);
                        tvStartTime.setText(startTimeStr);
                    }
                });
                break;
            case R.id.tv_end_time:
                // Same as the start-date picker, but for endTimeStr, which is sent as endDate.
                timeUtil.pickYearMonthDay(this, tvEndTime, baseformat, new TimeUtil.onDateSelectListener() {
                    @Override
                    public void onTimeSelect(View v, Date date) {
                        endTimeStr = baseformat.format(date);
                        tvEndTime.setText(endTimeStr);
                    }
                });
                break;
            case R.id.iv_right_icon:
                // The checks run in on-screen order and stop at the first missing value with a
                // single toast; names are not checked because the event handlers always set each
                // name together with its flow.
                if (TextUtils.isEmpty(sysDeptFlow)) {
                    ToastUtil.showToast("请选择科室");
                    return;
                }
                if (TextUtils.isEmpty(startTimeStr)) {
                    ToastUtil.showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTimeStr)) {
                    ToastUtil.showToast("请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(headFlow)) {
                    ToastUtil.showToast("请选择科主任");
                    return;
                }
                if (TextUtils.isEmpty(teacherFlow)) {
                    ToastUtil.showToast("请选择带教");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * An empty subDeptFlow means there is no existing entry, so a new one is created; otherwise
     * that entry is modified. Both requests send the same fields, except that the modify request
     * also sends subDeptFlow, and schMonth is read through SPUtil rather than from this screen.
     */
    private void submit() {
        if (TextUtils.isEmpty(subDeptFlow)) {
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/addSubDept")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("subDeptName", deptNameStr)
                    .params("sysDeptFlow", sysDeptFlow)
                    .params("teacherFlow", teacherFlow)
                    .params("headFlow", headFlow)
                    .params("startDate", startTimeStr)
                    .params("endDate", endTimeStr)
                    .params("schMonth", SPUtil.getString( "schMonth"))
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        // Rebuilds a RoundDeptData from the current state rather than from the
                        // response, then posts it tagged ADD so any subscriber of
                        // AddRoundDeptEntityEvent gets the saved values before the screen closes.
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("保存成功");
                            RoundDeptEntity.RoundDeptData roundDeptData = new RoundDeptEntity.RoundDeptData();
                            roundDeptData.subDeptFlow = subDeptFlow;
                            roundDeptData.subDeptName = deptNameStr;
                            roundDeptData.sysDeptFlow = sysDeptFlow;
                            roundDeptData.startDate = startTimeStr;
                            roundDeptData.endDate = endTimeStr;
                            roundDeptData.headName = headNameStr;
                            roundDeptData.headFlow = headFlow;
                            roundDeptData.teacherName = teacherNameStr;
                            roundDeptData.teacherFlow = teacherFlow;
                            EventBus.getDefault().post(new AddRoundDeptEntityEvent(roundDeptData,"ADD"));
                            finish();
                        }
                    });
        } else {
            // 修改科室信息
            OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/modSubDept")
                    .tag(this)
                    .params("userFlow", SPUtil.getUserFlow())
                    .params("deptFlow", deptFlow)
                    .params("subDeptName", deptNameStr)
                    .params("subDeptFlow", subDeptFlow)
                    .params("sysDeptFlow", sysDeptFlow)
                    .params("teacherFlow", teacherFlow)
                    .params("headFlow", headFlow)
                    .params("startDate", startTimeStr)
                    .params("endDate", endTimeStr)
                    .params("schMonth", SPUtil.getString( "schMonth"))
                    .execute(new DialogJsonCallback<BaseEntity>(this) {
                        // Mirrors the add path but tags the event MOD, so subscribers can tell an
                        // edit from a new entry.
                        @Override
                        public void onSuccess(Response<BaseEntity> response) {
                            ToastUtil.showToast("保存成功");
                            RoundDeptEntity.RoundDeptData roundDeptData = new RoundDeptEntity.RoundDeptData();
                            roundDeptData.subDeptFlow = subDeptFlow;
                            roundDeptData.subDeptName = deptNameStr;
                            roundDeptData.sysDeptFlow = sysDeptFlow;
                            roundDeptData.startDate = startTimeStr;
                            roundDeptData.endDate = endTimeStr;
                            roundDeptData.headName = headNameStr;
                            roundDeptData.headFlow = headFlow;
                            roundDeptData.teacherName = teacherNameStr;
                            roundDeptData.teacherFlow = teacherFlow;
                            EventBus.getDefault().post(new AddRoundDeptEntityEvent(roundDeptData,"MOD"));
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog();
    }

}
