/*
 * Admin home screen where four image tiles and a back icon each open another screen through one
 * click handler, while the back key needs two presses within Constant.EXIT_TIME to close the app.
 * Views and clicks are bound by ButterKnife annotations against the layout returned by
 * getLayoutId.
 */
package com.pelvilia.CharacterClient.admin.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.ckerror.OutDeptErrorActivity;
import com.pelvilia.CharacterClient.admin.opinion.OpinionActivity;
import com.pelvilia.CharacterClient.admin.roundstudent.DeptListActivity;
import com.pelvilia.CharacterClient.admin.statistic.StatisticActivity;
import com.pelvilia.CharacterClient.base.App;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.teacher.home.activity.TeacherPersonCenterActivity;
import com.pelvilia.CharacterClient.util.ToastUtil;

public class AdminHomeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lzxy)
    ImageView lzxy;
    @BindView(R.id.ckyc)
    ImageView ckyc;
    @BindView(R.id.tjcx)
    ImageView tjcx;
    @BindView(R.id.yjfk)
    ImageView yjfk;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;


    public static void startActivity(Activity Activity) {
        Intent intent = new Intent(Activity, AdminHomeActivity.class);
        Activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adminhome;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
    }

    /**
     * Each listed id is routed here. The back icon opens the teacher personal center rather than
     * closing this screen.
     */
    @OnClick({R.id.iv_back, R.id.lzxy, R.id.ckyc, R.id.tjcx, R.id.yjfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                TeacherPersonCenterActivity.startActivity(this);
                break;
            case R.id.lzxy:
                startActivity(new Intent(this, DeptListActivity.class));
                break;
            case R.id.ckyc:
                startActivity(new Intent(this, OutDeptErrorActivity.class));
                break;
            case R.id.tjcx:
                StatisticActivity.startActivity(this);
                break;
            case R.id.yjfk:
                OpinionActivity.startActivity(this);
                break;
        }
    }

    /**
     * 监听返回键点击，实现二次点击退出应用程序
     */
    @Override
    public void onBackPressed() {

        // A first press, or one after the window has passed, only shows a toast and records the
        // time. A press inside the window, for example 1 second later when EXIT_TIME is larger,
        // calls App.destroyActivity instead.
        if ((System.currentTimeMillis() - exitTime) > Constant.EXIT_TIME) {

            ToastUtil.showToast(R.string.msg_exit);

            exitTime = System.currentTimeMillis();

        } else {


          App.getInstance().destroyActivity();
        }
    }
}
