/*
 * Hosts two pages of ShenHeQJListFragment: pending requests (statusId "Auditing") and
 * already-reviewed ones ("Audited"). A RadioGroup and a ViewPager are kept in step, since checking
 * a radio moves the pager and a page change checks the radio at the same index. Each fragment
 * reports its count through a ChangeTitleListener that relabels its own tab. onActivityResult
 * records in isResumeRefresh whether a launched screen reported a successful audit.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShengHeQingJiaActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    //上边标题
    private TextView titleTextView;
    //返回键
    private ImageView iReturn;
    //两个个Fragment
    private ShenHeQJListFragment fragmentN, fragmentY;
    /**
     * Launches this screen with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShengHeQingJiaActivity.class));
    }

    /**
     * RadioGroup所包含的两个RadioButton
     */
    private RadioButton vzuixin, vlishi;
    private RadioGroup vgroup;
    private ViewPager vcontent;
    //存储fragment
    private List<Fragment> fragmentList = new ArrayList<>();
    //存储页卡
    private PageFragmentAdapter adapter = null;

    //是否需要刷新
    public boolean isResumeRefresh = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request 2 with result 1 (the detail screen after a successful audit) gives
        // true; request 2 with result 0 gives false.
        if (requestCode == 2 && resultCode == 1) {
            isResumeRefresh = true;
        } else {
            isResumeRefresh = false;
        }
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void initData() {
        // fragmentN and fragmentY are assigned in initViewPage, called from initView, so this must
        // run after initView.
        fragmentN.setChangeTitleListener(new ShenHeQJListFragment.ChangeTitleListener() {
            @Override
            public void changeTitle(int fdaishen, int fyishen) {
                // Each fragment knows only its own count (the other is 0), so each sets only its
                // own tab label.
                vzuixin.setText("待我审批的(" + fdaishen + ")");
            }
        });
        fragmentY.setChangeTitleListener(new ShenHeQJListFragment.ChangeTitleListener() {
            @Override
            public void changeTitle(int fdaishen, int fyishen) {
                vlishi.setText("我已审批的(" + fyishen + ")");
            }
        });

    }

    private void initView() {
        vzuixin = (RadioButton) findViewById(R.id.wei_pingjia);
        vlishi = (RadioButton) findViewById(R.id.yi_pingjai);
        vgroup = (RadioGroup) findViewById(R.id.radio_group);
        vcontent = (ViewPager) findViewById(R.id.content_fragment_huodong);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("待我审批的");
        iReturn = (ImageView) findViewById(R.id.iv_back);
        iReturn.setImageResource(R.drawable.backjiantou);
        iReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加RadioGroup按钮切换的监听
        vgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.wei_pingjia:
                        titleTextView.setText("待我审批的");
                        vcontent.setCurrentItem(0);
                        break;
                    case R.id.yi_pingjai:
                        titleTextView.setText("我已审批的");
                        vcontent.setCurrentItem(1);
                        break;
                }
            }
        });
        // Swiping pages reaches setTab through onPageSelected, so the radio selection follows the
        // pager.
        vcontent.addOnPageChangeListener(this);
        initViewPage();
        // Starts on the pending page with its radio checked, which also sets the title through the
        // radio listener.
        vcontent.setCurrentItem(0);
        vzuixin.setChecked(true);
    }

    /**
     * FragmentPagerAdapter attaches its fragments under the tag "android:switcher:<pager
     * id>:<position>". Looking them up first reuses instances the fragment manager kept, for
     * example after the activity is recreated. Only when none exists is a new fragment created
     * with its statusId argument.
     */
    private void initViewPage() {
        fragmentN = (ShenHeQJListFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + vcontent.getId() + ":0");
        if (fragmentN == null) {
            fragmentN = new ShenHeQJListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("statusId", "Auditing");
            fragmentN.setArguments(bundle);
        }

        fragmentY = (ShenHeQJListFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + vcontent.getId() + ":1");
        if (fragmentY == null) {
            fragmentY = new ShenHeQJListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("statusId", "Audited");
            fragmentY.setArguments(bundle1);
        }

        // List order fixes the page positions: 0 is pending and 1 is reviewed, matching the tags
        // above and the radio order.
        fragmentList.add(fragmentN);
        fragmentList.add(fragmentY);
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vcontent.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Relies on the RadioGroup's children being the radios in page order, so child index equals
     * page position.
     */
    private void setTab(int position) {
        ((RadioButton) vgroup.getChildAt(position)).setChecked(true);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sheng_he_qing_jia;
    }

    /**
     * Pager adapter serving the fragments from the given list.
     */
    public class PageFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private FragmentManager fm;

        public PageFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Because getCount equals the list size, positions are always in range and the modulo
            // leaves them unchanged, e.g. 1 % 2 = 1.
            return fragmentList.get(position % fragmentList.size());
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，使notifyDataSetChanged时页面重新创建
            return FragmentPagerAdapter.POSITION_NONE;
        }

    }
}
