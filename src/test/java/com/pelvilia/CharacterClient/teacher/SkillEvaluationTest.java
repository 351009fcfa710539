/*
 * Fills a trainee's DOPS skill-assessment form through picker sub-screens, sets the place and
 * skill, saves it and checks the stored values. It also checks that a Mini-CEX form with only one
 * item rated is refused and stays unsaved. The forms helper opens the skill module and a trainee's
 * department form list, and pick hands each picker's choice back to the form.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Skill assessment (技能评估): a trainee's DOPS form filled through its pickers and saved. */
@RunWith(RobolectricTestRunner.class)
public class SkillEvaluationTest {
    /**
     * Assigned in setUp and stopped in tearDown; read to check each form's saved flag and values.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Expands the trainee's row in the skill module and opens the department's list of forms.
     */
    private static Activity forms(String trainee) throws Exception {
        Activity list = TeacherSteps.module("技能评估");
        Harness.clickText(list, trainee);
        Harness.clickText(list, "心血管内科");
        return Harness.next(list);
    }

    /** Taps a picker entry of the form, picks the text and hands the choice back. */
    private static void pick(Activity form, int entry, String choice) throws Exception {
        Harness.click(form, entry);
        Activity picker = Harness.next(form);
        Harness.clickText(picker, choice);
        TeacherSteps.backWithResult(picker, form);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDopsFormIsRatedAndSaved() throws Exception {
        Activity forms = forms("张晓明");
        Harness.clickText(forms, "DOPS（直接观察操作技能评估）");
        Activity dops = Harness.next(forms);
        // The form header shows the trainee's grade.
        assertTrue(Harness.screenText(dops).contains("2025级"));

        pick(dops, R.id.layout_student_type, "二年级住院医师");
        // Eleven rated items plus rb_mycd, the satisfaction entry that is stored as satisfaction.
        int[] items = {R.id.rb_item_1, R.id.rb_item_2, R.id.rb_item_3, R.id.rb_item_4, R.id.rb_item_5, R.id.rb_item_6,
                R.id.rb_item_7, R.id.rb_item_8, R.id.rb_item_9, R.id.rb_item_10, R.id.rb_item_11, R.id.rb_mycd};
        for (int item : items) pick(dops, item, "7");
        // Each entry shows the value picked for it.
        assertEquals("7", ((TextView) Harness.find(dops, R.id.rb_item_11)).getText().toString());
        // rb_bf chooses the place, stored as "病房".
        Harness.click(dops, R.id.rb_bf);
        Harness.type(dops, R.id.et_operate_skill, "腰椎穿刺");
        Harness.click(dops, R.id.tv_submit);

        assertEquals("保存成功", Harness.lastToast());
        Map<String, Object> form = backend.find("teacherSkillForms", "recFlow", "TD-1");
        assertEquals("Y", form.get("saved"));
        Map<String, Object> values = (Map<String, Object>) form.get("values");
        assertEquals("二年级住院医师", values.get("studentType"));
        assertEquals("病房", values.get("place"));
        assertEquals("7", values.get("satisfaction"));
        // After the form returns its result, the saved DOPS form leaves the list while the
        // Mini-CEX form remains; the full-width bracket limits the match to the DOPS form's title.
        TeacherSteps.backWithResult(dops, forms);
        String text = Harness.screenText(forms);
        assertTrue(text, text.contains("Mini-CEX") && !text.contains("DOPS（"));
    }

    @Test
    public void aFormWithUnratedItemsIsNotSaved() throws Exception {
        Activity forms = forms("陈静");
        Harness.clickText(forms, "Mini-CEX（迷你临床演练评估）");
        Activity mini = Harness.next(forms);
        pick(mini, R.id.rb_item_1, "5");
        // With eleven of the twelve entries unrated, submitting shows a toast and TM-3 keeps its
        // saved flag at "N".
        Harness.click(mini, R.id.tv_submit);
        assertEquals("请完成所有评分项", Harness.lastToast());
        assertEquals("N", backend.find("teacherSkillForms", "recFlow", "TM-3").get("saved"));
    }
}
