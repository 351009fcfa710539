/*
 * Stand-in for the training backend's department-head (科主任) and secretary (教学秘书) paths, /kzr/*
 * and /leave/*, part of the Backend replacement: the home counters, system messages, training
 * management, department staff, a trainee's functions, records and forms, entry education,
 * attendance, teaching activities, evaluation queries, the exit review and leave approval. The
 * department's trainees, rotations, records, forms, attendance, monthly evaluations, activities and
 * leave requests are the teacher's, training manual's and trainees' tables, so a change on one side
 * shows on the other; where the head reads what a teacher's path answers, the teacher's answer is
 * asked for on the rotation teacher's behalf. Seeded from data/head.json. Not the real server.
 */
package stubs.server;

import static stubs.server.Backend.now;
import static stubs.server.Backend.row;
import static stubs.server.Backend.s;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class HeadApi implements Backend.Api {
    private static final String[][] ACTIVITY_TYPES = {{"1", "教学查房"}, {"2", "小讲课"}, {"3", "病例讨论"}};
    private Backend backend;
    private int serial;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        // home
        backend.route("/kzr/index", this::index);
        backend.route("/kzr/getSysNotice", call -> Backend.page(call, "datas",
                backend.where("headSysNotices", "userFlow", call.param("userFlow"))));
        backend.route("/kzr/sysNoticeDetail", this::sysNoticeDetail);
        // training management and department staff
        backend.route("/kzr/resManage", this::resManage);
        backend.route("/kzr/userList", call -> Backend.page(call, "doctorList", doctorRows(call, false)));
        backend.route("/kzr/studentList", call -> Backend.page(call, "datas", copies(rotations(call.param("doctorFlow"), null))));
        backend.route("/kzr/deptUsers", this::deptUsers);
        backend.route("/kzr/deptTeacherUsers", this::deptTeacherUsers);
        backend.route("/kzr/deptTeacherDocList", this::deptTeacherDocList);
        // a trainee's functions, records and forms: the teacher's, asked for on the teacher's behalf
        backend.route("/kzr/funcList", this::funcList);
        backend.route("/kzr/resRecList", call -> {
            call.params.put("docFlow", call.param("doctorFlow"));
            return asTeacher(call, rotation(call.param("doctorFlow"), call.param("processFlow")), "/teacher/resRecList");
        });
        backend.route("/kzr/resRecDeatil", call -> asTeacher(call, recordRotation(call), "/teacher/resRecDeatil"));
        wrapForHead("/teacher/oneAudit", call -> rotationTeacher(call, recordRotation(call)));
        backend.route("/kzr/DOPS", call -> asTeacher(call, formRotation(call), "/teacher/DOPS"));
        backend.route("/kzr/mini_cex", call -> asTeacher(call, formRotation(call), "/teacher/mini_cex"));
        backend.route("/kzr/viewImage", this::viewImage);
        backend.route("/kzr/afterEvaluation", this::afterEvaluation);
        backend.route("/kzr/saveRegistryForm", this::saveRegistryForm);
        // entry education is the department's, the same the trainees read
        backend.route("/kzr/deptList", this::deptList);
        backend.route("/kzr/inProcessInfo", call -> backend.route("/inProcessInfo").handle(call));
        backend.route("/kzr/attendList", this::attendList);
        // teaching activities
        backend.route("/kzr/activityList", this::activityList);
        backend.route("/kzr/addActivity", call -> activityForm(call, null));
        backend.route("/kzr/showActivity", call -> {
            Map<String, Object> a = activity(call);
            return a == null ? Backend.fail("教学活动不存在") : activityForm(call, a);
        });
        backend.route("/kzr/saveActivity", this::saveActivity);
        backend.route("/kzr/delActivity", this::delActivity);
        backend.route("/kzr/viewActivityImage", this::viewActivityImage);
        backend.route("/kzr/addActivityImage", this::addActivityImage);
        backend.route("/kzr/deleteActivityImage", this::deleteActivityImage);
        backend.route("/kzr/activityStuList", call -> asTeacher(call, activityTeacher(call), backend.route("/teacher/activityStuList")));
        wrapForHead("/teacher/activityEvalList", this::activityTeacher);
        // evaluation query
        backend.route("/kzr/teacherGradeList", this::teacherGradeList);
        backend.route("/kzr/gradeDetail", this::gradeDetail);
        backend.route("/kzr/deptGrade", this::deptGrade);
        backend.route("/kzr/deptGradeList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : grades("DeptGrade", "deptFlow", call.param("deptFlow"))) rows.add(gradeRow(g));
            return Backend.page(call, "datas", rows);
        });
        backend.route("/kzr/evalStudentList", this::evalStudentList);
        backend.route("/kzr/showMonthEval", call -> {
            Map<String, Object> e = backend.find("teacherMonthEvals", "recordFlow", call.param("recordFlow"));
            return asTeacher(call, e == null ? null : rotation(s(e.get("docFlow")), s(e.get("processFlow"))), "/teacher/showMonthEval");
        });
        // exit review
        backend.route("/kzr/afterUserList", call -> Backend.page(call, "doctorList", doctorRows(call, true)));
        backend.route("/kzr/afterAuditList", call -> Backend.page(call, "datas", copies(awaitingExit(call.param("doctorFlow"), depts(call)))));
        // leave approval (the teacher's too: the teacher's home opens the same screens)
        backend.route("/leave/leaveAuditList", this::leaveAuditList);
        backend.route("/leave/showLeave", this::showLeave);
        backend.route("/leave/auditLeave", this::auditLeave);
    }

    // ---- who asks -------------------------------------------------------------------------------

    private Map<String, Object> user(Backend.Call call) {
        return backend.find("users", "userFlow", call.param("userFlow"));
    }

    private static boolean isHead(Backend.Call call) {
        return "Head".equals(call.param("roleId")) || "Seretary".equals(call.param("roleId"));
    }

    /** The departments the user heads (or is secretary of). */
    private List<Map<String, Object>> userDepts(String userFlow) {
        List<Map<String, Object>> depts = backend.where("headUserDepts", "userFlow", userFlow);
        if (depts.isEmpty()) {
            Map<String, Object> user = backend.find("users", "userFlow", userFlow);
            if (user != null && user.get("deptFlow") != null) {
                depts.add(row("deptFlow", user.get("deptFlow"), "deptName", user.get("deptName")));
            }
        }
        return depts;
    }

    private Set<String> deptFlows(String userFlow) {
        Set<String> out = new LinkedHashSet<>();
        for (Map<String, Object> d : userDepts(userFlow)) out.add(s(d.get("deptFlow")));
        return out;
    }

    /** The department asked about: the deptFlow param, or else every department of the user. */
    private Set<String> depts(Backend.Call call) {
        if (call.param("deptFlow").isEmpty()) return deptFlows(call.param("userFlow"));
        return new LinkedHashSet<>(Collections.singletonList(call.param("deptFlow")));
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) out.add(new LinkedHashMap<>(r));
        return out;
    }

    private static boolean has(Object text, String query) {
        return query.isEmpty() || s(text).contains(query);
    }

    private static boolean matches(Map<String, Object> row, String field, String value) {
        return value.isEmpty() || value.equals(s(row.get(field)));
    }

    private String newFlow(String prefix) {
        return prefix + "-" + System.currentTimeMillis() + "-" + (++serial);
    }

    private String userName(Object userFlow) {
        Map<String, Object> user = backend.find("users", "userFlow", userFlow);
        if (user != null) return s(user.get("userName"));
        Map<String, Object> teacher = backend.find("headTeachers", "teacherFlow", userFlow);
        return teacher == null ? "" : s(teacher.get("userName"));
    }

    /** A small plain picture (PNG) served by the backend, for seeded images that have no file. */
    private String picture(Object name) throws IOException {
        BufferedImage image = new BufferedImage(96, 128, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(0x8D6E63));
        g.fillRect(0, 0, 96, 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return backend.keepUpload(name + ".png", out.toByteArray());
    }

    // ---- trainees and rotations (the teachers' tables) --------------------------------------------

    /** A trainee's rotations in order; only those in the departments when given. */
    private List<Map<String, Object>> rotations(String doctorFlow, Set<String> depts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : backend.where("teacherRotations", "docFlow", doctorFlow)) {
            if (depts == null || depts.contains(s(r.get("deptFlow")))) out.add(r);
        }
        out.sort(Comparator.comparing(r -> s(r.get("schStartDate"))));
        return out;
    }

    private Map<String, Object> rotation(String doctorFlow, String processFlow) {
        for (Map<String, Object> r : backend.where("teacherRotations", "docFlow", doctorFlow)) {
            if (processFlow.equals(r.get("processFlow"))) return r;
        }
        return null;
    }

    /**
     * The trainees who have begun a rotation in the departments by the month (yearMonth), filtered by
     * the search text and the filter bar, and by training type (typeId) when given.
     */
    private List<Map<String, Object>> doctors(Backend.Call call) {
        Set<String> depts = depts(call);
        String end = call.param("yearMonth").isEmpty() ? "9999" : call.param("yearMonth") + "-31";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : backend.table("teacherDoctors")) {
            boolean begun = false;
            for (Map<String, Object> r : rotations(s(d.get("doctorFlow")), depts)) {
                if (s(r.get("schStartDate")).compareTo(end) <= 0) begun = true;
            }
            if (begun && has(d.get("doctorName"), call.param("seachStr"))
                    && matches(d, "trainingTypeId", call.param("typeId"))
                    && matches(d, "trainingTypeId", call.param("trainingTypeId"))
                    && matches(d, "trainingSpeId", call.param("trainingSpeId"))
                    && matches(d, "doctorTypeId", call.param("doctorTypeId"))
                    && matches(d, "sessionNumber", call.param("sessionNumber"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** Rotations in the departments whose exit form the teacher has handed in and the head not signed. */
    private List<Map<String, Object>> awaitingExit(String doctorFlow, Set<String> depts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rotations(doctorFlow, depts)) {
            if ("Submit".equals(r.get("afterStatusId")) && !"Submit".equals(r.get("headStatusId"))) out.add(r);
        }
        return out;
    }

    /** Doctor rows of an expandable list; qty counts the rows that expanding one shows. */
    private List<Map<String, Object>> doctorRows(Backend.Call call, boolean exit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : doctors(call)) {
            String doctorFlow = s(d.get("doctorFlow"));
            int qty = exit ? awaitingExit(doctorFlow, depts(call)).size() : rotations(doctorFlow, null).size();
            if (exit && qty == 0) continue;
            Map<String, Object> r = new LinkedHashMap<>(d);
            r.put("qty", String.valueOf(qty));
            out.add(r);
        }
        return out;
    }

    /**
     * Answers a teacher's path on behalf of the rotation's teacher, when the rotation is in the
     * head's department; the head reads what the trainee's teacher reads.
     */
    private Object asTeacher(Backend.Call call, Map<String, Object> rotation, String path) throws Exception {
        return asTeacher(call, rotationTeacher(call, rotation), backend.route(path));
    }

    private Object asTeacher(Backend.Call call, String teacherFlow, Backend.Route teacher) throws Exception {
        if (teacherFlow == null) return Backend.fail("学员不存在");
        call.params.put("userFlow", teacherFlow);
        return teacher.handle(call);
    }

    /** The rotation's teacher, when the rotation is in one of the user's departments; else null. */
    private String rotationTeacher(Backend.Call call, Map<String, Object> rotation) {
        boolean ours = rotation != null && deptFlows(call.param("userFlow")).contains(s(rotation.get("deptFlow")));
        return ours ? s(rotation.get("teacherFlow")) : null;
    }

    /** A teacher's path that the head's screens call too: for Head and Seretary it asks as the teacher. */
    private void wrapForHead(String path, Resolver resolver) {
        Backend.Route teacher = backend.route(path);
        backend.route(path, call -> isHead(call) ? asTeacher(call, resolver.teacher(call), teacher) : teacher.handle(call));
    }

    /** Who answers a teacher's path for the head: a teacher's user flow, or null when none may. */
    private interface Resolver {
        String teacher(Backend.Call call);
    }

    private Map<String, Object> recordRotation(Backend.Call call) {
        Map<String, Object> record = backend.find("tmRecords", "dataFlow", call.param("recFlow"));
        return record == null ? null : rotation(s(record.get("userFlow")), s(record.get("deptFlow")));
    }

    private Map<String, Object> formRotation(Backend.Call call) {
        Map<String, Object> form = backend.find("teacherSkillForms", "recFlow", call.param("recFlow"));
        return form == null ? null : rotation(s(form.get("docFlow")), s(form.get("processFlow")));
    }

    // ---- home -----------------------------------------------------------------------------------

    private Object index(Backend.Call call) {
        Map<String, Object> user = user(call);
        if (user == null) return Backend.fail("用户不存在");
        Set<String> depts = depts(call);
        int sum = 0;
        int current = 0;
        for (Map<String, Object> d : backend.table("teacherDoctors")) {
            List<Map<String, Object>> rs = rotations(s(d.get("doctorFlow")), depts);
            if (rs.isEmpty()) continue;
            sum++;
            for (Map<String, Object> r : rs) {
                if ("轮转中".equals(r.get("schStatus"))) {
                    current++;
                    break;
                }
            }
        }
        boolean unread = false;
        for (Map<String, Object> n : backend.where("headSysNotices", "userFlow", call.param("userFlow"))) {
            if ("N".equals(n.get("isRead"))) unread = true;
        }
        Map<String, Object> m = Backend.ok();
        m.put("userInfo", row("userName", user.get("userName"), "userFlow", user.get("userFlow"),
                "userSex", user.get("userSex"), "userHeadImg", s(user.get("userHeadImg"))));
        m.put("isChargeOrg", "Y");
        m.put("hasNotReadInfo", unread ? "Y" : "N");
        // the home screen shows isCurrent under 科室学员 and isNotSch under 轮转中学员
        m.put("isCurrent", String.valueOf(sum));
        m.put("isNotSch", String.valueOf(current));
        m.put("searchData", backend.table("teacherSearchData"));
        return m;
    }

    private Object sysNoticeDetail(Backend.Call call) {
        Map<String, Object> notice = null;
        for (Map<String, Object> n : backend.where("headSysNotices", "recordFlow", call.param("infoFlow"))) {
            if (call.param("userFlow").equals(n.get("userFlow"))) notice = n;
        }
        if (notice == null) return Backend.fail("消息不存在");
        notice.put("isRead", "Y");
        if (notice.get("url") == null) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + s(notice.get("resNoticeTitle"))
                    + "</h3><p>" + s(notice.get("createTime")) + "</p><p>" + s(notice.get("content")) + "</p></body></html>";
            notice.put("url", backend.keepUpload(notice.get("recordFlow") + ".html", html.getBytes(StandardCharsets.UTF_8)));
        }
        Map<String, Object> m = Backend.ok();
        m.put("title", notice.get("resNoticeTitle"));
        m.put("androidDetailUrl", notice.get("url"));
        return m;
    }

    // ---- training management and department staff ------------------------------------------------

    @SuppressWarnings("unchecked")
    private Object resManage(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<Object>) backend.table("teacherSearchData").get(2).get("datas")) {
            Map<String, Object> type = (Map<String, Object>) o;
            if (s(type.get("dictId")).isEmpty()) continue;
            int qty = 0;
            for (Map<String, Object> d : doctors(call)) {
                if (type.get("dictId").equals(d.get("trainingTypeId"))) qty++;
            }
            rows.add(row("typeId", type.get("dictId"), "typeName", type.get("dictName"), "qty", String.valueOf(qty)));
        }
        return Backend.page(call, "datas", rows);
    }

    /** The trainees the teacher teaches in the departments. */
    private List<Map<String, Object>> taught(String teacherFlow, Set<String> depts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : backend.table("teacherDoctors")) {
            for (Map<String, Object> r : rotations(s(d.get("doctorFlow")), depts)) {
                if (teacherFlow.equals(r.get("teacherFlow"))) {
                    out.add(d);
                    break;
                }
            }
        }
        return out;
    }

    private List<Map<String, Object>> deptTeachers(Set<String> depts) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : backend.table("headTeachers")) {
            if (depts.contains(s(t.get("deptFlow")))) out.add(t);
        }
        return out;
    }

    private Object deptUsers(Backend.Call call) {
        Set<String> depts = depts(call);
        String query = call.param("seachStr");
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (Map<String, Object> t : deptTeachers(depts)) {
            boolean match = has(t.get("userName"), query);
            for (Map<String, Object> d : taught(s(t.get("teacherFlow")), depts)) {
                if (has(d.get("doctorName"), query)) match = true;
            }
            if (match) teachers.add(row("teacherFlow", t.get("teacherFlow"), "userName", t.get("userName")));
        }
        int trainees = 0;
        for (Map<String, Object> d : backend.table("teacherDoctors")) {
            if (!rotations(s(d.get("doctorFlow")), depts).isEmpty()) trainees++;
        }
        Map<String, Object> m = Backend.page(call, "datas", teachers);
        m.put("tcount", String.valueOf(deptTeachers(depts).size()));
        m.put("doccount", String.valueOf(trainees));
        return m;
    }

    private Object deptTeacherUsers(Backend.Call call) {
        String query = call.param("seachStr");
        boolean teacherMatch = !query.isEmpty() && userName(call.param("teacherFlow")).contains(query);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : taught(call.param("teacherFlow"), depts(call))) {
            if (teacherMatch || has(d.get("doctorName"), query)) rows.add(d);
        }
        return Backend.page(call, "datas", rows);
    }

    private Object deptTeacherDocList(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rotations(call.param("doctorFlow"), null)) {
            if (matches(r, "teacherFlow", call.param("teacherFlow")) && has(r.get("schDeptName"), call.param("seachStr"))) rows.add(r);
        }
        return Backend.page(call, "datas", copies(rows));
    }

    // ---- a trainee's functions and forms ----------------------------------------------------------

    private Object funcList(Backend.Call call) {
        Map<String, Object> r = rotation(call.param("doctorFlow"), call.param("processFlow"));
        if (r == null) return Backend.fail("学员不存在");
        List<Map<String, Object>> funcs = new ArrayList<>();
        String[][] five = {{"mr", "大病历"}, {"disease", "病种"}, {"skill", "操作技能"}, {"operation", "手术"}, {"activity", "活动"}};
        for (String[] f : five) funcs.add(row("typeName", f[1], "recType", f[0], "statusId", "", "recFlow", ""));
        String[][] skill = {{"DOPS", "DOPS", "dopsRecFlow"}, {"MINI-CEX", "Mini-CEX", "miniCexRecFlow"}};
        for (String[] f : skill) {
            if (s(r.get(f[2])).isEmpty()) continue;
            Map<String, Object> form = backend.find("teacherSkillForms", "recFlow", r.get(f[2]));
            boolean done = form != null && "Y".equals(form.get("saved"));
            funcs.add(row("typeName", f[1], "recType", f[0], "statusId", done ? "isAudit" : "notAudit", "recFlow", r.get(f[2])));
        }
        boolean images = !exitImages(r).isEmpty();
        funcs.add(row("typeName", "出科考核表附件", "recType", "viewImage", "statusId", images ? "" : "notAudit", "recFlow", ""));
        if (!s(r.get("afterRecFlow")).isEmpty()) {
            boolean handed = "Submit".equals(r.get("afterStatusId"));
            funcs.add(row("typeName", "出科考核表", "recType", "AfterEvaluation", "statusId", handed ? "isAudit" : "notAudit",
                    "recFlow", r.get("afterRecFlow")));
        }
        Map<String, Object> m = Backend.ok();
        m.put("funcLists", funcs);
        return m;
    }

    /** The trainee's uploaded pictures of the exit form (the training manual's) for the rotation. */
    private List<Map<String, Object>> exitImages(Map<String, Object> rotation) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> image : backend.where("tmExitImages", "userFlow", rotation.get("docFlow"))) {
            if (s(rotation.get("processFlow")).equals(image.get("deptFlow"))) out.add(image);
        }
        return out;
    }

    private Object viewImage(Backend.Call call) throws IOException {
        Map<String, Object> rotation = null;
        for (Map<String, Object> r : backend.where("teacherRotations", "recordFlow", call.param("recordFlow"))) {
            if (call.param("doctorFlow").equals(r.get("docFlow"))) rotation = r;
        }
        if (rotation == null) return Backend.fail("学员不存在");
        List<Map<String, Object>> images = new ArrayList<>();
        for (Map<String, Object> image : exitImages(rotation)) {
            if (s(image.get("imageUrl")).isEmpty()) {
                image.put("imageUrl", picture(image.get("imageFlow")));
                image.put("thumbUrl", image.get("imageUrl"));
            }
            images.add(row("imageFlow", image.get("imageFlow"), "imageUrl", image.get("imageUrl"), "thumbUrl", image.get("thumbUrl")));
        }
        Map<String, Object> m = Backend.ok();
        m.put("canAdd", "N");
        m.put("images", images);
        return m;
    }

    /** The exit form as the teacher handed it in; the head may sign it once. */
    @SuppressWarnings("unchecked")
    private Object afterEvaluation(Backend.Call call) throws Exception {
        String head = call.param("userFlow");
        Map<String, Object> rotation = backend.find("teacherRotations", "afterRecFlow", call.param("recFlow"));
        if (rotation == null || call.param("recFlow").isEmpty()) return Backend.fail("出科考核表不存在");
        Object answer = asTeacher(call, rotation, "/teacher/afterEvaluation");
        if (!(answer instanceof Map) || !Integer.valueOf(200).equals(((Map<String, Object>) answer).get("resultId"))) return answer;
        Map<String, Object> m = (Map<String, Object>) answer;
        boolean open = "Submit".equals(rotation.get("afterStatusId")) && !"Submit".equals(rotation.get("headStatusId"));
        if (open) {
            for (Map<String, Object> v : (List<Map<String, Object>>) m.get("values")) {
                if ("directorName".equals(v.get("inputId"))) v.put("value", userName(head));
            }
        }
        m.put("showEdit", open);
        m.put("action", open ? row("save", "Y") : null);
        return m;
    }

    /**
     * Signs the exit form (formFileName AfterEvaluation) as the department's head. The app sends
     * every value URL-encoded twice in the query, so each is decoded once more here. A skill form is
     * the teacher's to save.
     */
    @SuppressWarnings("unchecked")
    private Object saveRegistryForm(Backend.Call call) throws Exception {
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!"userFlow".equals(e.getKey())) v.put(e.getKey(), decode(e.getValue()));
        }
        if (!"AfterEvaluation".equals(v.get("formFileName"))) {
            Map<String, Object> form = backend.find("teacherSkillForms", "recFlow", v.get("recFlow"));
            return asTeacher(call, form == null ? null : rotation(s(form.get("docFlow")), s(form.get("processFlow"))), "/teacher/saveRegistryForm");
        }
        Map<String, Object> rotation = backend.find("teacherRotations", "afterRecFlow", v.get("recFlow"));
        if (rotation == null || s(v.get("recFlow")).isEmpty()
                || !deptFlows(call.param("userFlow")).contains(s(rotation.get("deptFlow")))) return Backend.fail("出科考核表不存在");
        if (!"Submit".equals(rotation.get("afterStatusId"))) return Backend.fail("带教老师尚未提交出科考核表");
        if ("Submit".equals(rotation.get("headStatusId"))) return Backend.fail("出科考核表已签字");
        v.put("directorName", userName(call.param("userFlow")));
        if (s(v.get("directorDate")).isEmpty()) v.put("directorDate", now("yyyy-MM-dd"));
        Map<String, Object> saved = backend.find("teacherAfterForms", "recFlow", v.get("recFlow"));
        if (saved == null) {
            saved = row("recFlow", v.get("recFlow"), "values", new LinkedHashMap<String, Object>());
            backend.table("teacherAfterForms").add(saved);
        }
        ((Map<String, Object>) saved.get("values")).putAll(v);
        rotation.put("headStatusId", "Submit");
        return Backend.ok();
    }

    private static String decode(String value) throws UnsupportedEncodingException {
        return URLDecoder.decode(value, "UTF-8");
    }

    // ---- entry education and attendance -------------------------------------------------------------

    private Object deptList(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : userDepts(call.param("userFlow"))) {
            rows.add(row("deptFlow", d.get("deptFlow"), "deptName", d.get("deptName"),
                    "canShowInfo", backend.find("tmEducation", "deptFlow", d.get("deptFlow")) == null ? "N" : "Y"));
        }
        return Backend.page(call, "depts", rows);
    }

    /** Each trainee's days of the month as the teachers recorded them: present, absent, off. */
    private Object attendList(Backend.Call call) {
        String month = call.param("yearMonth");
        Set<String> depts = depts(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : doctors(call)) {
            int[] days = new int[3];
            for (Map<String, Object> r : rotations(s(d.get("doctorFlow")), depts)) {
                for (Map<String, Object> a : backend.where("teacherAttendance", "docFlow", d.get("doctorFlow"))) {
                    if (!s(a.get("processFlow")).equals(r.get("processFlow")) || !s(a.get("dateDay")).startsWith(month)) continue;
                    String state = s(a.get("attendStatus"));
                    days["1".equals(state) ? 0 : "0".equals(state) ? 1 : 2]++;
                }
            }
            rows.add(row("userName", d.get("doctorName"), "sessionNumber", d.get("sessionNumber"), "speName", d.get("trainingSpeName"),
                    "cq", String.valueOf(days[0]), "qq", String.valueOf(days[1]), "lx", String.valueOf(days[2])));
        }
        return Backend.page(call, "datas", rows);
    }

    // ---- teaching activities (the trainees' stuActivities with the teachers' teacherActivities) -----

    /** The teacher's side of an activity, made when the activity has none. */
    private Map<String, Object> activitySide(Object activityFlow) {
        Map<String, Object> a = backend.find("teacherActivities", "activityFlow", activityFlow);
        if (a == null) {
            a = row("activityFlow", activityFlow, "speakerFlow", "", "auditorFlow", "", "activityStatus", "pass",
                    "activityTypeId", "", "opinion", "", "images", new ArrayList<>());
            backend.table("teacherActivities").add(a);
        }
        return a;
    }

    /** An activity of the user's departments, or one the user speaks at, audits or made; or null. */
    private Map<String, Object> activity(Backend.Call call) {
        Map<String, Object> info = backend.find("stuActivities", "activityFlow", call.param("activityFlow"));
        if (info == null) return null;
        Map<String, Object> a = activitySide(info.get("activityFlow"));
        return deptFlows(call.param("userFlow")).contains(s(info.get("deptFlow"))) || mine(call, a) ? a : null;
    }

    private static boolean mine(Backend.Call call, Map<String, Object> a) {
        String user = call.param("userFlow");
        return user.equals(a.get("speakerFlow")) || user.equals(a.get("auditorFlow")) || user.equals(a.get("creatorFlow"));
    }

    private static boolean editable(Backend.Call call, Map<String, Object> a) {
        String user = call.param("userFlow");
        return (user.equals(a.get("speakerFlow")) || user.equals(a.get("creatorFlow"))) && !"over".equals(a.get("activityStatus"));
    }

    /** The activity's teacher who may answer the teachers' paths for it: its auditor, or its speaker. */
    private String activityTeacher(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null) return null;
        return s(a.get("auditorFlow")).isEmpty() ? s(a.get("speakerFlow")) : s(a.get("auditorFlow"));
    }

    private Object activityList(Backend.Call call) {
        Set<String> depts = deptFlows(call.param("userFlow"));
        boolean my = "my".equals(call.param("listType"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> info : new ArrayList<>(backend.table("stuActivities"))) {
            if (!s(info.get("startTime")).startsWith(call.param("yearMonth"))) continue;
            Map<String, Object> a = activitySide(info.get("activityFlow"));
            if (my ? !mine(call, a) : !depts.contains(s(info.get("deptFlow")))) continue;
            boolean audit = "audit".equals(a.get("activityStatus")) && call.param("userFlow").equals(a.get("auditorFlow"));
            rows.add(row("activityFlow", info.get("activityFlow"), "activityName", info.get("activityName"),
                    "startTime", info.get("startTime"), "endTime", info.get("endTime"), "evalScore", TeacherApi.evalScore(backend, info.get("activityFlow")),
                    "activityStatus", a.get("activityStatus"), "audit", audit ? "Y" : "N",
                    "action", editable(call, a) ? Collections.singletonList("del") : new ArrayList<>()));
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("startTime"))).reversed());
        return Backend.page(call, "datas", rows);
    }

    private static Map<String, Object> input(String id, String type, String label, Object value, boolean readonly) {
        return row("inputId", id, "inputType", type, "label", label, "value", s(value), "required", !readonly,
                "readonly", readonly, "isHidden", false);
    }

    /** The department's teachers as the speaker options. */
    private List<Map<String, Object>> speakers(Object deptFlow) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : backend.where("headTeachers", "deptFlow", deptFlow)) {
            out.add(row("optionId", t.get("teacherFlow"), "optionDesc", t.get("userName"), "userPhone", s(t.get("userPhone"))));
        }
        return out;
    }

    /**
     * The activity form: blank to add one (a null activity), or the activity's values to show, edit or
     * audit. A new one starts on the head's first department.
     */
    private Object activityForm(Backend.Call call, Map<String, Object> a) {
        Map<String, Object> info = a == null ? row() : backend.find("stuActivities", "activityFlow", a.get("activityFlow"));
        boolean edit = a == null || editable(call, a);
        Set<String> depts = deptFlows(call.param("userFlow"));
        Object deptFlow = a != null ? info.get("deptFlow") : depts.isEmpty() ? "" : depts.iterator().next();
        List<Map<String, Object>> types = new ArrayList<>();
        for (String[] t : ACTIVITY_TYPES) types.add(row("optionId", t[0], "optionDesc", t[1]));
        List<Map<String, Object>> inputs = new ArrayList<>();
        inputs.add(input("activityName", "text", "活动名称", info.get("activityName"), !edit));
        Map<String, Object> type = input("activityTypeId", "select", "活动形式", a == null ? "" : a.get("activityTypeId"), !edit);
        type.put("options", types);
        inputs.add(type);
        // picking a department offers its teachers as speakers, picking a speaker fills the phone
        List<Map<String, Object>> deptOptions = new ArrayList<>();
        for (Map<String, Object> d : userDepts(call.param("userFlow"))) {
            deptOptions.add(row("optionId", d.get("deptFlow"), "optionDesc", d.get("deptName"), "items", speakers(d.get("deptFlow"))));
        }
        Map<String, Object> dept = input("deptFlow", "select", "科室", deptFlow, !edit);
        dept.put("options", deptOptions);
        inputs.add(dept);
        Map<String, Object> speaker = input("speakerFlow", "select", "主讲人", a == null ? "" : a.get("speakerFlow"), !edit);
        speaker.put("options", speakers(deptFlow));
        inputs.add(speaker);
        inputs.add(input("speakerPhone", "text", "联系方式", info.get("speakerPhone"), !edit));
        for (String[] t : new String[][]{{"startTime", "开始时间"}, {"endTime", "结束时间"}}) {
            Map<String, Object> date = input(t[0], "date", t[1], info.get(t[0]), !edit);
            date.put("verify", row("dateFmt", "yyyy-MM-dd HH:mm"));
            inputs.add(date);
        }
        inputs.add(input("activityAddress", "text", "活动地点", info.get("activityAddress"), !edit));
        Map<String, Object> m = Backend.ok();
        if (a != null) {
            inputs.add(input("images", "imageList", "活动图片", ((List<?>) a.get("images")).size() + "张", true));
            Map<String, Object> opinion = input("opinion", "textarea", "审核意见", a.get("opinion"), true);
            opinion.put("required", false);
            inputs.add(opinion);
            Map<String, Object> flow = input("activityFlow", "text", "", a.get("activityFlow"), true);
            flow.put("isHidden", true);
            inputs.add(flow);
            m.put("submitRole", call.param("roleId"));
        }
        m.put("inputs", inputs);
        m.put("action", edit ? row("save", "Y", "upload", a == null ? "" : "Y") : null);
        return m;
    }

    private Object saveActivity(Backend.Call call) {
        String verdict = call.param("activityStatus");
        Map<String, Object> a = call.param("activityFlow").isEmpty() ? null : activity(call);
        if (!verdict.isEmpty()) {
            if (a == null || !call.param("userFlow").equals(a.get("auditorFlow")) || !"audit".equals(a.get("activityStatus"))
                    || !("pass".equals(verdict) || "unpass".equals(verdict))) return Backend.fail("不能审核该教学活动");
            a.put("activityStatus", verdict);
            a.put("opinion", call.param("opinion"));
            return Backend.ok();
        }
        if (a == null && !call.param("activityFlow").isEmpty()) return Backend.fail("教学活动不存在");
        if (a != null && !editable(call, a)) return Backend.fail("不能修改该教学活动");
        Map<String, Object> dept = null;
        for (Map<String, Object> d : userDepts(call.param("userFlow"))) {
            if (call.param("deptFlow").equals(d.get("deptFlow"))) dept = d;
        }
        if (dept == null) return Backend.fail("请选择科室");
        if (call.param("endTime").compareTo(call.param("startTime")) <= 0) return Backend.fail("结束时间须晚于开始时间");
        Map<String, Object> info;
        if (a == null) {
            String flow = newFlow("HA");
            info = row("activityFlow", flow);
            backend.table("stuActivities").add(info);
            a = activitySide(flow);
            a.put("creatorFlow", call.param("userFlow"));
            a.put("auditorFlow", call.param("userFlow"));
        } else {
            info = backend.find("stuActivities", "activityFlow", a.get("activityFlow"));
        }
        for (String key : new String[]{"activityName", "startTime", "endTime", "activityAddress", "deptFlow", "speakerPhone"}) info.put(key, call.param(key));
        info.put("deptName", dept.get("deptName"));
        info.put("speakerName", userName(call.param("speakerFlow")));
        for (String[] t : ACTIVITY_TYPES) {
            if (t[0].equals(call.param("activityTypeId"))) info.put("activityTypeName", t[1]);
        }
        a.put("speakerFlow", call.param("speakerFlow"));
        a.put("activityTypeId", call.param("activityTypeId"));
        // the head approves what the head arranges; a teacher's change goes back to the head
        a.put("activityStatus", call.param("userFlow").equals(a.get("auditorFlow")) ? "pass" : "audit");
        return Backend.ok();
    }

    private Object delActivity(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null || !editable(call, a)) return Backend.fail("不能删除该教学活动");
        backend.table("teacherActivities").remove(a);
        backend.table("stuActivities").remove(backend.find("stuActivities", "activityFlow", a.get("activityFlow")));
        backend.table("stuActivityRegists").removeAll(backend.where("stuActivityRegists", "activityFlow", a.get("activityFlow")));
        return Backend.ok();
    }

    @SuppressWarnings("unchecked")
    private Object viewActivityImage(Backend.Call call) throws IOException {
        Map<String, Object> a = activity(call);
        if (a == null) return Backend.fail("教学活动不存在");
        for (Map<String, Object> image : (List<Map<String, Object>>) a.get("images")) {
            if (s(image.get("imageUrl")).isEmpty()) {
                image.put("imageUrl", picture(image.get("imageFlow")));
                image.put("thumbUrl", image.get("imageUrl"));
            }
        }
        Map<String, Object> m = Backend.ok();
        m.put("images", a.get("images"));
        m.put("canAdd", editable(call, a) ? "Y" : "N");
        return m;
    }

    @SuppressWarnings("unchecked")
    private Object addActivityImage(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null || !editable(call, a)) return Backend.fail("不能上传图片");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(call.param("uploadFileData"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) return Backend.fail("请选择图片");
        String url = backend.keepUpload(call.param("fileName").isEmpty() ? "image.jpg" : call.param("fileName"), data);
        ((List<Object>) a.get("images")).add(row("imageFlow", newFlow("HAI"), "imageUrl", url, "thumbUrl", url));
        return Backend.ok();
    }

    private Object deleteActivityImage(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null || !editable(call, a)) return Backend.fail("不能删除该图片");
        for (Object o : (List<?>) a.get("images")) {
            if (call.param("imageFlow").equals(((Map<?, ?>) o).get("imageFlow"))) {
                ((List<?>) a.get("images")).remove(o);
                return Backend.ok();
            }
        }
        return Backend.fail("图片不存在");
    }

    // ---- evaluation query -----------------------------------------------------------------------

    /** The grades trainees gave, of the type, whose field holds the value. */
    private List<Map<String, Object>> grades(String gradeType, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : backend.where("headGrades", field, value)) {
            if (gradeType.equals(g.get("gradeType"))) out.add(g);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> gradeTitles(Object gradeType) {
        Map<String, Object> form = backend.find("headGradeForms", "gradeType", gradeType);
        return form == null ? new ArrayList<>() : (List<Map<String, Object>>) form.get("titles");
    }

    private static double score(Map<String, Object> grade, Object itemId) {
        Object v = ((Map<?, ?>) grade.get("scores")).get(s(itemId));
        return s(v).isEmpty() ? 0 : Double.parseDouble(s(v));
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.1f", d);
    }

    @SuppressWarnings("unchecked")
    private double total(Map<String, Object> grade) {
        double sum = 0;
        for (Map<String, Object> t : gradeTitles(grade.get("gradeType"))) {
            for (Map<String, Object> item : (List<Map<String, Object>>) t.get("items")) sum += score(grade, item.get("itemId"));
        }
        return sum;
    }

    private Map<String, Object> gradeRow(Map<String, Object> g) {
        return row("docName", g.get("docName"), "gradeScore", number(total(g)), "recFlow", g.get("recFlow"));
    }

    private Object teacherGradeList(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : deptTeachers(depts(call))) {
            if (!has(t.get("userName"), call.param("teaName"))) continue;
            List<Map<String, Object>> gradeList = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> g : grades("TeacherGrade", "teacherFlow", s(t.get("teacherFlow")))) {
                gradeList.add(gradeRow(g));
                sum += total(g);
            }
            rows.add(row("userName", t.get("userName"), "avg", gradeList.isEmpty() ? "0" : number(sum / gradeList.size()),
                    "gradeList", gradeList));
        }
        return Backend.page(call, "datas", rows);
    }

    /** The form's titles and items with their full marks, and each item's given (or mean) score. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> scoredTitles(String gradeType, List<Map<String, Object>> grades) {
        List<Map<String, Object>> titles = new ArrayList<>();
        for (Map<String, Object> t : gradeTitles(gradeType)) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> item : (List<Map<String, Object>>) t.get("items")) {
                double sum = 0;
                for (Map<String, Object> g : grades) sum += score(g, item.get("itemId"));
                items.add(row("label", item.get("label"), "score", item.get("score"),
                        "evlScore", grades.isEmpty() ? "0" : number(sum / grades.size())));
            }
            titles.add(row("label", t.get("label"), "score", t.get("score"), "items", items));
        }
        return titles;
    }

    private Object gradeDetail(Backend.Call call) {
        Map<String, Object> grade = backend.find("headGrades", "recFlow", call.param("recFlow"));
        if (grade == null || !call.param("gradeType").equals(grade.get("gradeType"))) return Backend.fail("评价不存在");
        Map<String, Object> m = Backend.ok();
        m.put("totalScore", number(total(grade)));
        m.put("titles", scoredTitles(s(grade.get("gradeType")), Collections.singletonList(grade)));
        return m;
    }

    private Object deptGrade(Backend.Call call) {
        List<Map<String, Object>> grades = grades("DeptGrade", "deptFlow", call.param("deptFlow"));
        double all = 0;
        for (Map<String, Object> t : gradeTitles("DeptGrade")) all += Double.parseDouble(s(t.get("score")));
        double sum = 0;
        for (Map<String, Object> g : grades) sum += total(g);
        Map<String, Object> m = Backend.ok();
        m.put("allScore", number(all));
        m.put("totalScore", grades.isEmpty() ? "0" : number(sum / grades.size()));
        m.put("titles", scoredTitles("DeptGrade", grades));
        return m;
    }

    /** The department's trainees with the teachers' monthly evaluations of their rotations there. */
    private Object evalStudentList(Backend.Call call) {
        Set<String> depts = depts(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : doctors(call)) {
            List<Map<String, Object>> rs = rotations(s(d.get("doctorFlow")), depts);
            Map<String, Object> last = rs.get(rs.size() - 1);
            List<Map<String, Object>> evals = new ArrayList<>();
            for (Map<String, Object> r : rs) {
                for (Map<String, Object> e : backend.where("teacherMonthEvals", "docFlow", d.get("doctorFlow"))) {
                    if (!s(e.get("processFlow")).equals(r.get("processFlow"))) continue;
                    boolean done = "Y".equals(e.get("saved"));
                    evals.add(row("statusId", done ? "y.EvalStatus.02" : "y.EvalStatus.01", "statusName", done ? "已考评" : "待考评",
                            "startTime", e.get("startTime"), "endTime", e.get("endTime"), "evalMonth", e.get("evalMonth"),
                            "recordFlow", e.get("recordFlow"), "processFlow", e.get("processFlow"), "doctorFlow", e.get("docFlow")));
                }
            }
            evals.sort(Comparator.comparing(e -> s(e.get("evalMonth"))));
            rows.add(row("docFlow", d.get("doctorFlow"), "userName", d.get("doctorName"), "sessionNumber", d.get("sessionNumber"),
                    "speName", d.get("trainingSpeName"), "processFlow", last.get("processFlow"), "recordFlow", last.get("recordFlow"),
                    "deptFlow", last.get("deptFlow"), "deptName", last.get("deptName"), "schDeptName", last.get("schDeptName"),
                    "schStartDate", last.get("schStartDate"), "schEndDate", last.get("schEndDate"), "schStatus", last.get("schStatus"),
                    "teacherUserName", userName(last.get("teacherFlow")), "evals", evals));
        }
        return Backend.page(call, "datas", rows);
    }

    // ---- leave approval -------------------------------------------------------------------------

    private static final String[][] LEVELS = {{"Teacher", "带教老师"}, {"Head", "科主任"}};

    /** The department of a leave request: its rotation's. */
    private String leaveDept(Map<String, Object> leave) {
        Map<String, Object> process = backend.find("stuProcesses", "processFlow", leave.get("processFlow"));
        return process == null ? "" : s(process.get("schDeptFlow"));
    }

    /** Longer leave than the kind's first limit (stuLeaveSettings intervalDays) needs the head too. */
    private boolean needsHead(Map<String, Object> leave) {
        Map<String, Object> settings = backend.find("stuLeaveSettings", "kqTypeId", leave.get("kqTypeId"));
        try {
            return settings != null && Double.parseDouble(s(leave.get("intervalDays"))) > Double.parseDouble(s(settings.get("intervalDays")));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whether the leave waits for this user in the role: the trainee's teacher first, then the head. */
    private boolean waitsFor(Map<String, Object> leave, String userFlow, String roleId) {
        if (!Boolean.TRUE.equals(leave.get("saved"))) return false;
        String dept = leaveDept(leave);
        if ("Teacher".equals(roleId)) {
            if (!"Auditing".equals(leave.get("auditStatusId"))) return false;
            for (Map<String, Object> r : backend.where("teacherRotations", "docFlow", leave.get("userFlow"))) {
                if (userFlow.equals(r.get("teacherFlow")) && dept.equals(r.get("deptFlow"))) return true;
            }
            return false;
        }
        return ("Head".equals(roleId) || "Seretary".equals(roleId)) && "TeacherPass".equals(leave.get("auditStatusId"))
                && needsHead(leave) && deptFlows(userFlow).contains(dept);
    }

    /** Whether the user has audited the leave (an audit entry in its log under the user's name). */
    private boolean auditedBy(Map<String, Object> leave, String userFlow) {
        String name = userName(userFlow);
        for (Map<String, Object> log : backend.where("stuLeaveLogs", "recordFlow", leave.get("recordFlow"))) {
            if (name.equals(log.get("operUserName")) && s(log.get("statusName")).contains("审核")) return true;
        }
        return false;
    }

    private Object leaveAuditList(Backend.Call call) {
        String user = call.param("userFlow");
        boolean pending = "Auditing".equals(call.param("statusId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> leave : backend.table("stuLeaves")) {
            if (pending ? waitsFor(leave, user, call.param("roleId"))
                    : Boolean.TRUE.equals(leave.get("saved")) && auditedBy(leave, user)) rows.add(new LinkedHashMap<>(leave));
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("submitTime"))).reversed());
        return Backend.page(call, "datas", rows);
    }

    @SuppressWarnings("unchecked")
    private Object showLeave(Backend.Call call) {
        Map<String, Object> leave = backend.find("stuLeaves", "recordFlow", call.param("recordFlow"));
        if (leave == null || !Boolean.TRUE.equals(leave.get("saved"))) return Backend.fail("请假不存在");
        String user = call.param("userFlow");
        boolean waits = false;
        Map<String, Object> u = backend.find("users", "userFlow", user);
        if (u != null && u.get("roles") instanceof List) {
            for (Map<String, Object> role : (List<Map<String, Object>>) u.get("roles")) waits |= waitsFor(leave, user, s(role.get("roleId")));
        }
        Map<String, Object> m = Backend.ok();
        m.put("data", new LinkedHashMap<>(leave));
        m.put("logs", backend.where("stuLeaveLogs", "recordFlow", leave.get("recordFlow")));
        m.put("files", backend.where("stuLeaveFiles", "recordFlow", leave.get("recordFlow")));
        m.put("isShowAudit", waits ? "Y" : "N");
        return m;
    }

    private Object auditLeave(Backend.Call call) {
        Map<String, Object> leave = backend.find("stuLeaves", "recordFlow", call.param("recordFlow"));
        String role = "Seretary".equals(call.param("roleId")) ? "Head" : call.param("roleId");
        if (leave == null || !waitsFor(leave, call.param("userFlow"), call.param("roleId"))) return Backend.fail("该请假无需您审核");
        boolean agree = "Y".equals(call.param("teacherAgreeFlag"));
        if (!agree && call.param("auditInfo").trim().isEmpty()) return Backend.fail("请填写不同意理由");
        String level = "";
        for (String[] l : LEVELS) {
            if (l[0].equals(role)) level = l[1];
        }
        leave.put("auditStatusId", role + (agree ? "Pass" : "UnPass"));
        leave.put("auditStatusName", level + (agree ? "审核通过" : "审核不通过"));
        backend.table("stuLeaveLogs").add(row("recordFlow", leave.get("recordFlow"), "operUserName", userName(call.param("userFlow")),
                "statusName", leave.get("auditStatusName"), "operTime", now("yyyy-MM-dd HH:mm"), "auditInfo", call.param("auditInfo"),
                "isShow", "Y"));
        return Backend.ok();
    }
}
