/*
 * Shows one department's entry education info across eight tabbed pages. init reads the department
 * flow from the intent and builds two parallel lists of fragments and titles whose indexes must
 * stay in step. initViews wires them into a ViewPager with a TabLayout. initData posts the user
 * and department flows; on success it keeps the returned info and broadcasts it as an
 * EducationEvent over EventBus. The kept info is posted again whenever the pager asks for a page.
 */
package com.pelvilia.CharacterClient.head.education;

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

//入科教育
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
     * Page fragments, created once in init and handed out by the pager adapter by position.
     */
    private List<Fragment> fragmentList;
    /**
     * Tab titles: entry i labels fragmentList entry i, so both lists must keep the same length and
     * order.
     */
    private List<String> titleList;
    private String schDeptFlow;
    private String deptFlow;
    /**
     * Null until the request succeeds; getItem checks it before posting again.
     */
    private EducationEntity.InfoBean educationEntity = null;

    public static void startActivity(Activity activity, String deptFlow) {
        Intent intent = new Intent(activity, EducationActivity.class);
        intent.putExtra("deptFlow", deptFlow);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // Set by startActivity and sent as the deptFlow request parameter. It is null if the
        // activity is started without that extra.
        deptFlow = getIntent().getStringExtra("deptFlow");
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
        // A limit equal to the page count, eight here, keeps every page around instead of letting
        // off-screen ones be torn down. initViews relies on init having already filled
        // fragmentList.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // If the response arrived before this page was requested, the kept info is posted
                // again, because the earlier post came before this page existed.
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
        // setupWithViewPager builds the tabs from getPageTitle, so it must run after setAdapter.
        tablayout.setupWithViewPager(viewpager);
        tvTitle.setText("入科教育");
    }

    @Override
    protected void initData() {
        OkGo.<EducationEntity>post(HttpConfig.BASEURL + "/kzr/inProcessInfo")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("deptFlow", deptFlow)
                .execute(new DialogJsonCallback<EducationEntity>(this) {
                    @Override
                    public void onSuccess(Response<EducationEntity> response) {
                        // Kept so that getItem can post the same info for pages requested later.
                        educationEntity = response.body().info;
                        EventBus.getDefault().post(new EducationEvent(response.body().info));
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }
}
