/*
 * Robolectric tests of the training manual, grouped as one test per job, then the rules those jobs
 * rest on, then helpers. Navigation always goes home, then programme, then standard departments,
 * then one department's round screen, and from there to categories, records, sections, pictures or
 * exit summary. Each test starts a fresh stub backend, and tearDown also resets the shared
 * EventBus. Several helpers walk RecyclerView children, which covers only laid-out rows, so the
 * tall screen qualifier gives room for whole lists. count instead reads the adapter's data.
 */
package com.pelvilia.CharacterClient.student.trainingmanual;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training manual (培训手册), reached from the student's home as the app joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TrainingManualTest {
    /**
     * Assigned in setUp and stopped in tearDown, so the added, edited and deleted rows stay within
     * one test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // screens of a test stay registered on the one EventBus; the next test starts with a new one
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- one test per job

    @Test
    public void programmeListsStandardDepartmentsWithProgress() throws Exception {
        // manual() logs in as stu1, the paid student, and taps the 培训手册 tile.
        Activity programmes = manual();
        assertTrue(Harness.screenText(programmes).contains("内科住院医师规范化培训"));
        Harness.clickText(programmes, "内科住院医师规范化培训");
        Activity list = Harness.next(programmes);
        String depts = Harness.screenText(list);
        // 心血管内科: 5 of 24 required records done, 61 days in its one rotation section
        assertTrue(depts, depts.contains("心血管内科\n当前") && depts.contains("3月") && depts.contains("61天"));
        assertTrue(depts.contains("呼吸内科") && depts.contains("消化内科"));
        // Percents are shown without fractions. For example, 5 of 24 is 20.83%, and the row shows
        // "20".
        assertEquals(Arrays.asList("20", "0", "0"), percents(list));
    }

    @Test
    public void departmentShowsProgressByCategory() throws Exception {
        Activity round = dept("心血管内科");
        String text = Harness.screenText(round);
        assertTrue(text, text.contains("—— 心血管内科 ——") && text.contains("轮转科室\n入科教育\n临床病历\n病种\n诊疗技能"));
        // Only rows that contain tv_round_percent are listed. An empty string is such a row whose
        // number is blank.
        assertEquals(Arrays.asList("", "", "20", "25", "20", "0", "25", ""), percents(round));
        assertTrue(text.contains("已参加1次，要求4次") && text.contains("已上传0张"));
        assertFalse("the exit examination row is left out", text.contains("出科考核"));
    }

    @Test
    public void subDepartmentIsAddedWithHeadAndTeacherAndDeleted() throws Exception {
        // roundDepts opens the section list through "轮转科室 >".
        Activity list = roundDepts();
        assertTrue(Harness.screenText(list).contains("王老师"));
        // The right icon on the section list opens an empty add form.
        Harness.click(list, R.id.iv_right_icon);
        Activity add = Harness.next(list);
        pick(add, R.id.rl_deptname, "心内科");
        pick(add, R.id.rl_headname, "赵主任");
        pick(add, R.id.rl_teachername, "王老师");
        // Each time dialog is confirmed with 确定 and keeps its default value.
        Harness.click(add, R.id.tv_start_time);
        Harness.clickText(add, "确定");
        Harness.click(add, R.id.tv_end_time);
        Harness.clickText(add, "确定");
        // On the form, the right icon saves.
        Harness.click(add, R.id.iv_right_icon);
        assertEquals("保存成功", Harness.lastToast());
        assertTrue(add.isFinishing());
        // count reads the adapter's data, so the new section is counted even if it is not laid
        // out.
        assertEquals(2, count(list));
        assertEquals(2, mine("tmSubDepts", "deptFlow", "SD-101").size());

        // This longPress matches the whole text of a view. The row whose text is exactly 赵主任 is
        // the one added above.
        longPress(list, "赵主任");
        Harness.clickText(list, "确定");
        assertEquals("删除成功", Harness.lastToast());
        assertEquals(1, count(list));
        assertEquals(1, mine("tmSubDepts", "deptFlow", "SD-101").size());
    }

    @Test
    public void entryEducationShowsItsTabsAndOpensADocument() throws Exception {
        Activity round = dept("心血管内科");
        Harness.clickText(round, "入科教育");
        Activity sections = Harness.next(round);
        // The section row shows its department and start date on separate lines.
        assertTrue(Harness.screenText(sections).contains("心内科\n开始时间：\n2025-09-01"));
        Harness.clickText(sections, "心内科");
        Activity education = Harness.next(sections);
        String text = Harness.screenText(education);
        assertTrue(text, text.contains("科室简介") && text.contains("心内科开放床位60张") && text.contains("主任医师")
                && text.contains("每周二 16:00") && text.contains("请假须经带教老师和科主任批准"));
        // Tapping the attachment starts an ACTION_VIEW intent with a content URI, and the file is
        // written under download.
        Harness.clickText(education, "心内科入科须知.txt");
        Intent open = shadowOf(education).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        File doc = new File(android.os.Environment.getExternalStorageDirectory(), "download/心内科入科须知.txt");
        // The saved document is read back as UTF-8, and its text must begin with its title.
        assertTrue(new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8).startsWith("心内科入科须知"));
    }

    @Test
    public void diseaseRecordsAreAddedEditedAndDeleted() throws Exception {
        Activity round = dept("心血管内科");
        Harness.clickText(round, "病种");
        Activity categories = Harness.next(round);
        // The category row shows the number of records it requires.
        assertTrue(Harness.screenText(categories).contains("高血压\n要求数：\n5"));
        Harness.clickText(categories, "高血压");
        Activity records = Harness.next(categories);
        assertTrue(Harness.screenText(records).contains("病人姓名\n病历号\n日期\n王建国\n100231"));

        // On the records screen, the right icon opens an empty record form.
        Harness.click(records, R.id.iv_right_icon);
        Activity edit = Harness.next(records);
        // Fields are addressed by adapter position: 0 is the name and 1 is the record number.
        type(edit, 0, "周平");
        type(edit, 1, "100500");
        // Saving without a date is refused with 请输入日期.
        Harness.click(edit, R.id.iv_right_icon);
        assertEquals("请输入日期", Harness.lastToast());
        // Pressing the date row's tv_content opens a date dialog, and 确定 takes its default date.
        pressRow(edit, 2, R.id.tv_content);
        Harness.clickText(edit, "确定");
        Harness.click(edit, R.id.iv_right_icon);
        assertEquals("保存成功", Harness.lastToast());
        assertTrue(Harness.screenText(records).contains("周平\n100500"));

        // Tapping an existing record opens it for editing.
        Harness.clickText(records, "刘芳");
        edit = Harness.next(records);
        type(edit, 0, "刘芳芳");
        Harness.click(edit, R.id.iv_right_icon);
        assertTrue(Harness.screenText(records).contains("刘芳芳\n100245"));
        // The edited name is stored in the record's values map under patientName.
        assertEquals("刘芳芳", ((Map<?, ?>) backend.find("tmRecords", "dataFlow", "DATA-2").get("values")).get("patientName"));

        longPress(records, "周平");
        Harness.clickText(records, "确定");
        assertFalse(Harness.screenText(records).contains("周平"));
        // Two of stu1's records are left in this category after the delete.
        assertEquals(2, mine("tmRecords", "cataFlow", "C-101-D1").size());
    }

    @Test
    public void casePicturesAreAttachedToANewRecordAndKeptWhenItIsEdited() throws Exception {
        Activity round = dept("心血管内科");
        Harness.clickText(round, "临床病历");
        Activity cases = Harness.next(round);
        assertTrue(Harness.screenText(cases).contains("1\n陈立\n100300"));
        Harness.click(cases, R.id.iv_right_icon);
        Activity edit = Harness.next(cases);
        // F6: the picture row is found by its inputType (its inputId is "caseImages")
        Harness.clickText(edit, "病历图片");
        Activity pictures = Harness.next(edit);
        assertNotNull(pictures);
        // F7: a record without pictures still gets the add tile
        assertEquals(1, count(pictures));
        // In a record without pictures, child 0 is the add tile.
        choosePicture(pictures, rows(pictures).getChildAt(0));
        assertEquals("上传成功", Harness.lastToast());
        // Two items: the uploaded picture plus the add tile.
        assertEquals(2, count(pictures));
        // Going back hands the pictures result to the record form before its fields are typed.
        backWithResult(pictures, edit);
        // On the case form, the fields start at position 1, because position 0 holds the pictures
        // row.
        type(edit, 1, "吴军");
        type(edit, 2, "100600");
        Harness.click(edit, R.id.iv_right_icon);
        assertEquals("保存成功", Harness.lastToast());
        assertTrue(Harness.screenText(cases).contains("2\n吴军\n100600"));
        // Index 1 of stu1's rows in C-101-M is the record saved here, which the list also numbers
        // 2.
        Map<String, Object> saved = mine("tmRecords", "cataFlow", "C-101-M").get(1);
        assertEquals(1, ((List<?>) saved.get("images")).size());
        // edited without opening its pictures (json empty): the record keeps them
        Harness.clickText(cases, "吴军");
        Activity again = Harness.next(cases);
        type(again, 1, "吴俊");
        Harness.click(again, R.id.iv_right_icon);
        // saved was read before this edit. The check relies on the backend updating that same row
        // map in place.
        assertEquals("吴俊", ((Map<?, ?>) saved.get("values")).get("patientName"));
        assertEquals(1, ((List<?>) saved.get("images")).size());
    }

    @Test
    public void exitSummaryPictureIsUploadedAndDeleted() throws Exception {
        Activity round = dept("心血管内科");
        Harness.clickText(round, "出科总结");
        Activity form = Harness.next(round);
        // On the exit summary, child 0 starts out as the add tile.
        choosePicture(form, rows(form).getChildAt(0));
        assertEquals("上传成功", Harness.lastToast());
        assertEquals(2, rows(form).getAdapter().getItemCount());
        // The upload is stored as one stu1 row for section SD-101.
        assertEquals(1, mine("tmExitImages", "deptFlow", "SD-101").size());

        // After the upload, child 0 is the picture. Tapping it opens the large viewer, which shows
        // its position as 1/1.
        rows(form).getChildAt(0).performClick();
        Activity big = Harness.next(form);
        assertTrue(Harness.screenText(big).contains("1/1"));
        // Waits for the picture to load before the viewer's delete icon is pressed.
        Harness.idleWhileLoading(big);
        Harness.click(big, R.id.iv_right_icon);
        assertTrue(big.isFinishing());
        // The viewer finished itself, so its result is handed down directly, with no back press.
        shadowOf(form).receiveResult(big.getIntent(), shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        assertEquals(1, rows(form).getAdapter().getItemCount());
        // The delete removes stu1's stored row as well as the tile.
        assertEquals(0, mine("tmExitImages", "deptFlow", "SD-101").size());
    }

    // ---- rules the jobs rest on

    @Test
    public void unpaidStudentEntersFromHomeAndSeesNoEducationWithoutSections() throws Exception {
        // stu2 is the unpaid student. That home screen has no manual tile, so tv_enter is looked
        // up by its resource name.
        Activity home = Harness.login("stu2", "123456");
        Harness.click(home, Harness.id(home, "tv_enter"));
        Activity programmes = Harness.next(home);
        Harness.clickText(programmes, "外科住院医师规范化培训");
        Activity depts = Harness.next(programmes);
        Harness.clickText(depts, "普通外科");
        Activity round = Harness.next(depts);
        Harness.clickText(round, "入科教育");
        // With no sections, entry education is refused with a toast.
        assertEquals("科室暂未添加入科教信息", Harness.lastToast());
        Harness.clickText(round, "出科总结");
        assertEquals("请先完成出科考试", Harness.lastToast());
    }

    @Test
    public void departmentWithoutInfoOnlyOpensItsSections() throws Exception {
        Activity round = dept("呼吸内科");
        Harness.clickText(round, "病种");
        assertEquals("未维护科室信息，无法添加培训数据", Harness.lastToast());
        // No activity was started, so the refused tap did not open a screen.
        assertEquals(null, shadowOf(round).getNextStartedActivity());
        Harness.clickText(round, "轮转科室");
        // Without department info, the sections screen still opens.
        assertNotNull(Harness.next(round));
    }

    @Test
    public void exitSummaryWaitsForTheTeachersForm() throws Exception {
        Activity round = dept("消化内科");
        Harness.clickText(round, "出科总结");
        // The exit summary stays closed until the teacher has filled in the exit assessment form.
        assertEquals("带教老师未填写出科考核表", Harness.lastToast());
    }

    @Test
    public void auditedRecordIsReadOnlyAndKept() throws Exception {
        Activity round = dept("心血管内科");
        Harness.clickText(round, "病种");
        Activity categories = Harness.next(round);
        Harness.clickText(categories, "高血压");
        Activity records = Harness.next(categories);
        longPress(records, "王建国");
        // A long press on an audited record is refused and the record is kept.
        assertEquals("该数据不能删除", Harness.lastToast());
        Harness.clickText(records, "王建国");
        Activity edit = Harness.next(records);
        // The save icon is hidden on an audited record.
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.iv_right_icon).getVisibility());
        // The first field is disabled, so the audited record cannot be edited.
        assertFalse(rows(edit).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_content).isEnabled());
    }

    @Test
    public void changingTheSectionsDepartmentDropsItsHeadAndTeacher() throws Exception {
        Activity list = roundDepts();
        // Opens an existing section by tapping its teacher's name.
        Harness.clickText(list, "王老师");
        Activity edit = Harness.next(list);
        pick(edit, R.id.rl_deptname, "心内科");
        // Choosing the same department again keeps its head.
        assertEquals("赵主任", ((TextView) edit.findViewById(R.id.tv_headname)).getText().toString());
        pick(edit, R.id.rl_deptname, "儿科");
        // Choosing another department clears the teacher.
        assertEquals("", ((TextView) edit.findViewById(R.id.tv_teachername)).getText().toString());
        Harness.click(edit, R.id.iv_right_icon);
        // The save is refused for the missing head, and the stored section keeps its department
        // D-01.
        assertEquals("请选择科主任", Harness.lastToast());
        assertEquals("D-01", backend.find("tmSubDepts", "subDeptFlow", "SUB-1").get("sysDeptFlow"));
    }

    @Test
    public void editedActivityShowsItsFormNotItsIndex() throws Exception {
        Activity round = dept("心血管内科");
        Harness.clickText(round, "教学活动");
        Activity activities = Harness.next(round);
        assertTrue(Harness.screenText(activities).contains("心力衰竭诊治进展\n小讲课"));
        Harness.clickText(activities, "心力衰竭诊治进展");
        Activity edit = Harness.next(activities);
        ((Spinner) rows(edit).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.spinner)).setSelection(2);
        Harness.idle();
        Harness.click(edit, R.id.iv_right_icon);
        assertTrue(Harness.screenText(activities).contains("心力衰竭诊治进展\n病例讨论"));
    }

    // ---- helpers

    /** The rows of a table that belong to stu1 and have the field's value. */
    private List<Map<String, Object>> mine(String table, String field, String value) {
        // Keeps only rows whose userFlow is the paid student's, so seed rows of other users are
        // not counted.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : backend.where(table, field, value)) {
            if ("U-STU-PAID".equals(row.get("userFlow"))) out.add(row);
        }
        return out;
    }

    /** The manual's first screen, from the paid student's home tile. */
    private static Activity manual() throws Exception {
        // Logs in as stu1 each time, so every test starts from the home screen.
        Activity home = Harness.login("stu1", "123456");
        Harness.clickText(home, "培训手册");
        return Harness.next(home);
    }

    /**
     * Opens the internal-medicine programme's list of standard departments.
     */
    private static Activity standardDepts() throws Exception {
        Activity programmes = manual();
        Harness.clickText(programmes, "内科住院医师规范化培训");
        return Harness.next(programmes);
    }

    /**
     * Opens the round screen of the department whose name is tapped.
     */
    private static Activity dept(String name) throws Exception {
        Activity depts = standardDepts();
        Harness.clickText(depts, name);
        return Harness.next(depts);
    }

    /**
     * Opens the section list from the standard departments screen.
     */
    private static Activity roundDepts() throws Exception {
        Activity depts = standardDepts();
        Harness.clickText(depts, "轮转科室 >");
        return Harness.next(depts);
    }

    /** Opens a picker row of the section form and taps the entry; the picker hands it back and closes. */
    private static void pick(Activity form, int row, String entry) throws Exception {
        // The picker is expected to finish itself once an entry is tapped, handing the choice back
        // to the form.
        Harness.click(form, row);
        Activity picker = Harness.next(form);
        Harness.clickText(picker, entry);
        assertTrue(picker.isFinishing());
    }

    /**
     * All of the manual's list screens use the same recycleView id.
     */
    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recycleView);
    }

    /** The progress of each row (its ring draws it; the row keeps the number in tv_round_percent). */
    private static List<String> percents(Activity a) {
        // Walks only laid-out children, and rows without tv_round_percent are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(a).getChildCount(); i++) {
            TextView percent = rows(a).getChildAt(i).findViewById(R.id.tv_round_percent);
            if (percent != null) out.add(percent.getText().toString());
        }
        return out;
    }

    private static int count(Activity a) {
        // Counts the adapter's data, including rows that are off screen. Unlike percents, it does
        // not depend on layout.
        return ((BaseQuickAdapter<?, ?>) rows(a).getAdapter()).getData().size();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
     * must be on screen.
     */
    private static void type(Activity edit, int row, String text) {
        ((TextView) rows(edit).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_content)).setText(text);
    }

    /**
     * Presses a view inside the row at this adapter position. Like type, it needs that row to be
     * laid out.
     */
    private static void pressRow(Activity edit, int row, int view) {
        Harness.press(rows(edit).findViewHolderForAdapterPosition(row).itemView.findViewById(view));
    }

    /**
     * Searches only the screen's recycleView and long-presses the first laid-out row that matches.
     * If no row matches, the test fails.
     */
    private static void longPress(Activity a, String text) {
        RecyclerView list = rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performLongClick();
                Harness.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Requires equal text, unlike the contains check in StudentSteps. For example, "周平" does not
     * match a view showing "周平平".
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the add tile, chooses the album and hands back one picture as the device's picker would. */
    private static void choosePicture(Activity screen, View addTile) throws Exception {
        // Pressing the add tile offers a source choice, and 相册 starts the picker.
        Harness.press(addTile);
        Harness.clickText(screen, "相册");
        // The first started intent is taken as the picker's and is answered.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        File jpeg = new File(screen.getCacheDir(), "case.jpg");
        Files.write(jpeg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        ImageItem item = new ImageItem();
        item.path = jpeg.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Answers with the picker's items result code and a list holding the one written file.
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        Harness.idle();
    }

    /** Leaves a screen opened for a result and hands its result to the screen below, as the system does. */
    private static void backWithResult(Activity top, Activity below) {
        // Back is pressed first, so whatever result the screen holds on leaving is what gets
        // handed down.
        top.onBackPressed();
        shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        Harness.idle();
    }
}
