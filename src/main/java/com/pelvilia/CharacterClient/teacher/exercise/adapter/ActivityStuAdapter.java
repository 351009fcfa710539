/*
 * Binds one trainee row: the name, the specialty and session number joined by two spaces, and the
 * sign-in time as it arrives; both the enrolled and the signed-in trainee lists use it.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;

import java.util.List;

/**
 * A trainee enrolled in or signed in to a teaching activity.
 */
public class ActivityStuAdapter extends BaseQuickAdapter<ScoreDetailEntity.DatasBean, BaseViewHolder> {

    public ActivityStuAdapter(@Nullable List<ScoreDetailEntity.DatasBean> data) {
        super(R.layout.item_activity_stu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailEntity.DatasBean item) {
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_spe, item.speName + "  " + item.sessionNumber)
                .setText(R.id.tv_sign_time, item.siginTime);
    }
}
