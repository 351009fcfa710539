/*
 * Base screen for the app's activities. onCreate locks portrait orientation, inflates the subclass
 * layout and binds its views with ButterKnife. It then calls the abstract hooks init, initViews,
 * initListener and initData in that fixed order, and finally passes the activity to App's
 * addActivity. onDestroy undoes that setup: it unbinds views, cancels OkGo requests tagged with
 * this activity, calls removeActivity and unregisters from the default EventBus.
 */
package com.pelvilia.CharacterClient.base;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.LogUtil;
import com.pelvilia.CharacterClient.util.TimeUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity{

    private Unbinder unbinder;

    /**
     * Assigned in onCreate before any hook runs, so subclasses can use it from init onward; it is
     * null before onCreate.
     */
    public App app;

    /**
     * Page numbers start at 1, and list subclasses reset to 1 on refresh.
     */
    protected  int pageIndex = 1;
    protected  int pageSize = 10 ;

    protected TimeUtil timeUtil = new TimeUtil();

    protected SimpleDateFormat baseformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        setContentView(getLayoutId());
        // Must come after setContentView, because ButterKnife looks up the bound views in the
        // content that was just set.
        unbinder = ButterKnife.bind(this);
        app = App.getInstance();
        if(isGrayBar()){
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        }
        // The order matters: views are bound and app is set before the hooks run. List subclasses
        // create their adapter in initViews and use it in initListener, and initData starts the
        // first load.
        init();
        initViews();
        initListener();
        initData();
        App.getInstance().addActivity(this);
    }

    /**
     * A subclass can return true here to paint the status bar white.
     */
    protected boolean isGrayBar(){
        return false;
    }

    protected abstract int getLayoutId() ;

    protected abstract void init();

    protected abstract void initViews();

    protected abstract void initListener();

    protected abstract void initData() ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancels requests tagged with this activity, so their responses are not delivered to a
        // destroyed screen.
        OkGo.cancelTag(App.getInstance().getOkHttpClient(), this);
        App.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume()");
    }

    protected void showConfirmDialog(){
        // Title and message read "Notice" and "Some information is not complete yet, confirm
        // exit?". Only the confirm button has a listener, and it finishes the activity.
        DialogUtil.shoTipDialog(BaseActivity.this, "提示", "还有信息尚未完成，确认退出？", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }
}
