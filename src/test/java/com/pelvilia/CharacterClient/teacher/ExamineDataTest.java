/*
 * Exercises the data-audit module and the student list's view of the same trainee records, against
 * a stub backend per test and on a 360dp by 1200dp screen configuration. The record helper returns
 * a backend record that tests either write into before opening screens or read back after acting.
 * The recordTypes helper walks from a module's list to one trainee's record types. The tests cover
 * approving single records, the one-key audit of a whole type, per-type open counts with where
 * each row leads, and the red mark on a record dated after the rotation, which clears once its
 * date is corrected.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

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

/**
 * Data audit (数据审核) of a trainee's records, one by one and all of a type at once, and the same
 * records reached through the student list (学员列表). 陈静's rotation ended 2026-08-31; her disease
 * record of 2026-09-05 (郑伟) was entered after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ExamineDataTest {
    /**
     * Assigned in setUp and stopped in tearDown; the record helper reads it.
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
     * Finds a record in the tmRecords collection by its dataFlow; tests put values into the
     * returned map to change what the backend serves next.
     */
    private Map<String, Object> record(String dataFlow) {
        return backend.find("tmRecords", "dataFlow", dataFlow);
    }

    /** 陈静's record types, from the list screen of a module, their Intent passed as between processes. */
    private static Activity recordTypes(Activity list) throws Exception {
        Harness.clickText(list, "陈静");
        Harness.clickText(list, "心血管内科");
        return TeacherSteps.nextParceled(list);
    }

    private static int color(Activity a, int res) {
        return ContextCompat.getColor(a, res);
    }

    @Test
    public void approvingTheLastRecordDropsTheTraineeFromTheAuditList() throws Exception {
        // Marking the other two records audited first leaves T-DATA-32 as the trainee's only open
        // record, so approving it empties her queue.
        record("T-DATA-31").put("statusId", "Audited");
        record("T-DATA-33").put("statusId", "Audited");
        Activity list = TeacherSteps.module("数据审核");
        assertTrue(Harness.screenText(list).contains("陈静"));
        Activity types = recordTypes(list);
        String text = Harness.screenText(types);
        // Only record types with open records are listed: the disease type still has T-DATA-32,
        // while the large case record type's only record, T-DATA-33, is already audited.
        assertTrue(text, text.contains("病种") && !text.contains("大病历"));

        Harness.clickText(types, "病种");
        Activity records = Harness.next(types);
        // entered after the rotation's end: shown in red
        assertEquals(color(records, R.color.red), TeacherSteps.text(records, "郑伟").getCurrentTextColor());
        Harness.clickText(records, "郑伟");
        Activity detail = Harness.next(records);
        text = Harness.screenText(detail);
        assertTrue(text, text.contains("冠心病") && text.contains("次要诊断"));

        // R.id.bt on the detail screen approves the one record shown.
        Harness.click(detail, R.id.bt);
        assertEquals("审核成功", Harness.lastToast());
        assertEquals("Audited", record("T-DATA-32").get("statusId"));
        // nothing of 陈静's is left to audit: the audit list drops her
        assertFalse(Harness.screenText(list).contains("陈静"));
    }

    @Test
    public void oneKeyAuditApprovesEveryRecordOfTheType() throws Exception {
        Activity types = recordTypes(TeacherSteps.module("数据审核"));
        Harness.clickText(types, "病种");
        Activity records = Harness.next(types);
        // Both disease records, T-DATA-31 and T-DATA-32, are still open in this test, so the
        // counter reads 2.
        assertEquals("2", ((TextView) Harness.find(records, R.id.tv_finished)).getText().toString());

        // One-key audit approves every record of the type and then closes the records screen.
        Harness.click(records, R.id.bt_submit);
        assertEquals("一键审核成功", Harness.lastToast());
        assertTrue(records.isFinishing());
        assertEquals("Audited", record("T-DATA-31").get("statusId"));
        assertEquals("Audited", record("T-DATA-32").get("statusId"));
        // Restarting the types screen makes it reload, after which the fully audited disease type
        // is gone and the large case record remains.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(types);
        Harness.idle();
        String text = Harness.screenText(types);
        assertTrue(text, text.contains("大病历") && !text.contains("病种"));
    }

    @Test
    public void studentListShowsEachRecordTypeWithItsOpenCountAndOpensIt() throws Exception {
        Activity list = TeacherSteps.module("学员列表");
        String text = Harness.screenText(list);
        assertTrue(text, text.contains("张晓明") && text.contains("周杰") && text.contains("李华"));
        Activity types = recordTypes(list);
        // Reached from the student list, the record types use a different activity class than in
        // the audit module.
        assertEquals("StulistFunListActivity", types.getClass().getSimpleName());
        // Each row shows its count of unaudited records: two disease records and one large case
        // record.
        assertEquals("2", ((TextView) TeacherSteps.row(types, "病种").findViewById(R.id.tv_not_audit_num)).getText().toString());
        assertEquals("1", ((TextView) TeacherSteps.row(types, "大病历").findViewById(R.id.tv_not_audit_num)).getText().toString());

        // Each pair is a row label and the simple class name of the activity its click must open;
        // every click starts from the same types screen.
        String[][] opens = {{"病种", "ExamineDataSubFunListActivity"}, {"DOPS", "DopsFormActivity"},
                {"Mini-CEX", "MiniFormActivity"}, {"出科考核", "CKFormActivity"}, {"月度考评", "MonthlyEvaluationActivity"}};
        for (String[] open : opens) {
            Harness.clickText(types, open[0]);
            assertEquals(open[1], Harness.next(types).getClass().getSimpleName());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecordWhoseDateIsCorrectedIsNoLongerRed() throws Exception {
        Activity types = recordTypes(TeacherSteps.module("学员列表"));
        Harness.clickText(types, "病种");
        Activity records = Harness.next(types);
        assertEquals(color(records, R.color.red), TeacherSteps.text(records, "郑伟").getCurrentTextColor());

        ((Map<String, Object>) record("T-DATA-32").get("values")).put("dataDate", "2026-08-25");
        ((SwipeRefreshLayout.OnRefreshListener) records).onRefresh();
        Harness.idle();
        // A date inside the rotation falls back to the normal text colour.
        assertEquals(color(records, R.color.txt_color_3), TeacherSteps.text(records, "郑伟").getCurrentTextColor());
    }
}
