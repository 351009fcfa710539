/*
 * Daily sign-in screen. It shows today's date and a stored or map-picked address, tracks location
 * through LocationUtil, and hosts DailyAttendanceFragment, which supplies the sign count, the
 * workday flag and the allowed org addresses. Tapping the sign area either opens SignTypeDialog,
 * whose callbacks choose "Y" or "N", or goes straight to a confirm dialog. Confirming runs sign,
 * which needs a usable address text and a location fix, checks the fix against the org addresses,
 * posts to saveSignIn and then reloads the fragment. LocationUtil is driven by this activity's
 * resume, pause and destroy callbacks.
 */
package com.pelvilia.CharacterClient.student.daily_attendance.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.jaeger.library.StatusBarUtil;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.daily_attendance.fragment.DailyAttendanceFragment;
import com.pelvilia.CharacterClient.student.daily_attendance.fragment.SignTypeDialog;
import com.pelvilia.CharacterClient.student.daily_attendance.util.LocationUtil;
import com.pelvilia.CharacterClient.student.model.DailyAttendanceEntity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.ToastUtil;
import com.pelvilia.CharacterClient.widget.SmartImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DailyAttendanceActivity extends CommonTitleActivity implements SignTypeDialog.OnWorkTypeClickListener, LocationUtil.OnLocationListener {

    private static final int REQUEST_CODE_MAP = 1;
    @BindView(R.id.iv_bg)
    SmartImageView ivBg;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    EditText tvRemark;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    /**
     * Latest location fix; it stays null until locationSuccess is first called.
     */
    private AMapLocation mAMapLocation;
    private DailyAttendanceFragment attendanceFragment;
    /**
     * 地理位置工具
     */
    private LocationUtil locationUtil;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DailyAttendanceActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_attendance;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // 透明状态栏，及背景
        StatusBarUtil.setTransparentForImageView(this, rootView);
        // 定位
        locationUtil = new LocationUtil.Build(this)
                .setOnLocationListener(this)
                .build();

        // The fragment is kept in a field because the click handler and sign read its count,
        // workingDaySign and orgAddresses directly.
        attendanceFragment = new DailyAttendanceFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, attendanceFragment)
                .commit();

        //设置日期
        Date date = new Date();
        String yymmdd = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
        Calendar calendar = Calendar.getInstance();
        String[] weekTitle = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives an index from
        // 0 to 6 into weekTitle, which is why the array starts with Sunday.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String weekStr = weekTitle[index];
        tvDate.setText(getString(R.string.sign_date, yymmdd, weekStr));

        String addressStr = SPUtil.getAddress();
        if (!TextUtils.isEmpty(addressStr)) {
            tvAddress.setText(addressStr);
        } else {
            // sign compares the address text against this same string, so showing it blocks
            // signing until a real address is set.
            tvAddress.setText(R.string.address_failed);
        }

        locationUtil.init();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.frame_sign, R.id.tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                MapActivity.startActivity(this, REQUEST_CODE_MAP);
                break;
            case R.id.frame_sign:
                // A count of 0 asks for the day type first. A positive count confirms with the
                // fragment's stored flag. A negative count does nothing.
                if (attendanceFragment.count == 0) {
                    // 显示签到对话框，选择对话内容
                    showPickTypeDialog();
                } else if (attendanceFragment.count > 0) {
                    showSignTipDialog(attendanceFragment.workingDaySign);
                }
                break;
            default:
                break;
        }
    }


    private void initLocation() {
        locationUtil.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationUtil.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        locationUtil.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        locationUtil.onDestroy();
    }

    /**
     * 显示签到提示对话框
     */
    private void showSignTipDialog(String workTypeCode) {
        // An empty or null code shows no dialog, so nothing is signed.
        if (TextUtils.isEmpty(workTypeCode)) {
            return;
        }
        // Only "Y" gets the workday wording; any other code gets the non-workday text.
        String content = "Y".equals(workTypeCode) ? "确定进行工作日签到吗?" : "确定进行非工作日签到吗?";
        DialogUtil.shoTipDialog(this,
                "提示",
                content,
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sign(workTypeCode);
                    }
                }
        );
    }

    /**
     * 提交签到
     *
     * @param workTypeCode 工作日标识，Y 或 N
     */
    private void sign(String workTypeCode) {
        final String address = tvAddress.getText().toString();
        // Signing is refused while the address shows the failure text or is empty, for example
        // after a map result with no "result" extra.
        if (getString(R.string.address_failed).equals(address) || TextUtils.isEmpty(address)) {
            ToastUtil.showToast(R.string.relocation);
            return;
        }
        // The address text can come from storage or the map while no location fix exists yet, so
        // the fix is checked separately.
        if (mAMapLocation == null) {
            ToastUtil.showToast(R.string.relocation);
            return;
        }
        //比较范围,判断地址是否在在签到区域
        LatLng myLatLng = new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
        // After the loop the flag is true when some org address lies within its scopeLength of the
        // fix, or when orgAddresses is empty. It is false only when every address is too far.
        // Example: a scope of "500" and a distance of 320 meters trips the break with the flag
        // true, and the sign-in proceeds.
        boolean isOutLocal = true;
        for (DailyAttendanceEntity.OrgAddressesBean address1 : attendanceFragment.orgAddresses) {
            LogUtil.d(TAG, address1 + "");
            // Latitude, longitude and scope arrive as strings, and Double.valueOf throws
            // NumberFormatException on text that is not numeric.
            LatLng latLng = new LatLng(Double.valueOf(address1.latitude), Double.valueOf(address1.longitude));
            if (!(AMapUtils.calculateLineDistance(latLng, myLatLng) > Double.valueOf(address1.scopeLength))) {
                isOutLocal = true;
                break;
            }
            isOutLocal = false;
        }

        if (!isOutLocal) {
            Toast.makeText(this, "对不起，您当前定位位置不在指定区域范围，请调整位置后重新定位考勤！", Toast.LENGTH_SHORT).show();
            return;
        }

        String remarkStr = EtUtil.getETStr(tvRemark);
        // The date is sent as yyyy-MM-dd and the time as HH:mm, both in device local time.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        OkGo.<BaseEntity>post(HttpConfig.BASEURL + "/saveSignIn")
                .params("userFlow", SPUtil.getUserFlow())
                .params("date", date)
                .params("time", time)
                .params("local", address)
                .params("remark", remarkStr)
                .params("workingDaySign", workTypeCode) // Y–工作日 N–非工作日
                .tag(this)
                .execute(new DialogJsonCallback<BaseEntity>(this, "签到中") {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        ToastUtil.showToast(R.string.sign_success);
                        // Clearing the remark avoids resending it with the next sign-in.
                        tvRemark.setText("");

                        // Reloads the fragment through lazyLoad, the same fragment whose count and
                        // workingDaySign the sign area reads.
                        attendanceFragment.lazyLoad();

                    }
                });
    }


    /**
     * 选择工作日或者非工作日
     */
    private void showPickTypeDialog() {
        SignTypeDialog.getInstance()
                .show(getSupportFragmentManager(), TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns before the request code is checked, and resultCode is not
        // examined.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_MAP) {
            String addressStr = data.getStringExtra("result");
            // TextView shows a null extra as empty text, which sign then rejects.
            tvAddress.setText(addressStr);
        }
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_daily_attendance;
    }

    @Override
    public void workTypeClick() {
        // SignTypeDialog's two callbacks map the user's choice to "Y" or "N" before the confirm
        // dialog.
        showSignTipDialog("Y");
    }

    @Override
    public void unWorkTypeClick() {
        showSignTipDialog("N");
    }

    @Override
    public void locationSuccess(AMapLocation aMapLocation) {
        // Each successful fix replaces the previous one, so sign always measures from the most
        // recent position.
        mAMapLocation = aMapLocation;
        LogUtil.d(TAG, aMapLocation.getLatitude() + "-维度  , 精度 ---" + aMapLocation.getLongitude());
    }

    @Override
    public void locationFail() {

    }
}
