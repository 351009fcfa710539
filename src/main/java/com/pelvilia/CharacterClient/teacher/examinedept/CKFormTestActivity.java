/*
 * Form for written and practical exam results. It reads five string values and three flags from
 * the launching Intent, fills five text fields, and enables them according to the flags. Pressing
 * the save icon copies all five fields back into the same map and returns it with result code 1.
 * Leaving by the back key or the back icon asks for confirmation and then finishes without
 * returning data.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseActivity;
import com.pelvilia.CharacterClient.util.DialogUtil;
import com.pelvilia.CharacterClient.util.EtUtil;

import java.util.HashMap;

/**
 * 笔试页面
 */
public class CKFormTestActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.et_skill)
    EditText etSkill;
    @BindView(R.id.et_realscore)
    EditText etRealscore;
    @BindView(R.id.tv_examineone)
    EditText etExamineone;
    @BindView(R.id.et_examinetwo)
    EditText etExaminetwo;

    /**
     * Result code passed to setResult when saving; the caller receives 1 rather than RESULT_OK
     * (-1).
     */
    private static final int RESULT_TEST=1;
    private HashMap<String,String> datamap;
    /**
     * When true, the written score field is disabled.
     */
    private boolean isExam;
    /**
     * When true, the skill, practical score and both examiner fields are disabled; the written
     * score field is not affected.
     */
    private boolean readonly;
    private boolean showEdit;//是否可编辑笔试成绩

    private String theoreResult;
    private String skillName;
    private String score;
    private String examiner1;//考官一
    private String examiner2;//考官二


    /**
     * Starts the form for a result; the three flags are stored under extras named after the
     * parameters and read back in init.
     */
    public static void startActivity(Activity comev, HashMap<String,String> datamap, boolean isExam, boolean readonly, boolean showEdit, int code){
        Intent intent=new Intent(comev, CKFormTestActivity.class);
        intent.putExtra("map",datamap);
        intent.putExtra("isExam",isExam);
        intent.putExtra("readonly",readonly);
        intent.putExtra("showEdit",showEdit);
        comev.startActivityForResult(intent,code);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ckformtest;
    }

    @Override
    protected void init() {
        // The map must be present, because the lines below read from it at once and a null map
        // would throw.
        datamap= (HashMap<String, String>) getIntent().getSerializableExtra("map");
        // With no flags passed, the written score field ends up disabled and the other four fields
        // enabled.
        isExam=getIntent().getBooleanExtra("isExam",true);
        readonly=getIntent().getBooleanExtra("readonly",false);
        showEdit=getIntent().getBooleanExtra("showEdit",true);
        theoreResult=datamap.get("theoreResult");//笔试成绩
        skillName=datamap.get("skillName");//技能名称
        score=datamap.get("score");//实操成绩
        examiner1=datamap.get("examiner1");//考官1
        examiner2=datamap.get("examiner2");//考官2

    }

    @Override
    protected void initViews() {
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.ic_save);//显示右上角的保存按钮

        // This state is set again in the showEdit branch below, which decides the final state.
        etScore.setEnabled(!isExam);//如果是补考，笔试成绩可编辑

        etScore.setText(theoreResult);
        etSkill.setText(skillName);
        etRealscore.setText(score);
        etExamineone.setText(examiner1);
        etExaminetwo.setText(examiner2);

        //与补考没关系
        if (readonly){//技能名称，实操成绩，考官一，考官二，是否可编辑
            etSkill.setEnabled(false);
            etRealscore.setEnabled(false);
            etExamineone.setEnabled(false);
            etExaminetwo.setEnabled(false);
        }else {
            etSkill.setEnabled(true);
            etRealscore.setEnabled(true);
            etExamineone.setEnabled(true);
            etExaminetwo.setEnabled(true);
        }

        //showEdit是判断是否能编辑笔试成绩
        if (showEdit){
            // Final rule: the score field is enabled only when showEdit is true and isExam is
            // false; every other combination disables it.
            etScore.setEnabled(!isExam);//如果是补考，笔试成绩可编辑
        }else {
            etScore.setEnabled(false);
        }

        EtUtil.setEtSelection(etScore);
        EtUtil.setEtSelection(etSkill);
        EtUtil.setEtSelection(etRealscore);
        EtUtil.setEtSelection(etExamineone);
        EtUtil.setEtSelection(etExaminetwo);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // The listener only finishes the screen. Because setResult is never called on this path,
        // the caller gets RESULT_CANCELED and none of the edits.
        DialogUtil.shoTipDialog(this, "提示", "当前页未完成，确认返回？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_right_icon://保存
                // All five fields are read, including disabled ones, so the values shown on screen
                // are written back for every key.
                theoreResult=EtUtil.getETStr(etScore);
                skillName=EtUtil.getETStr(etSkill);
                score=EtUtil.getETStr(etRealscore);
                examiner1=EtUtil.getETStr(etExamineone);
                examiner2=EtUtil.getETStr(etExaminetwo);

                datamap.put("theoreResult",theoreResult);
                datamap.put("skillName",skillName);
                datamap.put("score",score);
                datamap.put("examiner1",examiner1);
                datamap.put("examiner2",examiner2);//保存这些值
                // The same map instance, now holding the edited values, is returned under "map"
                // for the caller to read.
                Intent intent=new Intent();
                intent.putExtra("map",datamap);
                setResult(RESULT_TEST,intent);//返回页面编辑的数据
                finish();
                break;
        }
    }
}
