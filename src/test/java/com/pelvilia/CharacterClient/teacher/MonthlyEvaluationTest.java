/*
 * Writes one month's evaluation for a trainee: it opens the month from the module list, enters day
 * counts, item scores and an opinion, then saves through a confirm dialog. It then checks the
 * stored record, including a score cut to the item's maximum, and that the month leaves the list
 * once the detail screen returns its result.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Writing a trainee's monthly evaluation (学员考评): day counts, scored form, opinion, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MonthlyEvaluationTest {
    /**
     * Assigned in setUp and stopped in tearDown; read after the save to check the stored
     * evaluation.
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
     * Finds the row whose item label matches and sets its score field directly.
     */
    private static void score(Activity detail, String item, String score) {
        ((EditText) TeacherSteps.row(detail, item).findViewById(R.id.et_score)).setText(score);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMonthIsScoredAndSaved() throws Exception {
        Activity list = TeacherSteps.module("学员考评");
        Harness.clickText(list, "张晓明");
        Harness.clickText(list, "心血管内科");
        Activity months = Harness.next(list);
        Harness.clickText(months, "2026-11-01 至 2026-11-30");
        Activity detail = Harness.next(months);

        Harness.type(detail, R.id.et_attendance_days, "21");
        Harness.type(detail, R.id.et_leave_days, "1");
        Harness.type(detail, R.id.et_absence_days, "0");
        score(detail, "医德医风、工作态度", "18");
        score(detail, "劳动纪律、出勤情况", "20");
        score(detail, "病史采集与病历书写", "25");
        // above the item's 30 points: cut to 30
        score(detail, "临床思维与操作技能", "35");
        // The total is 18 + 20 + 25 + 30 = 93, because the 35 counts as 30, and it is shown with
        // one decimal.
        assertEquals("93.0", ((TextView) Harness.find(detail, R.id.tv_total_score)).getText().toString());
        Harness.type(detail, R.id.et_opinion, "进步明显");
        Harness.click(detail, R.id.tv_save);
        // Saving asks for confirmation first; nothing is stored until it is confirmed.
        Harness.clickText(detail, "确定");

        assertEquals("提交成功！", Harness.lastToast());
        Map<String, Object> eval = backend.find("teacherMonthEvals", "recordFlow", "ME-11");
        assertEquals("Y", eval.get("saved"));
        assertEquals("93.0", eval.get("evalScore"));
        // g2_2 holds the capped item's stored score, 30 and not 35.
        assertEquals("30", ((Map<String, Object>) eval.get("values")).get("g2_2"));
        TeacherSteps.backWithResult(detail, months);
        // The saved month drops from the list, while the trainee's name stays on screen.
        assertFalse(Harness.screenText(months).contains("2026-11-01 至 2026-11-30"));
        assertTrue(Harness.screenText(months).contains("张晓明"));
    }
}
