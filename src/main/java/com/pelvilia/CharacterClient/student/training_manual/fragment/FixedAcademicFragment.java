/*
 * Shows the days list from an EducationEvent in a vertical list with thin dividers and an empty
 * layout. The fragment subscribes in onCreate and unsubscribes in onDestroy. The handler always
 * stores the list and passes it to the adapter only once initViews has built it. initViews in turn
 * uses whatever list an earlier event left, so the data shows in either arrival order.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseFragment;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.adapter.FixedAcademicAdapter;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;
import com.pelvilia.CharacterClient.util.DividerUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//基地教育 -- 定点学科
public class FixedAcademicFragment extends BaseFragment {

    /**
     * Null until an EducationEvent arrives. Before that, the adapter gets null and shows the empty
     * layout.
     */
    List<EducationEntity.DaysBean> days ;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private FixedAcademicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introductionmoments;
    }

    @Override
    protected void initViews(View parentView) {
        adapter = new FixedAcademicAdapter(days);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.addItemDecoration(DividerUtil.getThinDivider(getContext()));
        adapter.setNewData(days);
        adapter.bindToRecyclerView(recycleView);
        adapter.setEmptyView(R.layout.empty_education);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the views exist lets an early event fill days, which initViews then
        // applies.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleData(EducationEvent event){
        days = event.infoBean.days;
        // adapter is still null before initViews. In that case only the field is updated, and
        // initViews picks it up.
        if (adapter != null){
            adapter.setNewData(days);
        }
    }
}
