/*
 * Walks the head through training management and department staff down to one trainee's records
 * and forms, checking screens and the tmRecords and teacherSkillForms rows in the backend.
 * functionList is the shared path: it opens 培训管理, picks 住院医师, expands the first trainee and opens
 * her rotation, returning the function list the record and form tests start from. Audits are
 * confirmed by a record's statusId turning Audited, form tests check intent extras or the refusal
 * toast, and the last test loads a further page before expanding a trainee.
 */
package com.pelvilia.CharacterClient.head;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.head.trainmanage.fragment.TrainStudentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Training management, department staff, and one trainee's function list, records and forms. */
@RunWith(RobolectricTestRunner.class)
public class HeadTraineeTest extends HeadJobs {

    /** 培训管理 → 住院医师 → 王芳 → her rotation → her function list. */
    private Activity functionList() throws Exception {
        Activity types = tile("head1", "培训管理");
        assertShows(types, "住院医师", "全科医师");
        Harness.clickText(types, "住院医师");
        Activity trainees = Harness.next(types);
        Harness.clickText(trainees, "王芳");
        // Tapping the trainee expands her rotations in place, so the rotation is tapped on the
        // same screen rather than on a new activity.
        assertShows(trainees, "心血管内科", "已出科");
        Harness.clickText(trainees, "心血管内科");
        return Harness.next(trainees);
    }

    @Test
    public void trainingManagementLeadsToATraineesRecords() throws Exception {
        Activity functions = functionList();
        assertShows(functions, "大病历", "病种", "DOPS", "出科考核表附件");
        Harness.clickText(functions, "大病历");
        Activity records = Harness.next(functions);
        Harness.clickText(records, "孙丽");
        Activity record = Harness.next(records);
        assertShows(record, "孙丽", "100410");
        // The right icon on the record detail audits it; H-DATA-1 is the record behind the entry
        // tapped.
        Harness.click(record, id(record, "iv_right_icon"));
        assertEquals("审核成功", Harness.lastToast());
        assertEquals("Audited", backend.find("tmRecords", "dataFlow", "H-DATA-1").get("statusId"));
    }

    /** F4: the save icon of the skill, operation and activity details audits the record as the case detail does. */
    @Test
    public void skillOperationAndActivityDetailsAudit() throws Exception {
        Activity functions = functionList();
        // Each row holds the function label, the entry to tap and the dataFlow expected to become
        // Audited; the label doubles as the assertion message.
        String[][] records = {{"操作技能", "周红", "H-DATA-3"}, {"手术", "郑强", "H-DATA-4"}, {"活动", "刘老师", "H-DATA-5"}};
        for (String[] r : records) {
            Harness.clickText(functions, r[0]);
            Activity list = Harness.next(functions);
            Harness.clickText(list, r[1]);
            Activity detail = Harness.next(list);
            Harness.click(detail, id(detail, "iv_right_icon"));
            assertEquals(r[0], "Audited", backend.find("tmRecords", "dataFlow", r[2]).get("statusId"));
        }
    }

    /** F6: the DOPS and Mini-CEX forms open with the rotation's department. */
    @Test
    public void skillFormsOpenWithTheDepartment() throws Exception {
        // Setting saved to Y on form row HM-2 before the list loads is what lets Mini-CEX start
        // here, where the next test, without it, gets the refusal toast.
        backend.find("teacherSkillForms", "recFlow", "HM-2").put("saved", "Y");
        Activity functions = functionList();
        Harness.clickText(functions, "DOPS");
        Activity dops = Harness.next(functions);
        assertEquals("D-01", dops.getIntent().getStringExtra("deptFlow"));
        assertShows(dops, "吴平");
        Harness.clickText(functions, "Mini-CEX");
        // Mini-CEX is checked through the started intent alone, without running the target screen.
        Intent mini = shadowOf(functions).getNextStartedActivity();
        assertEquals(true, mini.getComponent().getClassName().endsWith(".MiniFormActivity"));
        assertEquals("D-01", mini.getStringExtra("deptFlow"));
    }

    @Test
    public void unfilledFormsAreRefusedAndPicturesShown() throws Exception {
        Activity functions = functionList();
        Harness.clickText(functions, "Mini-CEX");
        assertEquals("MINI表暂未审核", Harness.lastToast());
        Harness.clickText(functions, "出科考核表附件");
        Activity images = Harness.next(functions);
        assertShows(images, "出科考核表附件");
        // The attachment screen must list two items.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) images.findViewById(id(images, "recycleView"))).getAdapter().getItemCount());
    }

    @Test
    public void departmentStaffListsTeachersAndTheirTrainees() throws Exception {
        Activity staff = tile("head1", "科室人员");
        assertShows(staff, "王老师", "刘老师", "张晓明", "陈静");
        // tv_num_teacher counts the teachers, two here, while trainees appear beneath whichever
        // teacher is tapped.
        assertEquals("2", text(staff, "tv_num_teacher"));
        Harness.clickText(staff, "刘老师");
        assertShows(staff, "王芳", "陈强", "赵敏");
        Harness.clickText(staff, "王芳");
        Activity rotations = Harness.next(staff);
        assertShows(rotations, "心血管内科", "90");
        Harness.clickText(rotations, "心血管内科");
        assertShows(Harness.next(rotations), "大病历", "出科考核表");
    }

    /** F7: a trainee's rotations are asked for from their first page, whatever page of trainees is shown. */
    @Test
    public void rotationsShowAfterMoreTraineesLoaded() throws Exception {
        // Ten copies of trainee H-DOC-2 and her rotation, with doctorFlow X-0 to X-9, lengthen the
        // trainee list so onLoadMoreRequested has more to fetch.
        for (int i = 0; i < 10; i++) {
            // Each copy is a new LinkedHashMap, so changing its doctorFlow leaves the original row
            // untouched.
            Map<String, Object> doctor = new LinkedHashMap<>(backend.find("teacherDoctors", "doctorFlow", "H-DOC-2"));
            doctor.put("doctorFlow", "X-" + i);
            doctor.put("doctorName", "学员" + i);
            backend.table("teacherDoctors").add(doctor);
            Map<String, Object> rotation = new LinkedHashMap<>(backend.find("teacherRotations", "docFlow", "H-DOC-2"));
            rotation.put("docFlow", "X-" + i);
            backend.table("teacherRotations").add(rotation);
        }
        Activity types = tile("head1", "培训管理");
        Harness.clickText(types, "住院医师");
        Activity trainees = Harness.next(types);
        // The fragment is taken from frame_container so load-more can be called on it directly,
        // and idle then lets the further page arrive.
        TrainStudentListFragment list = (TrainStudentListFragment) ((android.support.v4.app.FragmentActivity) trainees)
                .getSupportFragmentManager().findFragmentById(id(trainees, "frame_container"));
        list.onLoadMoreRequested();
        Harness.idle();
        Harness.clickText(trainees, "王芳");
        assertShows(trainees, "心血管内科");
    }
}
