/*
 * Shows a department's entry-education details as eight tabbed fragments with fixed titles.
 * initData posts to /inProcessInfo once, caches the returned info and broadcasts it as an
 * EducationEvent on EventBus, which is how the fragments receive their data. The pager adapter
 * re-posts the cached info whenever it creates a page, so a fragment built after the response
 * arrived still gets the data.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.base.DialogJsonCallback;
import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.student.training_manual.fragment.BriefIntroductionDeptFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.DeptFrameworkFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.DeptWorkAttendanceFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.EducationFileFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.FixedAcademicFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.IntroductionMomentsFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.TreatmentEnvironmentFragment;
import com.pelvilia.CharacterClient.student.training_manual.fragment.WorkEnvironmentFragment;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:入科教育
 */
public class EducationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * fragmentList and titleList are parallel: the title at each index labels the fragment at the
     * same index, so adding or reordering a tab requires changing both lists alike.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Null until /inProcessInfo succeeds; getItem uses it to re-broadcast to pages created later.
     */
    private EducationEntity.InfoBean educationEntity = null;
    private String deptFlow;
    private String schDeptFlow;

    public static void startActivity(Activity activity, String schDeptFlow, String deptFlow) {
        Intent intent = new Intent(activity, EducationActivity.class);
        intent.putExtra("schDeptFlow", schDeptFlow);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected void init() {
        deptFlow = getIntent().getStringExtra("deptFlow");
        schDeptFlow = getIntent().getStringExtra("schDeptFlow");
        fragmentList = new ArrayList<>();
        fragmentList.add(new BriefIntroductionDeptFragment());
        fragmentList.add(new IntroductionMomentsFragment());
        fragmentList.add(new DeptFrameworkFragment());
        fragmentList.add(new WorkEnvironmentFragment());
        fragmentList.add(new TreatmentEnvironmentFragment());
        fragmentList.add(new FixedAcademicFragment());
        fragmentList.add(new DeptWorkAttendanceFragment());
        fragmentList.add(new EducationFileFragment());
        titleList = new ArrayList<>();
        titleList.add("科室简介");
        titleList.add("科室人员简介");
        titleList.add("科室架构");
        titleList.add("工作环境介绍");
        titleList.add("诊治范围");
        titleList.add("科室固定学术及业务活动安排");
        titleList.add("科室考勤制度");
        titleList.add("入科教育文档");


    }

    @Override
    protected void initViews() {
        // A limit equal to the page count keeps all eight fragments alive once created, so they
        // are not rebuilt when the user moves between distant tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Before the response arrives nothing is posted here; the onSuccess broadcast
                // covers pages created earlier.
                if (educationEntity != null) {
                    EventBus.getDefault().post(new EducationEvent(educationEntity));
                }
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return titleList.get(position);
            }
        });
        // Tab labels come from getPageTitle, so the tabs follow titleList's order.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText("入科教育");


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Sends both deptFlow and schDeptFlow from the intent, either of which may be empty or
        // null depending on the caller.
        OkGo.<EducationEntity>post(HttpConfig.BASEURL + "/inProcessInfo")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .params("schDeptFlow", schDeptFlow)
                .execute(new DialogJsonCallback<EducationEntity>(this) {
                    @Override
                    public void onSuccess(Response<EducationEntity> response) {
                        // The info is cached before broadcasting so pages created after this point
                        // receive it through getItem.
                        educationEntity = response.body().info;
                        EventBus.getDefault().post(new EducationEvent(response.body().info));
                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
