/*
 * Shows four activity counts from the exit-form map, each followed by 次, with nothing editable.
 * startActivity passes the map as the "map" extra, init reads it before initViews fills the views,
 * and the back icon only leaves. This class sets no result, so CKFormActivity keeps its own map.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;

import java.util.HashMap;

public class CKFormActivityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_cf)
    TextView tvCf;
    @BindView(R.id.tv_discuss)
    TextView tvDiscuss;
    @BindView(R.id.tv_lecture)
    TextView tvLecture;
    @BindView(R.id.tv_dead)
    TextView tvDead;
    private HashMap<String, String> datamap;
    private boolean showEdit;

    /**
     * showEdit is stored under the extra key "readonly", and init reads it back from that same
     * key.
     */
    public static void startActivity(Activity mContext, HashMap<String, String> data, boolean showEdit, int requestCode) {
        Intent intent = new Intent(mContext, CKFormActivityActivity.class);
        intent.putExtra("map", data);
        intent.putExtra("readonly", showEdit);
        mContext.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformactivity;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init() {
        datamap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        // Defaults to true when the extra is absent.
        showEdit = getIntent().getBooleanExtra("readonly", true);
    }

    @Override
    protected void initViews() {
        // A missing key shows as "null次" because the value is string-concatenated.
        tvCf.setText(datamap.get("jxcb") + "次");
        tvDiscuss.setText(datamap.get("nwzbltl") + "次");
        tvLecture.setText(datamap.get("xsjz") + "次");
        tvDead.setText(datamap.get("swbltl") + "次");
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
