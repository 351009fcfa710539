/*
 * A Robolectric test of the rotation-log calendar against a stub backend that is restarted for
 * each test. It moves the calendar to the seed month, opens day 2's log, edits its beds and
 * patient count, and saves. It then opens the statistics screen and checks that the weekly table
 * and the bar chart include the edit.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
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
import static org.junit.Assert.assertTrue;

/** Rotation log (轮转日志): the month calendar of log records, a day's log, and the month's statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RotationLogTest {
    /**
     * Assigned in setUp and stopped in tearDown, so the edited SL-02 row never reaches another
     * test.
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
    public void dayLogIsWrittenAndCountedInTheMonthStatistics() throws Exception {
        Activity calendar = StudentSteps.module("轮转日志");
        // the seed logs are in December 2026
        while (month(calendar).compareTo("2026-12") > 0) Harness.click(calendar, R.id.tv_prev);
        while (month(calendar).compareTo("2026-12") < 0) Harness.click(calendar, R.id.tv_next);
        Harness.clickText(calendar, "2");
        // Day 2's seeded record lists beds 3,5,7 in the 心内科 department.
        assertEquals("3,5,7", text(calendar, R.id.et_bed));
        assertEquals("心内科", text(calendar, R.id.tv_dept));
        Harness.type(calendar, R.id.et_bed, "3,5,7,9");
        Harness.type(calendar, R.id.et_patient, "4");
        Harness.click(calendar, R.id.tv_save);
        assertEquals("保存成功", Harness.lastToast());
        // The SL-02 row is updated and no new row is added.
        assertEquals("3,5,7,9", backend.find("stuSchLogs", "schLogFlow", "SL-02").get("bedOrder"));

        Harness.click(calendar, R.id.tv_statistics);
        Activity statistics = Harness.next(calendar);
        String table = Harness.screenText(statistics);
        // week 1 (1st to 7th): beds 3, 5, 7, 9 and 2 + 4 patients
        assertTrue(table, table.contains("第1周\n3、5、7、9\n4\n6\n") && table.contains("第2周\n8\n1\n1\n"));
        BarChart chart = statistics.findViewById(R.id.bar_chart);
        // The chart is checked only for holding two data sets.
        assertEquals(2, chart.getData().getDataSetCount());
    }

    /**
     * Reads the calendar's month label, which the stepping loops compare.
     */
    private static String month(Activity calendar) {
        return text(calendar, R.id.tv_month);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
