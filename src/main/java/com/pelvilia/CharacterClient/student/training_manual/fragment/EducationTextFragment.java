/*
 * Base for tabs that each show one text field of the education info. Each subclass picks its field
 * in textOf, and this class takes the info from an EducationEvent received over EventBus. The
 * fragment registers in onCreate and unregisters in onDestroy, so an event can arrive before the
 * view exists; the text then waits in content until initViews applies it.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseFragment;
import com.pelvilia.CharacterClient.student.model.EducationEntity;
import com.pelvilia.CharacterClient.student.training_manual.event.EducationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//基地教育 -- 一段文字的标签页 (科室简介, 科室架构, 工作环境, 诊疗范围, 考勤制度)
public abstract class EducationTextFragment extends BaseFragment {

    /**
     * Holds the latest text even while no view exists, so a view rebuilt later shows it again.
     */
    String content;

    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_educationtext;
    }

    @Override
    protected void initViews(View parentView) {
        tvContent = parentView.findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleData(EducationEvent event){
        content = textOf(event.infoBean);
        // tvContent stays null until initViews runs, so early events only update content.
        if (tvContent != null){
            tvContent.setText(content);
        }
    }

    /** The text of this tab in the education info. */
    protected abstract String textOf(EducationEntity.InfoBean infoBean);
}
