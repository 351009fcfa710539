/*
 * Stand-in for the training backend's administrator paths, /admin/*, part of the Backend replacement:
 * the departments with their rotation students and a student's rotation in one, the students whose
 * rotation has ended without leaving the department (出科异常) and a notice to them (it joins the
 * student's messages, the table "errorNotices" that /resErrorNotices reads), the statistics of a
 * session with their lists, and the trainees' opinions (the table "stuOpinions" the trainees write)
 * with the reply. Only a user with the Admin role is answered. Seeded from data/admin.json (the
 * base's rotations and trainees, the same people as in the other areas' data). Not the real server.
 */
package stubs.server;

import static stubs.server.Backend.now;
import static stubs.server.Backend.row;
import static stubs.server.Backend.s;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdminApi implements Backend.Api {
    private Backend backend;
    private int serial;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        // rotation students
        route("/admin/deptList", this::deptList);
        route("/admin/studentList", this::studentList);
        route("/admin/deptStuDetail", this::deptStuDetail);
        // exit anomalies
        route("/admin/errorStudentList", this::errorStudentList);
        route("/admin/saveSchErrorNotice", this::saveSchErrorNotice);
        // statistics
        route("/admin/statisticalQuery", this::statisticalQuery);
        route("/admin/speChangeList", call -> Backend.page(call, "datas", ofSession(call, "adminSpeChanges", null)));
        route("/admin/baseChangeList", call -> Backend.page(call, "datas",
                ofSession(call, "adminBaseChanges", call.param("changeType"))));
        route("/admin/delayList", call -> Backend.page(call, "datas", ofSession(call, "adminDelays", null)));
        route("/admin/returnList", call -> Backend.page(call, "datas", ofSession(call, "adminReturns", null)));
        route("/admin/orgDocList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> st : backend.where("adminStudents", "sessionNumber", call.param("sessionNumber"))) {
                if (call.param("statusId").equals(st.get("statusId"))) rows.add(st);
            }
            return Backend.page(call, "datas", rows);
        });
        // opinions
        route("/admin/trainingOpinions", call -> {
            List<Map<String, Object>> rows = new ArrayList<>(backend.table("stuOpinions"));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("evaTime"))).reversed());
            return Backend.page(call, "datas", rows);
        });
        route("/admin/saveOpinionReply", this::saveOpinionReply);
    }

    /** Registers the path for callers with the Admin role only. */
    private void route(String path, Backend.Route route) {
        backend.route(path, call -> isAdmin(call.param("userFlow")) ? route.handle(call) : Backend.fail("没有权限"));
    }

    private boolean isAdmin(String userFlow) {
        Map<String, Object> user = backend.find("users", "userFlow", userFlow);
        if (user == null) return false;
        Object roles = user.get("roles");
        if (roles instanceof List) {
            for (Object r : (List<?>) roles) {
                if (r instanceof Map && "Admin".equals(((Map<?, ?>) r).get("roleId"))) return true;
            }
        }
        return "Admin".equals(user.get("roleId"));
    }

    // ------------------------------------------------------------------ rotation students

    /** Whether the rotation runs on some day from..to (yyyy-MM-dd). */
    private static boolean runs(Map<String, Object> r, String from, String to) {
        return s(r.get("schStartDate")).compareTo(to) <= 0 && s(r.get("schEndDate")).compareTo(from) >= 0;
    }

    private static boolean within(Object date, LocalDate from, LocalDate to) {
        return s(date).compareTo(from.toString()) >= 0 && s(date).compareTo(to.toString()) <= 0;
    }

    private Object deptList(Backend.Call call) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        LocalDate monthEnd = month.plusMonths(1).minusDays(1);
        LocalDate next = month.plusMonths(1);
        LocalDate nextEnd = next.plusMonths(1).minusDays(1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : backend.table("depts")) {
            int current = 0, leaving = 0, coming = 0;
            for (Map<String, Object> r : backend.where("adminRotations", "deptFlow", d.get("deptFlow"))) {
                if (runs(r, month.toString(), monthEnd.toString())) current++;
                if (within(r.get("schEndDate"), month, monthEnd)) leaving++;
                if (within(r.get("schStartDate"), next, nextEnd)) coming++;
            }
            rows.add(row("deptFlow", d.get("deptFlow"), "deptName", d.get("deptName"), "monthCurrent", String.valueOf(current),
                    "monthSch", String.valueOf(leaving), "waitSch", String.valueOf(coming)));
        }
        return Backend.page(call, "depts", rows);
    }

    /** The trainees rotating in the department this month or beginning there next month, by start date. */
    private Object studentList(Backend.Call call) {
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        String to = month.plusMonths(2).minusDays(1).toString();
        List<Map<String, Object>> rotations = new ArrayList<>();
        for (Map<String, Object> r : backend.where("adminRotations", "deptFlow", call.param("deptFlow"))) {
            if (runs(r, month.toString(), to)) rotations.add(r);
        }
        rotations.sort(Comparator.comparing(r -> s(r.get("schStartDate"))));
        Set<String> seen = new LinkedHashSet<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rotations) {
            if (seen.add(s(r.get("docFlow")))) rows.add(student(r));
        }
        return Backend.page(call, "datas", rows);
    }

    private Map<String, Object> student(Map<String, Object> rotation) {
        Map<String, Object> user = backend.find("users", "userFlow", rotation.get("docFlow"));
        return row("docFlow", rotation.get("docFlow"), "userName", rotation.get("userName"),
                "userHeadImg", user == null ? "" : s(user.get("userHeadImg")));
    }

    /** The trainee's latest rotation in the department. */
    private Object deptStuDetail(Backend.Call call) {
        Map<String, Object> rotation = null;
        for (Map<String, Object> r : backend.where("adminRotations", "docFlow", call.param("docFlow"))) {
            if (call.param("deptFlow").equals(r.get("deptFlow"))
                    && (rotation == null || s(r.get("schStartDate")).compareTo(s(rotation.get("schStartDate"))) > 0)) {
                rotation = r;
            }
        }
        if (rotation == null) return Backend.fail("没有该学员的轮转信息");
        Map<String, Object> student = backend.find("adminStudents", "docFlow", rotation.get("docFlow"));
        Map<String, Object> m = Backend.ok();
        m.putAll(rotation);
        m.put("sessionNumber", student == null ? "" : s(student.get("sessionNumber")));
        m.put("speName", student == null ? "" : s(student.get("speName")));
        return m;
    }

    // ------------------------------------------------------------------ exit anomalies

    /** Per department, the trainees whose rotation there has ended while they still rotate (not left). */
    private Object errorStudentList(Backend.Call call) {
        String today = LocalDate.now().toString();
        List<Map<String, Object>> depts = new ArrayList<>();
        for (Map<String, Object> d : backend.table("depts")) {
            List<Map<String, Object>> students = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Map<String, Object> r : backend.where("adminRotations", "deptFlow", d.get("deptFlow"))) {
                if ("轮转中".equals(r.get("schStatus")) && s(r.get("schEndDate")).compareTo(today) < 0
                        && seen.add(s(r.get("docFlow")))) {
                    students.add(student(r));
                }
            }
            if (!students.isEmpty()) depts.add(row("deptName", d.get("deptName"), "studentList", students));
        }
        return Backend.page(call, "depts", depts);
    }

    /** One unread message with the content to each trainee named in doctorFlow (comma-joined). */
    private Object saveSchErrorNotice(Backend.Call call) {
        String content = call.param("content").trim();
        if (content.isEmpty()) return Backend.fail("发送内容不能为空");
        List<String> flows = new ArrayList<>();
        for (String flow : call.param("doctorFlow").split(",")) {
            if (!flow.trim().isEmpty()) flows.add(flow.trim());
        }
        if (flows.isEmpty()) return Backend.fail("请选择学员");
        String time = now("yyyy-MM-dd HH:mm");
        for (String flow : flows) {
            backend.table("errorNotices").add(row("recordFlow", "EA-" + (++serial) + "-" + System.currentTimeMillis() % 100000,
                    "userFlow", flow, "statusId", "NoRead", "noticeTime", time, "noticeContent", content));
        }
        return Backend.ok();
    }

    // ------------------------------------------------------------------ statistics

    /** The session asked for, or the latest one there are students of. */
    private String session(Backend.Call call) {
        if (!call.param("sessionNumber").isEmpty()) return call.param("sessionNumber");
        String latest = "";
        for (Map<String, Object> st : backend.table("adminStudents")) {
            if (s(st.get("sessionNumber")).compareTo(latest) > 0) latest = s(st.get("sessionNumber"));
        }
        return latest;
    }

    private Object statisticalQuery(Backend.Call call) {
        String session = session(call);
        List<Map<String, Object>> students = backend.where("adminStudents", "sessionNumber", session);
        Map<String, Integer> perSpe = new LinkedHashMap<>();
        int training = 0, waiting = 0, graduated = 0;
        for (Map<String, Object> st : students) {
            perSpe.merge(s(st.get("speName")), 1, Integer::sum);
            if ("Training".equals(st.get("statusId"))) training++;
            if ("WaitGraduation".equals(st.get("statusId"))) waiting++;
            if ("Graduation".equals(st.get("statusId"))) graduated++;
        }
        List<Map<String, Object>> orgSpes = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perSpe.entrySet()) {
            orgSpes.add(row("speName", e.getKey(), "count", String.valueOf(e.getValue())));
        }
        call.params.put("sessionNumber", session);
        Map<String, Object> m = Backend.ok();
        m.put("sessionNumber", session);
        m.put("SpeChange", String.valueOf(ofSession(call, "adminSpeChanges", null).size()));
        m.put("BaseChange", String.valueOf(ofSession(call, "adminBaseChanges", null).size()));
        m.put("Delay", String.valueOf(ofSession(call, "adminDelays", null).size()));
        m.put("ReturnTraining", String.valueOf(ofSession(call, "adminReturns", null).size()));
        m.put("TrainingNum", String.valueOf(training));
        m.put("WaitGraduationNum", String.valueOf(waiting));
        m.put("GraduationNum", String.valueOf(graduated));
        m.put("totalCount", String.valueOf(students.size()));
        m.put("orgSpes", orgSpes);
        return m;
    }

    /**
     * The rows of the table (of changeType, when given) whose trainee is of the session asked for,
     * each with the trainee's name and specialty.
     */
    private List<Map<String, Object>> ofSession(Backend.Call call, String table, String changeType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : backend.table(table)) {
            Map<String, Object> st = backend.find("adminStudents", "docFlow", r.get("docFlow"));
            if (st == null || !call.param("sessionNumber").equals(st.get("sessionNumber"))) continue;
            if (changeType != null && !changeType.equals(r.get("changeType"))) continue;
            Map<String, Object> out = new LinkedHashMap<>(r);
            out.put("userName", st.get("userName"));
            out.put("speName", st.get("speName"));
            rows.add(out);
        }
        return rows;
    }

    // ------------------------------------------------------------------ opinions

    private Object saveOpinionReply(Backend.Call call) {
        Map<String, Object> opinion = backend.find("stuOpinions", "trainingOpinionFlow", call.param("trainingOpinionFlow"));
        if (opinion == null) return Backend.fail("反馈不存在");
        String reply = call.param("opinionReplyContent").trim();
        if (reply.isEmpty()) return Backend.fail("请输入回复内容");
        opinion.put("opinionReplyContent", reply);
        opinion.put("replyTime", now("yyyy-MM-dd HH:mm"));
        return Backend.ok();
    }
}
