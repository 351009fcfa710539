package com.pelvilia.CharacterClient.teacher.exercise.fragment;

/**
 * 签到学员: the trainees who signed in to the activity.
 */
public class ActivitySignedStuFragment extends ActivityEnterStuFragment {

    public static ActivitySignedStuFragment getInstance() {
        return new ActivitySignedStuFragment();
    }

    @Override
    protected String typeId() {
        return "sign";
    }
}
