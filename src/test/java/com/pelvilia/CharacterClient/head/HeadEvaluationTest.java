/*
 * Opens the head's evaluation query as head1 or sec1 through HeadJobs.tile and walks its tabs:
 * teacher ratings with search and detail, department ratings with their records, and trainees'
 * monthly ratings. Each test gets its own backend from HeadJobs, so removing head1's departments
 * in one test does not reach the others.
 */
package com.pelvilia.CharacterClient.head;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.pelvilia.CharacterClient.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The evaluation query, of teachers, of the department and of trainees. */
@RunWith(RobolectricTestRunner.class)
public class HeadEvaluationTest extends HeadJobs {

    @Test
    public void teacherEvaluationsWithSearchAndDetail() throws Exception {
        Activity query = tile("head1", "评价查询");
        assertShows(query, "带教评价", "科室评价", "学员评价", "王老师", "92.5", "刘老师");
        // The search box opens first. The query runs on the IME search action rather than on
        // typing, and the idle lets the filtered list bind.
        Harness.click(query, id(query, "search_iv"));
        Harness.type(query, id(query, "clearEditText"), "刘");
        ((EditText) query.findViewById(id(query, "clearEditText"))).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.idle();
        assertFalse(Harness.screenText(query).contains("王老师"));
        Harness.clickText(query, "刘老师");
        // Inside 刘老师's expanded entry, the trainee row opens a detail that shows each item with
        // its full mark in brackets and the score.
        Harness.clickText(query, "陈强：");
        assertShows(Harness.next(query), "带教态度", "(40分)", "82");
    }

    @Test
    public void departmentEvaluationAndItsRecords() throws Exception {
        Activity query = tile("head1", "评价查询");
        Harness.clickText(query, "科室评价");
        assertShows(query, "100", "90", "科室管理");
        Harness.clickText(query, "评价记录");
        Activity records = Harness.next(query);
        assertShows(records, "王芳", "张晓明");
        Harness.clickText(records, "王芳");
        assertShows(Harness.next(records), "科室评价详情", "入科教育到位", "(23分)");
    }

    @Test
    public void traineeEvaluationsOpenWhenWritten() throws Exception {
        Activity query = tile("head1", "评价查询");
        Harness.clickText(query, "学员评价");
        Harness.clickText(query, "陈强");
        Harness.clickText(query, "2026-11-01");
        // A month the teacher has not rated yet only shows a toast; a rated month opens
        // MonthlyEvaluationDetailActivity.
        assertEquals("带教老师暂未考评", Harness.lastToast());
        Harness.clickText(query, "王芳");
        Harness.clickText(query, "2026-09-01");
        assertEquals("MonthlyEvaluationDetailActivity", Harness.next(query).getClass().getSimpleName());
    }

    /** F3: without a department the trainee tab is the second one, and it keeps its search. */
    @Test
    public void withoutADepartmentTheTraineeTabKeepsItsSearch() throws Exception {
        // Every headUserDepts row of U-HEAD-1 and the user's deptFlow are removed before login, so
        // the query is built with no department.
        backend.table("headUserDepts").removeAll(backend.where("headUserDepts", "userFlow", "U-HEAD-1"));
        backend.find("users", "userFlow", "U-HEAD-1").remove("deptFlow");
        Activity query = tile("head1", "评价查询");
        assertFalse(Harness.screenText(query).contains("科室评价"));
        Harness.clickText(query, "学员评价");
        assertEquals(View.VISIBLE, query.findViewById(id(query, "search_iv")).getVisibility());
    }

    @Test
    public void severalDepartmentsAreListed() throws Exception {
        // sec1 has several departments, so the department tab lists them first.
        Activity query = tile("sec1", "评价查询");
        Harness.clickText(query, "科室列表");
        Harness.clickText(query, "儿科");
        assertEquals("DepartmentEvaluationActivity", Harness.next(query).getClass().getSimpleName());
    }
}
