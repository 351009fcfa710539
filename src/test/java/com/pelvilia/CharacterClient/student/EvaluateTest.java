/*
 * Scores a teacher on the department-exit evaluation: it opens the module, presses the teacher's
 * evaluation button, sets the star bars row by row and submits. A submit with one row unscored is
 * refused; once all three rows are scored, the list shows the mean score and stuDeptEvals holds
 * three rows.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.StarBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Department-exit evaluation (出科评价): the teacher of a finished rotation section is scored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EvaluateTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void teacherIsScoredItemByItem() throws Exception {
        Activity depts = StudentSteps.module("出科评价");
        assertTrue(Harness.screenText(depts).contains("儿科门诊\n2026-09-01 至 2026-10-31\n带教老师：王老师\n未评价"));
        StudentSteps.pressIn(depts, "带教老师：王老师", R.id.tv_teacher_eval);
        Activity items = Harness.next(depts);
        RecyclerView list = items.findViewById(R.id.recycleView);
        // Rows 0 and 1 get 4 and 5 stars, leaving row 2 unscored so the first submit is refused.
        for (int i = 0; i < 2; i++) {
            StarBar stars = list.getChildAt(i).findViewById(R.id.starBar);
            stars.setStarMark(4 + i);
            Harness.press(stars);
        }
        Harness.click(items, R.id.tv_submit);
        assertEquals("评分不完整", Harness.lastToast());
        StarBar third = list.getChildAt(2).findViewById(R.id.starBar);
        third.setStarMark(3);
        Harness.press(third);
        Harness.click(items, R.id.tv_submit);
        assertEquals("评价成功", Harness.lastToast());
        StudentSteps.backWithResult(items, depts);
        // The score shown is the mean of 4, 5 and 3, that is 12 / 3 = 4.0.
        assertTrue(Harness.screenText(depts).contains("带教老师：王老师\n4.0分"));
        // One stored row for each scored item.
        assertEquals(3, backend.table("stuDeptEvals").size());
    }
}
