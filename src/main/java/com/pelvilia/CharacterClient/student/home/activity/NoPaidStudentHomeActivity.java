/*
 * Home screen for a student. initData fetches the profile from /userCenter and fills the name,
 * session, training length, days trained, specialty, organisation and date views. The same
 * response can raise a login tip dialog and, once per activity instance, a phone verification
 * prompt. It also keeps phoneNum and isVerify for later screens. Click handlers open the person
 * center, the QR scanner, the exam list, department selection or a mock graduation test. A scan
 * result comes back through onActivityResult to sign. A result code of 2 reloads the profile, and
 * back must be pressed twice to leave.
 */
package com.pelvilia.CharacterClient.student.home.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.base.SimpleJsonCallBack;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.examine.activity.ExamineActivity;
import com.pelvilia.CharacterClient.student.examine.activity.X5WebActivity;
import com.pelvilia.CharacterClient.student.mobilepass.MobileVerifyActivity;
import com.pelvilia.CharacterClient.student.model.JoinExamEntity;
import com.pelvilia.CharacterClient.student.model.UserInfoData;
import com.pelvilia.CharacterClient.student.model.UserInfoEntity;
import com.pelvilia.CharacterClient.student.training_manual.DeptSelectActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class NoPaidStudentHomeActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_needtime)
    TextView tvNeedtime;
    @BindView(R.id.alreadTrain_txt)
    TextView tvTrained;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_locale)
    TextView tvLocale;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Ties the scanner launch in onViewClicked to the branch in onActivityResult that calls sign.
     */
    private final static int REQUEST_CODE_SCAN = 1;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Time of the last back press that showed the exit hint. At 0, the first press is measured
     * against the epoch.
     */
    private long exitTime = 0;    //点击两次退出时间
    /**
     * phoneNum and isVerify hold the last loaded profile values and stay null until initData's
     * request succeeds. They are forwarded to PersonCenterActivity, and the phone is also
     * forwarded to MobileVerifyActivity.
     */
    private String phoneNum;
    private String isVerify;
    /**
     * Set true in init and cleared the first time the verification dialog is shown. A reload after
     * a result code of 2 therefore refills the views without prompting again.
     */
    private boolean isPhoneVerify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_paid_student_home;
    }

    public static void startActivity(Activity mContext) {
        Intent intent = new Intent(mContext, NoPaidStudentHomeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void init() {
        isPhoneVerify = true;
    }

    @Override
    protected void initData() {
        String url = HttpConfig.BASEURL + "/userCenter";
        // This is the only GET here. All view updates happen in onSuccess, so nothing on screen
        // changes until the profile arrives.
        OkGo.<UserInfoData>get(url)
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<UserInfoData>() {
                    @Override
                    public void onSuccess(Response<UserInfoData> response) {
                        UserInfoEntity userInfo = response.body().userInfo;
                        // The tip dialog shows on every successful load whose tipFlag is Y,
                        // reloads included.
                        if("Y".equals(userInfo.tipFlag)){
                            showTipDialog(userInfo.tipContent);
                        }
                        isVerify = userInfo.getIsVerify();
                        phoneNum = userInfo.getUserPhone();
                        // Any value other than exactly Y, null included, counts as unverified.
                        if (!"Y".equals(userInfo.getIsVerify())&&isPhoneVerify) {
                            isPhoneVerify = false;
                            showPhoneVerifyDialog();
                        }
                        tvUsername.setText(userInfo.userName);
                        tvGrade.setText(userInfo.sessionNumber);
                        tvNeedtime.setText(userInfo.trainingYears);
                        // Example: schDays "12" gives a three-line label with 12 followed by 天. An
                        // empty or null value shows a bare 0 instead.
                        if (!TextUtils.isEmpty(userInfo.schDays)) {

                            tvTrained.setText("已培训\n\n\t\t"+userInfo.schDays+"\t天");
                        }else{
                            tvTrained.setText("0");
                        }
                        tvProfession.setText(userInfo.trainingSpeName);
                        tvLocale.setText(userInfo.orgName);

                        // An empty startDate hides both date views, though they are still filled
                        // in below. A later load with a startDate shows them again.
                        if (TextUtils.isEmpty(userInfo.startDate)){
                            tvStartTime.setVisibility(View.GONE);
                            tvEndTime.setVisibility(View.GONE);
                        } else {
                            tvStartTime.setVisibility(View.VISIBLE);
                            tvEndTime.setVisibility(View.VISIBLE);
                        }
                        tvStartTime.setText("      开始\n" + userInfo.startDate);
                        tvEndTime.setText("      当前\n" + userInfo.endDate);
                    }
                });

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    //点击事件
    @OnClick({R.id.iv_icon, R.id.iv_scan,R.id.tv_ckks,R.id.tv_enter,R.id.tv_mnkh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:    //点击事件，跳转到个人中心
                Intent intent = new Intent(NoPaidStudentHomeActivity.this, PersonCenterActivity.class);
                intent.putExtra("userPhone",phoneNum);
                intent.putExtra("isVerify",isVerify);
                startActivity(intent);
                break;
            case R.id.iv_scan:
                // Started for a result so the scanned text and time come back to onActivityResult
                // under REQUEST_CODE_SCAN.
                ScanCodeActivity.startActivityForResult(this,REQUEST_CODE_SCAN);
                break;
            case R.id.tv_ckks:
                ExamineActivity.startActivity(this);
                break;
            case R.id.tv_enter:
                startActivity(new Intent(this,DeptSelectActivity.class));
                break;
            case R.id.tv_mnkh:
                // Opens a mock graduation test. The server returns testUrl, and X5WebActivity
                // opens with it only after a successful response.
                OkGo.<JoinExamEntity>post(HttpConfig.BASEURL + "/toGraduationTest")
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .execute(new DialogJsonCallback<JoinExamEntity>(this) {
                            @Override
                            public void onSuccess(Response<JoinExamEntity> response) {
                                String url = response.body().testUrl;
                                X5WebActivity.startActivity(NoPaidStudentHomeActivity.this, url, "结业理论模拟考核");
                            }
                        });
                break;
        }
    }

    /**
     * 提示登陆系统的信息
     */
    private void showTipDialog(String content){
        DialogUtil.shoTipDialog(this,"登入提示",content, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent skips the scan branch, but the result-code check below still runs.
        if(null != data) {
            switch (requestCode){
                case REQUEST_CODE_SCAN:     //扫码
                    sign(data.getStringExtra("result"),data.getStringExtra("time"));
                    break;
            }
        }
        // The phone verification screen is started with request code 3, which the switch does not
        // handle. A result code of 2 from it, or from any other launch, refreshes the profile
        // through initData.
        if (resultCode == 2) {
            initData();
        }
    }

    /**
     * 上报培训签到信息
     *
     * @param result
     * @param time
     */
    private void sign(String result,String time) {
        String codeInfo = result.replace("func://","");
        String url = HttpConfig.BASEURL + "/qrCode";
        // Reports a lecture sign-in with the stripped code and the scanner's time, and shows a
        // toast on success.
        OkGo.<BaseEntity>post(url)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo",codeInfo)
                .params("scanTime",time)
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.scan_success);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Example: if a press at time t set exitTime, a second press before t plus EXIT_TIME calls
        // destroyActivity. A later press shows the hint again and resets exitTime to the current
        // time.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {
            ToastUtil.showToast(R.string.msg_exit);
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().destroyActivity();
        }
    }

    /**
     * 如没有手机验证，提醒手机验证。
     */
    public void showPhoneVerifyDialog() {

        // The dialog is created before its content view is set and shown. The buttons are looked
        // up in the inflated view afterwards, which works because that view object already exists.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        View view = View.inflate(this, R.layout.layout_phone_dialog, null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(view);
        alertDialog.show();

        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Button sure = (Button) view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then opens MobileVerifyActivity with request code 3. It passes
                // phoneVerify 1, phoneNoVerify Y and the loaded phone number.
                alertDialog.dismiss();
                Intent intent = new Intent(NoPaidStudentHomeActivity.this, MobileVerifyActivity.class);
                intent.putExtra("phoneVerify", 1);
                intent.putExtra("userPhone", phoneNum);
                intent.putExtra("phoneNoVerify", "Y");
                startActivityForResult(intent, 3);
            }
        });

    }
}
