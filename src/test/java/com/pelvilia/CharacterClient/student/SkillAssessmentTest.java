/*
 * A Robolectric test of the OSCE station list against a stub backend that is restarted for each
 * test. The student joins station 2's queue, opens that station's room list and cancels there.
 * Each step is checked on screen and in the stuOscaQueue rows, which queue() filters to the paid
 * student's Waiting entry.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Skill assessment (技能考核): the OSCE stations and queues of their exam rooms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SkillAssessmentTest {
    /**
     * Assigned in setUp and stopped in tearDown, so a queue joined here is gone in the next test.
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

    @Test
    public void queuesForAStationAndLeavesTheQueueFromItsRoomList() throws Exception {
        Activity stations = StudentSteps.module("技能考核");
        String text = Harness.screenText(stations);
        // station 2 offers its shorter room
        assertTrue(text, text.contains("第一站 病史采集") && text.contains("考场：201\n排队总人数：2"));
        // paidui_tv is the queue button in the station's row.
        StudentSteps.pressIn(stations, "第二站 体格检查", R.id.paidui_tv);
        Map<String, Object> mine = queue();
        // The student is placed in room R-201, which matches the room shown on the list.
        assertEquals("R-201", mine.get("roomRecordFlow"));
        // The two people already counted in room 201's queue stand ahead of the student.
        assertTrue(Harness.screenText(stations).contains("前面还有2人"));

        // all_tv opens the list of the station's rooms.
        StudentSteps.pressIn(stations, "第二站 体格检查", R.id.all_tv);
        Activity rooms = Harness.next(stations);
        text = Harness.screenText(rooms);
        assertTrue(text, text.contains("第二站 体格检查") && text.contains("考场：202") && text.contains("取消排队"));
        StudentSteps.pressIn(rooms, "考场：201", R.id.cancel_tv);
        // Once the queue is cancelled, no Waiting row is left for the student.
        assertNull(queue());
        // both rooms offer the queue again
        int offers = 0;
        RecyclerView list = rooms.findViewById(R.id.recycleView);
        // Only laid-out rows are counted. Rows without the button, or with the button hidden, do
        // not count as offers.
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.paidui_tv);
            if (button != null && button.getVisibility() == View.VISIBLE) offers++;
        }
        assertEquals(2, offers);
    }

    /**
     * Returns the first of the paid student's queue rows whose state is Waiting, or null. Rows in
     * any other state are ignored.
     */
    private Map<String, Object> queue() {
        for (Map<String, Object> q : backend.where("stuOscaQueue", "userFlow", "U-STU-PAID")) {
            if ("Waiting".equals(q.get("state"))) return q;
        }
        return null;
    }
}
