/*
 * A self-inflating row that shows one department's name, a select-all checkbox and a four-column
 * grid of its students, backed by a UserListAdapter over the department's studentList. Checking
 * the box pushes the new state into the adapter. The adapter reports back through onTotalSel,
 * which copies the all-selected state onto the box. Both paths end in the owner's onItemClick
 * callback, so the owning screen can recount its selections.
 */
package com.pelvilia.CharacterClient.admin.ckerror;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.admin.ckerror.adapter.UserListAdapter;
import com.pelvilia.CharacterClient.admin.model.CKErrorEntity;

public class CKERRORDeptList extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {


    private  Context context;
    private RecyclerView user_list;
    private CheckBox select_all;
    private CKErrorEntity.DeptsBean ckerrordata;
    private UserListAdapter userListAdapter;
    private boolean ischecked;
    private TextView dept_name;

    public CKERRORDeptList(CKErrorActivity context, CKErrorEntity.DeptsBean ckerrordata) {
        super(context);
        View view = inflate(context, R.layout.content_view, this);
        this.context = context;

        this.ckerrordata = ckerrordata;


        initView(view);

    }

    private void initView(View view) {
        user_list = (RecyclerView) view.findViewById(R.id.user_list);
        // With nested scrolling off, the grid does not send nested scroll events to a scrolling
        // parent.
        user_list.setNestedScrollingEnabled(false);
        select_all = (CheckBox) view.findViewById(R.id.select_all);
        dept_name = (TextView) view.findViewById(R.id.dept_name);


        select_all.setOnCheckedChangeListener(this);

        user_list.setLayoutManager(new GridLayoutManager(context, 4));
        if (userListAdapter==null){
            userListAdapter = new UserListAdapter(ckerrordata.studentList, context);
        }

            userListAdapter.setOnImgSelListener(new UserListAdapter.OnImgSelListener() {
                @Override
                public void onTotalSel(boolean sel) {
                    // setChecked fires onCheckedChanged only when the box's state actually
                    // changes. When it does, the adapter also gets updateState, and onItemClick
                    // runs from there as well as just below.
                    select_all.setChecked(sel);
                    if (itemCickListener != null) {
                        itemCickListener.onItemClick();
                    }
                }
            });

            if (ckerrordata != null) {
                userListAdapter.setDate(ckerrordata.studentList);
                dept_name.setText(ckerrordata.deptName);
            }
            user_list.setAdapter(userListAdapter);

    }

    /**
     * Null until the owner calls setItemCickListener. Both notification paths check for null, so a
     * row without a listener still works but reports nothing.
     */
    private CKERRORDeptList.onItemCickListener itemCickListener;

    public void setItemCickListener(CKERRORDeptList.onItemCickListener  onItemCickListener) {
            this.itemCickListener = onItemCickListener;

    }

    public void setData(CKErrorEntity.DeptsBean ckerrordata) {
        this.ckerrordata = ckerrordata;
        userListAdapter.notifyDataSetChanged();
    }

    public void updateView() {
        userListAdapter.setDate(ckerrordata.studentList);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for user taps and also for setChecked calls made in code, both from the owner and
        // from onTotalSel.
        this.ischecked = isChecked;
        if (userListAdapter != null) {
            userListAdapter.updateState(isChecked);
            //点击标识符
            userListAdapter.clickflag=false;
        }
        if (itemCickListener != null) {
            itemCickListener.onItemClick();
        }
    }


    public interface onItemCickListener {
        void onItemClick();
    }

    /**
     * Shows or hides the checkbox and sets whether it can be clicked. It does not touch the
     * students' own state.
     */
    public void setIsBianji(boolean isbianji) {
        select_all.setVisibility(isbianji ? VISIBLE : GONE);
        select_all.setClickable(isbianji);
    }

    public void setChecked(boolean isChecked) {
        select_all.setChecked(isChecked);
    }
}
