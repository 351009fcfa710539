/*
 * Fills the shared skill form with the Mini-CEX parts: only two choice groups, the case's
 * complexity (three buttons) and the encounter's focus (four). Its rated items are therefore the
 * base's seven plus satisfaction. The base loads the values from the mini_cex path and shows and
 * saves them by the keys added here.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.activity;

import android.app.Activity;
import android.widget.RadioButton;

import butterknife.BindView;

import com.pelvilia.CharacterClient.R;

/**
 * Mini-CEX (迷你临床演练评估) form of one rotation: the case's complexity, the focus of the encounter
 * and seven rated items.
 */
public class MiniFormActivity extends SkillFormActivity {

    @BindView(R.id.rb_situation_low)
    RadioButton rbSituationLow;
    @BindView(R.id.rb_situation_middle)
    RadioButton rbSituationMiddle;
    @BindView(R.id.rb_situation_high)
    RadioButton rbSituationHigh;
    @BindView(R.id.rb_diagnosis_1)
    RadioButton rbDiagnosis1;
    @BindView(R.id.rb_diagnosis_2)
    RadioButton rbDiagnosis2;
    @BindView(R.id.rb_diagnosis_3)
    RadioButton rbDiagnosis3;
    @BindView(R.id.rb_diagnosis_4)
    RadioButton rbDiagnosis4;

    /**
     * Started for a result: after a save the caller gets data and reloads.
     */
    public static void startActivity(Activity activity, String docFlow, String recFlow, String processFlow, String deptFlow) {
        // The four flow ids go as extras; the base reads them back in init and sends them when
        // loading.
        activity.startActivityForResult(intent(activity, MiniFormActivity.class, docFlow, recFlow, processFlow, deptFlow), 1);
    }

    @Override
    String formPath() {
        return "mini_cex";
    }

    @Override
    void addFormFields() {
        // Each group saves the text of its checked button, so the buttons' labels must match the
        // values the server stores.
        choices.put("complexity", new RadioButton[]{rbSituationLow, rbSituationMiddle, rbSituationHigh});
        choices.put("focus", new RadioButton[]{rbDiagnosis1, rbDiagnosis2, rbDiagnosis3, rbDiagnosis4});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_form;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_mini_form;
    }
}
