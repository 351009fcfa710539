/*
 * Fills the shared skill form with the DOPS parts. The procedure text goes to texts, and how often
 * it was done and its difficulty go to choices as three-button groups. Items 8 to 11 go to marks
 * after the base's items 1 to 7, making eleven rated items. The base class loads and saves through
 * formPath and asks for these keys through addFormFields from initViews.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;

/**
 * DOPS (直接观察操作技能评估) form of one rotation: the procedure, how often the trainee did it and
 * its difficulty, and eleven rated items.
 */
public class DopsFormActivity extends SkillFormActivity {

    @BindView(R.id.et_operate_skill)
    EditText etOperateSkill;
    @BindView(R.id.rb_0)
    RadioButton rb0;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_dd)
    RadioButton rbDd;
    @BindView(R.id.rb_zd)
    RadioButton rbZd;
    @BindView(R.id.rb_gd)
    RadioButton rbGd;
    @BindView(R.id.rb_item_8)
    RadioButton rbItem8;
    @BindView(R.id.rb_item_9)
    RadioButton rbItem9;
    @BindView(R.id.rb_item_10)
    RadioButton rbItem10;
    @BindView(R.id.rb_item_11)
    RadioButton rbItem11;

    /**
     * Started for a result: after a save the caller gets data and reloads.
     */
    public static void startActivity(Activity activity, String docFlow, String recFlow, String processFlow, String deptFlow) {
        // The four flow ids travel as extras that the base reads back in init and sends with the
        // load request.
        activity.startActivityForResult(intent(activity, DopsFormActivity.class, docFlow, recFlow, processFlow, deptFlow), 1);
    }

    @Override
    String formPath() {
        return "DOPS";
    }

    @Override
    void addFormFields() {
        // Keys here must match the server's inputId names, since the base reads and writes datamap
        // by them.
        texts.put("operateSkill", etOperateSkill);
        choices.put("operateTimes", new RadioButton[]{rb0, rb3, rb4});
        choices.put("difficulty", new RadioButton[]{rbDd, rbZd, rbGd});
        marks.put("item8", rbItem8);
        marks.put("item9", rbItem9);
        marks.put("item10", rbItem10);
        marks.put("item11", rbItem11);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dops_form;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_dops_form;
    }
}
