package com.pelvilia.CharacterClient.head.teach_activity.fragment;

/**
 * 我的教学活动: the user's own teaching activities in the chosen month.
 */
public class MyTeachActivityFragment extends DepartmentTeachActivityFragment {

    public static MyTeachActivityFragment getInstance(String yearMonth) {
        MyTeachActivityFragment fragment = new MyTeachActivityFragment();
        fragment.time = yearMonth;
        return fragment;
    }

    @Override
    protected String listType() {
        return "my";
    }
}
