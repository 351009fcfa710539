/*
 * Follows one feedback entry through the student's list: it is added, edited, then deleted by a
 * long press, with the list refreshed through backWithResult after each form. The stuOpinions rows
 * for U-STU-PAID show the edit adds no row: three after adding and editing, two after deleting.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Training feedback (住培反馈): written, edited and deleted; replies shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FeedbackTest {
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
    public void feedbackIsWrittenEditedAndDeleted() throws Exception {
        Activity list = StudentSteps.module("住培反馈");
        String text = Harness.screenText(list);
        // Before anything is added, the list already shows one replied entry and one unreplied
        // entry.
        assertTrue(text, text.contains("【回复】\n已转达科教科") && text.contains("【未回复】"));

        Harness.click(list, R.id.iv_right_icon);
        Activity add = Harness.next(list);
        Harness.type(add, R.id.et_feedback, "希望开放图书馆夜间自习。");
        Harness.click(add, R.id.iv_right_icon);
        StudentSteps.backWithResult(add, list);
        assertTrue(Harness.screenText(list).contains("希望开放图书馆夜间自习。"));

        Harness.clickText(list, "希望开放图书馆夜间自习。");
        Activity edit = Harness.next(list);
        Harness.type(edit, R.id.et_feedback, "希望开放图书馆夜间自习室。");
        Harness.click(edit, R.id.iv_right_icon);
        StudentSteps.backWithResult(edit, list);
        // Three rows, not four, shows the edit changed the added entry in place.
        assertEquals(3, backend.where("stuOpinions", "userFlow", "U-STU-PAID").size());

        StudentSteps.longPress(list, "希望开放图书馆夜间自习室。");
        Harness.clickText(list, "确定");
        assertEquals("删除成功", Harness.lastToast());
        // 夜间自习室 matches only the edited text, so this fails if the deleted entry is still on
        // screen.
        assertFalse(Harness.screenText(list).contains("夜间自习室"));
        assertEquals(2, backend.where("stuOpinions", "userFlow", "U-STU-PAID").size());
    }
}
