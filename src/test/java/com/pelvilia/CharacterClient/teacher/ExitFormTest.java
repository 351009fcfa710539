/*
 * Fills a trainee's exit-department form through its sub-pages, then submits it with a date and a
 * pass verdict. It checks the rotation's status and the stored form values in the stub backend. A
 * second test checks that a form already submitted hides its submit button and locks attendance
 * editing. subPage opens a sub-page from a form entry, runs a Step lambda on it, then delivers the
 * page's result back to the form. firstOfEachGroup is the Step used for the two rating pages.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.widget.RadioGroup;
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

/** The exit-department (出科考核) form of a trainee: its sub-pages, the verdict and submitting it. */
@RunWith(RobolectricTestRunner.class)
public class ExitFormTest {
    /**
     * Assigned in setUp and stopped in tearDown; read after submit to check the stored rotation
     * and form.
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

    /** Opens a sub-page of the form, lets the step fill it, and hands its result back. */
    private static void subPage(Activity form, int entry, Step step) throws Exception {
        Harness.click(form, entry);
        Activity page = Harness.next(form);
        step.fill(page);
        // Every Step in this file ends by pressing back or the page's right icon before the result
        // is handed back here.
        TeacherSteps.backWithResult(page, form);
    }

    /**
     * The filling action for one sub-page; as a single-method interface it lets each call pass a
     * lambda.
     */
    interface Step {
        void fill(Activity page);
    }

    private static void firstOfEachGroup(Activity page, int... groups) {
        // Presses the first child of each group; the later check that jbllzwcd_name is stored as
        // "优" shows which option that is.
        for (int group : groups) Harness.press(((RadioGroup) Harness.find(page, group)).getChildAt(0));
        page.onBackPressed();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void exitFormIsFilledThroughItsSubPagesAndSubmitted() throws Exception {
        Activity list = TeacherSteps.module("出科审核");
        Harness.clickText(list, "陈静");
        // another trainee opened last does not take the place of the one whose form is submitted
        Harness.clickText(list, "张晓明");
        // Both trainees are now expanded, so this presses the second matching department row; the
        // later checks expect the submitted form to be TA-3, the first-clicked trainee's.
        Harness.press(Harness.matches(list, 0, "心血管内科").get(1));
        Activity form = Harness.next(list);
        // The form header shows the rotation's start date followed by the separator.
        assertTrue(Harness.screenText(form).contains("2026-06-01---"));

        subPage(form, R.id.rb_clinical_comprehensive, page -> firstOfEachGroup(page, R.id.rg_ll, R.id.rg_jn, R.id.rg_sw, R.id.rg_zl, R.id.rg_wz));
        subPage(form, R.id.rb_medical, page -> firstOfEachGroup(page, R.id.rg_zd, R.id.rg_lx, R.id.rg_yb, R.id.rg_rj, R.id.rg_tj));
        subPage(form, R.id.rb_attendance, page -> {
            // a cleared count, and a lone decimal point on the way to ".5", count as none
            Harness.type(page, R.id.et_absence, "2");
            Harness.type(page, R.id.et_absence, "");
            Harness.type(page, R.id.et_absence, ".");
            Harness.type(page, R.id.et_sick_leave, "1");
            // With absence counting as none, only the single sick-leave day lowers the recomputed
            // full-attendance value.
            assertEquals("91.0", ((TextView) Harness.find(page, R.id.et_fullwork)).getText().toString());
            Harness.click(page, R.id.iv_right_icon);
        });
        subPage(form, R.id.rb_test, page -> {
            Harness.type(page, R.id.et_skill, "心肺复苏");
            Harness.type(page, R.id.et_realscore, "90");
            Harness.click(page, R.id.iv_right_icon);
        });
        // Opens the date picker and confirms its preselected date.
        Harness.click(form, R.id.tv_date);
        Harness.clickText(form, "确定");
        Harness.click(form, R.id.rb_pass);
        Harness.click(form, R.id.tv_submit);

        assertEquals("提交成功", Harness.lastToast());
        // Submitting moves the rotation's afterStatusId to Submit.
        assertEquals("Submit", backend.find("teacherRotations", "afterRecFlow", "TA-3").get("afterStatusId"));
        Map<String, Object> values = (Map<String, Object>) backend.find("teacherAfterForms", "recFlow", "TA-3").get("values");
        // The typed sick-leave count is stored in decimal form, "1.0".
        assertEquals("1.0", values.get("sickLeave"));
        assertEquals("优", values.get("jbllzwcd_name"));
        assertEquals("心肺复苏", values.get("skillName"));
        assertEquals("1", values.get("szkskhxzztpj"));
        // A submitted trainee leaves the exit-audit list.
        assertFalse(Harness.screenText(list).contains("陈静"));
    }

    @Test
    public void aSubmittedFormsAttendanceCanNoLongerBeEdited() throws Exception {
        // Marking TA-3 submitted beforehand puts the form into read-only mode when it is reached
        // through the student list.
        backend.find("teacherRotations", "afterRecFlow", "TA-3").put("afterStatusId", "Submit");
        Activity list = TeacherSteps.module("学员列表");
        Harness.clickText(list, "陈静");
        Harness.clickText(list, "心血管内科");
        Activity types = Harness.next(list);
        Harness.clickText(types, "出科考核");
        Activity form = Harness.next(types);
        assertFalse(form.findViewById(R.id.tv_submit).isShown());

        Harness.click(form, R.id.rb_attendance);
        Activity attendance = Harness.next(form);
        assertFalse(attendance.findViewById(R.id.et_sick_leave).isEnabled());
    }
}
