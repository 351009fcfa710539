/*
 * Stand-in for the training backend's teacher (带教老师) paths, /teacher/*, part of the Backend
 * replacement: the home counters, system notices, the trainee lists of every teacher job, auditing
 * the trainees' records, the exit (CK) form, daily attendance, monthly evaluations, DOPS and Mini-CEX
 * forms, and the teacher's teaching activities. Seeded from data/teacher.json; the records are the
 * training manual's tmRecords and the activities the trainees' stuActivities, so an audit or a change
 * made here shows on the trainee's side. Not the real server.
 */
package stubs.server;

import static stubs.server.Backend.row;
import static stubs.server.Backend.s;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Most handlers first look up a teacherRotations row matching the caller's userFlow with the
 * trainee's docFlow and processFlow, and answer Backend.fail when there is none; the activity
 * handlers instead require the caller to be the activity's speaker or auditor. The writes are
 * one-way status changes: records go from Submit to Audited, days from Auditing to Passed, skill
 * forms and monthly evaluations from saved "N" to "Y", and the exit form's afterStatusId to
 * Submit. Activities go from audit to pass or unpass, and a speaker's edit sets them back to
 * audit.
 */
public class TeacherApi implements Backend.Api {
    private static final String[] FIVE_TYPES = {"mr", "disease", "skill", "operation", "activity"};
    private static final String[] FIVE_NAMES = {"大病历", "病种", "操作技能", "手术", "活动"};
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("/teacher/index", this::index);
        backend.route("/teacher/getSysNotice", this::notices);
        backend.route("/teacher/sysNoticeDetail", this::noticeDetail);
        backend.route("/teacher/userList", this::userList);
        backend.route("/teacher/studentList", this::studentList);
        backend.route("/teacher/fiveDataNoAudit", this::fiveDataNoAudit);
        backend.route("/teacher/resRecList", this::resRecList);
        backend.route("/teacher/resRecDeatil", this::resRecDetail);
        backend.route("/teacher/oneAudit", this::oneAudit);
        backend.route("/teacher/batchAudit", this::batchAudit);
        backend.route("/teacher/afterEvaluation", this::afterEvaluation);
        backend.route("/teacher/saveRegistryForm", this::saveRegistryForm);
        backend.route("/teacher/DOPS", call -> skillForm(call, "DOPS"));
        backend.route("/teacher/mini_cex", call -> skillForm(call, "Mini_CEX"));
        backend.route("/teacher/skillNoAudit", this::skillNoAudit);
        backend.route("/teacher/dayAttendList", this::dayAttendList);
        backend.route("/teacher/modifyAttendance", this::modifyAttendance);
        backend.route("/teacher/batchAttendAudit", this::batchAttendAudit);
        backend.route("/teacher/monthEvalList", this::monthEvalList);
        backend.route("/teacher/showMonthEval", this::showMonthEval);
        backend.route("/teacher/saveMonthEval", this::saveMonthEval);
        backend.route("/teacher/activityList", this::activityList);
        backend.route("/teacher/delActivity", this::delActivity);
        backend.route("/teacher/showActivity", this::showActivity);
        backend.route("/teacher/saveActivity", this::saveActivity);
        backend.route("/teacher/viewActivityImage", this::viewActivityImage);
        backend.route("/teacher/deleteActivityImage", this::deleteActivityImage);
        backend.route("/teacher/activityStuList", this::activityStuList);
        backend.route("/teacher/activityEvalList", this::activityEvalList);
        backend.route("/teacher/effectiveResult", this::effectiveResult);
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static boolean matches(Object field, String value) {
        return value.isEmpty() || value.equals(s(field));
    }

    /** The rows of a table whose fields equal the values (pairs of field and value). */
    private List<Map<String, Object>> where(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : backend.where(table, (String) fieldsAndValues[0], fieldsAndValues[1])) {
            boolean all = true;
            for (int i = 2; i < fieldsAndValues.length; i += 2) all &= s(fieldsAndValues[i + 1]).equals(s(r.get((String) fieldsAndValues[i])));
            if (all) out.add(r);
        }
        return out;
    }

    private Map<String, Object> first(String table, Object... fieldsAndValues) {
        List<Map<String, Object>> rows = where(table, fieldsAndValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Map<String, Object> user(String userFlow) {
        return backend.find("users", "userFlow", userFlow);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> values(Map<String, Object> row) {
        Object v = row.get("values");
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            row.put("values", v);
        }
        return (Map<String, Object>) v;
    }

    private static List<Map<String, Object>> valueList(Map<String, Object> values) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : values.entrySet()) out.add(row("inputId", e.getKey(), "value", s(e.getValue())));
        return out;
    }

    private static Map<String, Object> saveAction() {
        return row("save", "Y");
    }

    // ---- trainees and rotations -------------------------------------------------------------------

    /** The teacher's rotation of a trainee in a process, or null when the trainee isn't the teacher's. */
    private Map<String, Object> rotation(Backend.Call call, String docFlow, String processFlow) {
        return first("teacherRotations", "teacherFlow", call.param("userFlow"), "docFlow", docFlow, "processFlow", processFlow);
    }

    /** Records of a trainee in a rotation (the training manual's), of one type or of the five. */
    private List<Map<String, Object>> records(Object docFlow, Object processFlow, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : where("tmRecords", "userFlow", docFlow, "deptFlow", processFlow)) {
            if (type == null ? Arrays.asList(FIVE_TYPES).contains(s(r.get("dataType"))) : type.equals(r.get("dataType"))) out.add(r);
        }
        return out;
    }

    private List<Map<String, Object>> notAudited(Object docFlow, Object processFlow, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records(docFlow, processFlow, type)) {
            if ("Submit".equals(r.get("statusId"))) out.add(r);
        }
        return out;
    }

    private List<Map<String, Object>> forms(Map<String, Object> rotation, String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : where(table, "docFlow", rotation.get("docFlow"), "processFlow", rotation.get("processFlow"))) {
            if (field == null || value.equals(s(f.get(field)))) out.add(f);
        }
        return out;
    }

    private int openSkillForms(Map<String, Object> rotation, String type) {
        int n = 0;
        for (Map<String, Object> f : forms(rotation, "teacherSkillForms", "saved", "N")) {
            if (type == null || type.equals(f.get("formType"))) n++;
        }
        return n;
    }

    private boolean ckOpen(Map<String, Object> rotation) {
        return !s(rotation.get("afterRecFlow")).isEmpty() && !"Submit".equals(rotation.get("afterStatusId"));
    }

    /**
     * Whether a rotation is in a job's list: with biaoJi "Y" only those with work left for the teacher
     * (unaudited records, an open exit form, unaudited days, unwritten evaluations, unsaved skill
     * forms); evaluated ones for docEval with "N"; otherwise all.
     */
    private boolean listed(Map<String, Object> r, String dataType, String biaoJi) {
        if ("docEval".equals(dataType) && "N".equals(biaoJi)) return !forms(r, "teacherMonthEvals", "saved", "Y").isEmpty();
        if (!"Y".equals(biaoJi)) return true;
        switch (dataType) {
            case "fiveData":
                return !notAudited(r.get("docFlow"), r.get("processFlow"), null).isEmpty();
            case "after":
                return ckOpen(r);
            case "dayAttend":
                return !forms(r, "teacherAttendance", "auditStatusId", "Auditing").isEmpty();
            case "docEval":
                return !forms(r, "teacherMonthEvals", "saved", "N").isEmpty();
            case "skill":
                return openSkillForms(r, null) > 0;
            default:
                return true;
        }
    }

    private List<Map<String, Object>> listedRotations(Backend.Call call, Object docFlow) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : where("teacherRotations", "teacherFlow", call.param("userFlow"), "docFlow", docFlow)) {
            if (listed(r, call.param("dataType"), call.param("biaoJi"))) out.add(r);
        }
        out.sort(Comparator.comparing(r -> s(r.get("schStartDate"))));
        return out;
    }

    // ---- home and notices -------------------------------------------------------------------------

    private Object index(Backend.Call call) {
        Map<String, Object> user = user(call.param("userFlow"));
        if (user == null) return Backend.fail("用户不存在");
        List<Object> trainees = new ArrayList<>();
        int current = 0;
        for (Map<String, Object> r : backend.where("teacherRotations", "teacherFlow", call.param("userFlow"))) {
            if (!trainees.contains(r.get("docFlow"))) trainees.add(r.get("docFlow"));
            if ("轮转中".equals(r.get("schStatus"))) current++;
        }
        Map<String, Object> m = Backend.ok();
        m.put("userInfo", row("userName", user.get("userName"), "userFlow", user.get("userFlow"),
                "userSex", user.get("userSex"), "userHeadImg", s(user.get("userHeadImg"))));
        m.put("isCurrent", String.valueOf(current));
        m.put("isSch", String.valueOf(trainees.size()));
        m.put("searchData", backend.table("teacherSearchData"));
        return m;
    }

    private boolean read(String userFlow, Object recordFlow) {
        return first("teacherNoticeReads", "recordFlow", recordFlow, "userFlow", userFlow) != null;
    }

    private Object notices(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : backend.table("teacherSysNotices")) {
            Map<String, Object> r = row("recordFlow", n.get("recordFlow"), "resNoticeTitle", n.get("resNoticeTitle"),
                    "createTime", n.get("createTime"), "isRead", read(call.param("userFlow"), n.get("recordFlow")) ? "Y" : "N");
            rows.add(r);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("createTime"))).reversed());
        return Backend.page(call, "datas", rows);
    }

    private Object noticeDetail(Backend.Call call) {
        Map<String, Object> notice = backend.find("teacherSysNotices", "recordFlow", call.param("infoFlow"));
        if (notice == null) return Backend.fail("公告不存在");
        if (!read(call.param("userFlow"), notice.get("recordFlow"))) {
            backend.table("teacherNoticeReads").add(row("recordFlow", notice.get("recordFlow"), "userFlow", call.param("userFlow")));
        }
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

    // ---- trainee lists ----------------------------------------------------------------------------

    private Object userList(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : backend.table("teacherDoctors")) {
            if (!s(d.get("doctorName")).contains(call.param("studentName"))
                    || !matches(d.get("trainingSpeId"), call.param("trainingSpeId"))
                    || !matches(d.get("trainingTypeId"), call.param("trainingTypeId"))
                    || !matches(d.get("sessionNumber"), call.param("sessionNumber"))) continue;
            int qty = listedRotations(call, d.get("doctorFlow")).size();
            if (qty == 0) continue;
            Map<String, Object> r = new LinkedHashMap<>(d);
            r.put("qty", String.valueOf(qty));
            rows.add(r);
        }
        return Backend.page(call, "doctorList", rows);
    }

    private Object studentList(Backend.Call call) {
        List<Map<String, Object>> rotations = listedRotations(call, call.param("doctorFlow"));
        int[] open = new int[9];
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rotations) {
            rows.add(new LinkedHashMap<>(r));
            for (int i = 0; i < FIVE_TYPES.length; i++) open[i] += notAudited(r.get("docFlow"), r.get("processFlow"), FIVE_TYPES[i]).size();
            open[5] += openSkillForms(r, "DOPS");
            open[6] += openSkillForms(r, "Mini_CEX");
            open[7] += ckOpen(r) ? 1 : 0;
            open[8] += forms(r, "teacherMonthEvals", "saved", "N").size();
        }
        List<Map<String, Object>> types = new ArrayList<>();
        String[] ids = {"mr", "disease", "skill", "operation", "activity", "DOPS", "MINI-CEX", "AfterEvaluation", "MonthEval"};
        String[] names = {FIVE_NAMES[0], FIVE_NAMES[1], FIVE_NAMES[2], FIVE_NAMES[3], FIVE_NAMES[4], "DOPS", "Mini-CEX", "出科考核", "月度考评"};
        for (int i = 0; i < ids.length; i++) types.add(row("typeId", ids[i], "typeName", names[i], "notAuditNum", String.valueOf(open[i])));
        Map<String, Object> m = Backend.ok();
        m.put("datas", rows);
        m.put("dataCount", rows.size());
        m.put("recTypeList", types);
        return m;
    }

    // ---- records --------------------------------------------------------------------------------

    private Object fiveDataNoAudit(Backend.Call call) {
        if (rotation(call, call.param("docFlow"), call.param("processFlow")) == null) return Backend.fail("学员不存在");
        Map<String, Object> m = Backend.ok();
        for (String type : FIVE_TYPES) {
            int n = notAudited(call.param("docFlow"), call.param("processFlow"), type).size();
            m.put(type + "NotAudit", n == 0 ? null : String.valueOf(n));
        }
        return m;
    }

    /** A select's option text for a saved value, as the training manual's form defines it. */
    private String shown(String type, String inputId, Object value) {
        Map<String, Object> input = first("tmInputs", "dataType", type, "inputId", inputId);
        if (input != null && input.get("options") instanceof List) {
            for (Object o : (List<?>) input.get("options")) {
                Map<?, ?> option = (Map<?, ?>) o;
                if (s(value).equals(s(option.get("optionId")))) return s(option.get("optionDesc"));
            }
        }
        return s(value);
    }

    /** A record as the teacher's lists and detail screens read it. */
    private Map<String, Object> recordRow(Map<String, Object> record) {
        Map<String, Object> v = values(record);
        String type = s(record.get("dataType"));
        Map<String, Object> category = backend.find("tmCategories", "cataFlow", record.get("cataFlow"));
        String cata = category == null ? "" : s(category.get("title"));
        boolean audited = "Audited".equals(record.get("statusId"));
        Map<String, Object> r = row("dataFlow", record.get("dataFlow"), "cataFlow", record.get("cataFlow"),
                "deptFlow", record.get("deptFlow"), "auditId", audited ? "isAudit" : "notAudit",
                "auditName", audited ? "已审核" : "待审核", "operTime", s(v.get("dataDate")), "images", record.get("images"));
        String name = s(v.get("patientName"));
        String no = s(v.get("caseNo"));
        switch (type) {
            case "mr":
                r.putAll(row("mr_pName", name, "mr_no", no, "mr_diagType", "", "disease_pName", s(v.get("diagnosis"))));
                break;
            case "disease":
                r.putAll(row("disease_pName", name, "disease_mrNo", no, "disease_pDate", v.get("dataDate"), "disease_diagName", cata,
                        "disease_diagType", shown(type, "diagType", v.get("diagType")), "disease_treatStep", s(v.get("memo"))));
                break;
            case "skill":
                r.putAll(row("skill_pName", name, "skill_mrNo", no, "skill_operDate", v.get("dataDate"), "skill_operName", cata,
                        "skill_result", shown(type, "result", v.get("result")), "fail_reason", s(v.get("memo"))));
                break;
            case "operation":
                r.putAll(row("operation_pName", name, "operation_mrNo", no, "operation_operDate", v.get("dataDate"),
                        "operation_operName", cata, "operation_operRole", shown(type, "operRole", v.get("operRole")),
                        "operation_memo", s(v.get("memo"))));
                break;
            case "activity":
                r.putAll(row("activity_speaker", s(v.get("speaker")), "activity_way", shown(type, "activity_way", v.get("activity_way")),
                        "activity_date", v.get("dataDate"), "activity_content", s(v.get("activity_name")), "activity_period", ""));
                break;
        }
        return r;
    }

    private Object resRecList(Backend.Call call) {
        Map<String, Object> rotation = rotation(call, call.param("docFlow"), call.param("processFlow"));
        if (rotation == null) return Backend.fail("学员不存在");
        String type = call.param("recType");
        List<Map<String, Object>> all = records(call.param("docFlow"), call.param("processFlow"), type);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : "Y".equals(call.param("biaoJi")) ? notAudited(call.param("docFlow"), call.param("processFlow"), type) : all) {
            rows.add(recordRow(r));
        }
        rows.sort(Comparator.comparing(r -> s(r.get("operTime"))));
        int required = 0;
        for (Map<String, Object> c : where("tmCategories", "deptFlow", call.param("processFlow"), "dataType", type)) {
            required += ((Number) c.get("neededNum")).intValue();
        }
        Map<String, Object> m = Backend.page(call, "datas", rows);
        m.put("reqNum", String.valueOf(required));
        m.put("finishNum", String.valueOf(all.size()));
        m.put("schEndDate", rotation.get("schEndDate"));
        return m;
    }

    /** A record of one of the teacher's trainees, or null. */
    private Map<String, Object> traineeRecord(Backend.Call call) {
        Map<String, Object> record = backend.find("tmRecords", "dataFlow", call.param("recFlow"));
        if (record == null || rotation(call, s(record.get("userFlow")), s(record.get("deptFlow"))) == null) return null;
        return record;
    }

    private Object resRecDetail(Backend.Call call) {
        Map<String, Object> record = traineeRecord(call);
        if (record == null) return Backend.fail("记录不存在");
        Map<String, Object> r = recordRow(record);
        Map<String, Object> m = Backend.ok();
        m.put("values", r);
        m.put("auditId", r.get("auditId"));
        m.put("dataType", record.get("dataType"));
        return m;
    }

    private Object oneAudit(Backend.Call call) {
        Map<String, Object> record = traineeRecord(call);
        if (record == null) return Backend.fail("记录不存在");
        if (!"Submit".equals(record.get("statusId"))) return Backend.fail("该记录已审核");
        record.put("statusId", "Audited");
        return Backend.ok();
    }

    private Object batchAudit(Backend.Call call) {
        if (rotation(call, call.param("docFlow"), call.param("processFlow")) == null) return Backend.fail("学员不存在");
        List<Map<String, Object>> open = notAudited(call.param("docFlow"), call.param("processFlow"), call.param("recType"));
        if (open.isEmpty()) return Backend.fail("没有待审核的记录");
        for (Map<String, Object> r : open) r.put("statusId", "Audited");
        return Backend.ok();
    }

    // ---- exit (CK) form and the skill forms ---------------------------------------------------------

    /** The exit form's values as first offered: the trainee, the rotation and its record counts. */
    private Map<String, Object> exitDefaults(Map<String, Object> rotation, Backend.Call call) {
        Map<String, Object> doctor = backend.find("teacherDoctors", "doctorFlow", rotation.get("docFlow"));
        Map<String, Object> teacher = user(call.param("userFlow"));
        Map<String, Object> v = row("name", rotation.get("userName"), "sessional", doctor == null ? "" : doctor.get("sessionNumber"),
                "trainMajor", doctor == null ? "" : doctor.get("trainingSpeName"), "deptName", rotation.get("schDeptName"),
                "cycleTimeQ", rotation.get("schStartDate"), "cycleTimeH", rotation.get("schEndDate"),
                "teacherName", teacher == null ? "" : teacher.get("userName"), "teacherDate", "", "directorName", "", "directorDate", "",
                "szkskhxzztpj", "", "leave", "0", "sickLeave", "0", "materLeave", "0", "absenteeism", "0",
                "theoreResult", s(rotation.get("theoreResult")), "skillName", "", "score", "", "examiner1", "", "examiner2", "",
                "theoreticalCfg", "Y", "passScore", "60", "recFlow", rotation.get("afterRecFlow"), "formFileName", "AfterEvaluation");
        long days = ChronoUnit.DAYS.between(LocalDate.parse(s(rotation.get("schStartDate"))), LocalDate.parse(s(rotation.get("schEndDate")))) + 1;
        v.put("attendance", String.valueOf(days));
        for (String key : new String[]{"zsgjflfg", "lxgwzz", "ybrwzx", "rjgtbdnl", "tjxzjsxm", "jbllzwcd", "njbjnzwcd", "lcswnl", "lczlnl", "jjclnl"}) {
            v.put(key, "");
        }
        String[][] groups = {{"mr", "bls"}, {"disease", "bzs"}, {"skill", "czs"}, {"operation", "sss"}};
        for (String[] g : groups) {
            int needed = 0;
            for (Map<String, Object> c : where("tmCategories", "deptFlow", rotation.get("processFlow"), "dataType", g[0])) {
                needed += ((Number) c.get("neededNum")).intValue();
            }
            int done = records(rotation.get("docFlow"), rotation.get("processFlow"), g[0]).size();
            v.put(g[1] + "ywc", String.valueOf(needed));
            v.put(g[1] + "yjwc", String.valueOf(done));
            v.put(g[1] + "wcbl", String.valueOf(needed == 0 ? 100 : Math.min(100, done * 100 / needed)));
        }
        int[] ways = new int[4];
        for (Map<String, Object> r : records(rotation.get("docFlow"), rotation.get("processFlow"), "activity")) {
            int way = (int) Double.parseDouble("0" + s(values(r).get("activity_way")));
            if (way > 0 && way < 4) ways[way]++;
        }
        // activity forms: 1 teaching round, 2 lecture, 3 case discussion
        v.put("jxcb", String.valueOf(ways[1]));
        v.put("xsjz", String.valueOf(ways[2]));
        v.put("nwzbltl", String.valueOf(ways[3]));
        v.put("swbltl", "0");
        return v;
    }

    private Object afterEvaluation(Backend.Call call) {
        Map<String, Object> rotation = first("teacherRotations", "teacherFlow", call.param("userFlow"), "afterRecFlow", call.param("recFlow"));
        if (rotation == null || call.param("recFlow").isEmpty()) return Backend.fail("出科考核表不存在");
        Map<String, Object> v = exitDefaults(rotation, call);
        Map<String, Object> saved = backend.find("teacherAfterForms", "recFlow", call.param("recFlow"));
        if (saved != null) v.putAll(values(saved));
        boolean open = ckOpen(rotation);
        Map<String, Object> m = Backend.ok();
        m.put("values", valueList(v));
        m.put("inputs", new ArrayList<>());
        m.put("isExam", !s(v.get("theoreResult")).isEmpty());
        m.put("readonly", false);
        m.put("showEdit", open);
        m.put("action", open ? saveAction() : null);
        return m;
    }

    /** A DOPS or Mini-CEX form of one of the teacher's trainees, or null. */
    private Map<String, Object> skillFormRow(Backend.Call call, String recFlow) {
        Map<String, Object> form = backend.find("teacherSkillForms", "recFlow", recFlow);
        if (form == null || rotation(call, s(form.get("docFlow")), s(form.get("processFlow"))) == null) return null;
        return form;
    }

    private Object skillForm(Backend.Call call, String type) {
        Map<String, Object> form = skillFormRow(call, call.param("recFlow"));
        if (form == null || !type.equals(form.get("formType"))) return Backend.fail("评估表不存在");
        Map<String, Object> rotation = rotation(call, s(form.get("docFlow")), s(form.get("processFlow")));
        Map<String, Object> doctor = backend.find("teacherDoctors", "doctorFlow", form.get("docFlow"));
        Map<String, Object> v = row("studentName", rotation.get("userName"), "sessionNumber", doctor == null ? "" : doctor.get("sessionNumber"),
                "deptName", rotation.get("schDeptName"), "recFlow", form.get("recFlow"), "formFileName", type);
        v.putAll(values(form));
        boolean open = "N".equals(form.get("saved"));
        Map<String, Object> m = Backend.ok();
        m.put("values", valueList(v));
        m.put("inputs", new ArrayList<>());
        m.put("readonly", !open);
        m.put("showEdit", open);
        m.put("action", open ? saveAction() : null);
        return m;
    }

    /**
     * Saves the exit form or a skill form, told apart by formFileName. The app sends every value
     * URL-encoded twice in the query, so each is decoded once more here.
     */
    private Object saveRegistryForm(Backend.Call call) throws UnsupportedEncodingException {
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!"userFlow".equals(e.getKey())) v.put(e.getKey(), URLDecoder.decode(e.getValue(), "UTF-8"));
        }
        String recFlow = s(v.get("recFlow"));
        if ("AfterEvaluation".equals(v.get("formFileName"))) {
            Map<String, Object> rotation = first("teacherRotations", "teacherFlow", call.param("userFlow"), "afterRecFlow", recFlow);
            if (rotation == null || recFlow.isEmpty()) return Backend.fail("出科考核表不存在");
            if (!ckOpen(rotation)) return Backend.fail("出科考核表已提交");
            if (s(v.get("teacherDate")).isEmpty()) return Backend.fail("请完善签名日期信息");
            backend.table("teacherAfterForms").add(row("recFlow", recFlow, "values", v));
            rotation.put("afterStatusId", "Submit");
            rotation.put("afterStatusName", "已提交");
            return Backend.ok();
        }
        Map<String, Object> form = skillFormRow(call, recFlow);
        if (form == null || !s(form.get("formType")).equals(v.get("formFileName"))) return Backend.fail("评估表不存在");
        if (!"N".equals(form.get("saved"))) return Backend.fail("评估表已保存");
        for (String key : new String[]{"studentName", "sessionNumber", "deptName", "recFlow", "formFileName"}) v.remove(key);
        form.put("values", v);
        form.put("saved", "Y");
        return Backend.ok();
    }

    private Object skillNoAudit(Backend.Call call) {
        Map<String, Object> rotation = rotation(call, call.param("docFlow"), call.param("processFlow"));
        if (rotation == null) return Backend.fail("学员不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : forms(rotation, "teacherSkillForms", null, null)) {
            if ("Y".equals(call.param("biaoJi")) && !"N".equals(f.get("saved"))) continue;
            boolean dops = "DOPS".equals(f.get("formType"));
            rows.add(row("recTypeId", f.get("formType"), "recTypeName", dops ? "DOPS（直接观察操作技能评估）" : "Mini-CEX（迷你临床演练评估）"));
        }
        return Backend.page(call, "datas", rows);
    }

    // ---- daily attendance ---------------------------------------------------------------------------

    private static final String[][] ATTEND_STATES = {{"1", "出勤"}, {"0", "缺勤"}, {"-1", "休假"}};

    private static String attendName(Object state) {
        for (String[] a : ATTEND_STATES) {
            if (a[0].equals(s(state))) return a[1];
        }
        return "";
    }

    private Object dayAttendList(Backend.Call call) {
        Map<String, Object> rotation = rotation(call, call.param("docFlow"), call.param("processFlow"));
        if (rotation == null) return Backend.fail("学员不存在");
        List<Map<String, Object>> actions = new ArrayList<>();
        for (String[] a : ATTEND_STATES) actions.add(row("id", a[0], "name", a[1]));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : forms(rotation, "teacherAttendance", null, null)) {
            boolean auditing = "Auditing".equals(a.get("auditStatusId"));
            if ("Y".equals(call.param("biaoJi")) && !auditing) continue;
            Map<String, Object> r = new LinkedHashMap<>(a);
            r.put("attendStatusName", attendName(a.get("attendStatus")));
            r.put("auditStatusName", auditing ? "待审核" : "已审核");
            r.put("schStartDate", rotation.get("schStartDate"));
            r.put("schEndDate", rotation.get("schEndDate"));
            r.put("action", actions);
            rows.add(r);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("dateDay"))).reversed());
        return Backend.page(call, "datas", rows);
    }

    private Object modifyAttendance(Backend.Call call) {
        Map<String, Object> a = backend.find("teacherAttendance", "attendanceFlow", call.param("attendanceFlow"));
        if (a == null || rotation(call, s(a.get("docFlow")), s(a.get("processFlow"))) == null) return Backend.fail("考勤记录不存在");
        if (attendName(call.param("attendStatus")).isEmpty()) return Backend.fail("考勤结果不正确");
        a.put("attendStatus", call.param("attendStatus"));
        a.put("auditStatusId", "Passed");
        return Backend.ok();
    }

    private Object batchAttendAudit(Backend.Call call) {
        Map<String, Object> rotation = rotation(call, call.param("docFlow"), call.param("processFlow"));
        if (rotation == null) return Backend.fail("学员不存在");
        List<Map<String, Object>> open = forms(rotation, "teacherAttendance", "auditStatusId", "Auditing");
        if (open.isEmpty()) return Backend.fail("没有待审核的考勤");
        for (Map<String, Object> a : open) a.put("auditStatusId", "Passed");
        return Backend.ok();
    }

    // ---- monthly evaluation -------------------------------------------------------------------------

    private Object monthEvalList(Backend.Call call) {
        Map<String, Object> rotation = rotation(call, call.param("docFlow"), call.param("processFlow"));
        if (rotation == null) return Backend.fail("学员不存在");
        Map<String, Object> doctor = backend.find("teacherDoctors", "doctorFlow", rotation.get("docFlow"));
        List<Map<String, Object>> evals = new ArrayList<>();
        for (Map<String, Object> e : forms(rotation, "teacherMonthEvals", null, null)) {
            // biaoJi "Y" lists the months still to write, "N" the written ones, anything else all
            String state = "Y".equals(e.get("saved")) ? "N" : "Y";
            String biaoJi = call.param("biaoJi");
            if (("Y".equals(biaoJi) || "N".equals(biaoJi)) && !biaoJi.equals(state)) continue;
            evals.add(row("recordFlow", e.get("recordFlow"), "evalMonth", e.get("evalMonth"), "startTime", e.get("startTime"), "endTime", e.get("endTime")));
        }
        evals.sort(Comparator.comparing(e -> s(e.get("evalMonth"))));
        Map<String, Object> m = Backend.ok();
        m.put("bean", row("doctorName", rotation.get("userName"), "sessionNumber", doctor == null ? "" : doctor.get("sessionNumber"),
                "schDeptName", rotation.get("schDeptName"), "schStartDate", rotation.get("schStartDate"), "schEndDate", rotation.get("schEndDate")));
        m.put("evals", evals);
        m.put("dataCount", evals.size());
        return m;
    }

    private Map<String, Object> monthEval(Backend.Call call) {
        Map<String, Object> e = backend.find("teacherMonthEvals", "recordFlow", call.param("recordFlow"));
        if (e == null || rotation(call, s(e.get("docFlow")), s(e.get("processFlow"))) == null) return null;
        return e;
    }

    private Object showMonthEval(Backend.Call call) {
        Map<String, Object> e = monthEval(call);
        if (e == null) return Backend.fail("考评不存在");
        Map<String, Object> config = backend.table("teacherMonthEvalForm").get(0);
        boolean open = "N".equals(e.get("saved"));
        Map<String, Object> m = Backend.ok();
        m.put("haveForm", "Y");
        m.put("configFlow", config.get("configFlow"));
        m.put("inputs", Backend.GSON.fromJson(Backend.GSON.toJson(config.get("inputs")), List.class));
        m.put("values", valueList(values(e)));
        for (String key : new String[]{"evalScore", "attendance", "leave", "absenteeism", "evalContent"}) m.put(key, s(e.get(key)));
        m.put("action", open ? saveAction() : null);
        return m;
    }

    private Object saveMonthEval(Backend.Call call) {
        Map<String, Object> e = monthEval(call);
        if (e == null) return Backend.fail("考评不存在");
        if (!"N".equals(e.get("saved"))) return Backend.fail("该月考评已保存，无法修改");
        for (String key : new String[]{"evalScore", "attendance", "leave", "absenteeism", "evalContent"}) e.put(key, call.param(key));
        Map<String, Object> v = values(e);
        for (Object input : (List<?>) backend.table("teacherMonthEvalForm").get(0).get("inputs")) {
            for (Object item : (List<?>) ((Map<?, ?>) input).get("items")) {
                String id = s(((Map<?, ?>) item).get("inputId"));
                v.put(id, call.param(id));
            }
        }
        e.put("saved", "Y");
        return Backend.ok();
    }

    // ---- teaching activities ------------------------------------------------------------------------

    private static final String[][] ACTIVITY_TYPES = {{"1", "教学查房"}, {"2", "小讲课"}, {"3", "病例讨论"}};

    /** The teacher's side of an activity the user speaks at or audits, or null. */
    private Map<String, Object> activity(Backend.Call call) {
        Map<String, Object> a = backend.find("teacherActivities", "activityFlow", call.param("activityFlow"));
        if (a == null || backend.find("stuActivities", "activityFlow", a.get("activityFlow")) == null) return null;
        String user = call.param("userFlow");
        return user.equals(a.get("speakerFlow")) || user.equals(a.get("auditorFlow")) ? a : null;
    }

    private static boolean isSpeaker(Backend.Call call, Map<String, Object> a) {
        return call.param("userFlow").equals(a.get("speakerFlow"));
    }

    private static boolean editable(Backend.Call call, Map<String, Object> a) {
        return isSpeaker(call, a) && ("audit".equals(a.get("activityStatus")) || "unpass".equals(a.get("activityStatus")));
    }

    /** The mean of the activity's ratings that count, one decimal; "0" without any. */
    static String evalScore(Backend backend, Object activityFlow) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> r : backend.where("teacherActivityResults", "activityFlow", activityFlow)) {
            if ("Y".equals(r.get("isEffective")) && !s(r.get("evalScore")).isEmpty()) {
                sum += Double.parseDouble(s(r.get("evalScore")));
                n++;
            }
        }
        return n == 0 ? "0" : String.format("%.1f", sum / n);
    }

    private Object activityList(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String user = call.param("userFlow");
        for (Map<String, Object> a : backend.table("teacherActivities")) {
            Map<String, Object> info = backend.find("stuActivities", "activityFlow", a.get("activityFlow"));
            if (info == null || !(user.equals(a.get("speakerFlow")) || user.equals(a.get("auditorFlow")))) continue;
            boolean audit = "audit".equals(a.get("activityStatus")) && user.equals(a.get("auditorFlow"));
            boolean canDelete = user.equals(a.get("speakerFlow")) && !"over".equals(a.get("activityStatus"));
            rows.add(row("activityFlow", a.get("activityFlow"), "activityName", info.get("activityName"), "startTime", info.get("startTime"),
                    "endTime", info.get("endTime"), "evalScore", evalScore(backend, a.get("activityFlow")), "activityStatus", a.get("activityStatus"),
                    "audit", audit ? "Y" : "N", "action", canDelete ? Collections.singletonList("del") : new ArrayList<>()));
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("startTime"))).reversed());
        return Backend.page(call, "datas", rows);
    }

    private Object delActivity(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null || !isSpeaker(call, a) || "over".equals(a.get("activityStatus"))) return Backend.fail("不能删除该教学活动");
        backend.table("teacherActivities").remove(a);
        backend.table("stuActivities").remove(backend.find("stuActivities", "activityFlow", a.get("activityFlow")));
        backend.table("stuActivityRegists").removeAll(backend.where("stuActivityRegists", "activityFlow", a.get("activityFlow")));
        return Backend.ok();
    }

    private static Map<String, Object> input(String id, String type, String label, Object value, boolean readonly) {
        return row("inputId", id, "inputType", type, "label", label, "value", s(value), "required", !readonly, "readonly", readonly, "isHidden", false);
    }

    private Object showActivity(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null) return Backend.fail("教学活动不存在");
        Map<String, Object> info = backend.find("stuActivities", "activityFlow", a.get("activityFlow"));
        boolean edit = editable(call, a);
        List<Map<String, Object>> options = new ArrayList<>();
        for (String[] t : ACTIVITY_TYPES) options.add(row("optionId", t[0], "optionDesc", t[1]));
        List<Map<String, Object>> inputs = new ArrayList<>();
        inputs.add(input("activityName", "text", "活动名称", info.get("activityName"), !edit));
        Map<String, Object> type = input("activityTypeId", "select", "活动形式", a.get("activityTypeId"), !edit);
        type.put("options", options);
        inputs.add(type);
        for (String[] t : new String[][]{{"startTime", "开始时间"}, {"endTime", "结束时间"}}) {
            Map<String, Object> date = input(t[0], "date", t[1], info.get(t[0]), !edit);
            date.put("verify", row("dateFmt", "yyyy-MM-dd HH:mm"));
            inputs.add(date);
        }
        inputs.add(input("activityAddress", "text", "活动地点", info.get("activityAddress"), !edit));
        inputs.add(input("speakerName", "text", "主讲人", info.get("speakerName"), true));
        inputs.add(input("images", "imageList", "活动图片", ((List<?>) a.get("images")).size() + "张", true));
        Map<String, Object> opinion = input("opinion", "textarea", "审核意见", a.get("opinion"), true);
        opinion.put("required", false);
        inputs.add(opinion);
        Map<String, Object> flow = input("activityFlow", "text", "", a.get("activityFlow"), true);
        flow.put("isHidden", true);
        inputs.add(flow);
        Map<String, Object> m = Backend.ok();
        m.put("inputs", inputs);
        m.put("action", edit ? saveAction() : null);
        m.put("submitRole", "Teacher");
        return m;
    }

    private Object saveActivity(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null) return Backend.fail("教学活动不存在");
        String verdict = call.param("activityStatus");
        if (!verdict.isEmpty()) {
            if (!call.param("userFlow").equals(a.get("auditorFlow")) || !"audit".equals(a.get("activityStatus"))
                    || !("pass".equals(verdict) || "unpass".equals(verdict))) return Backend.fail("不能审核该教学活动");
            a.put("activityStatus", verdict);
            a.put("opinion", call.param("opinion"));
            return Backend.ok();
        }
        if (!editable(call, a)) return Backend.fail("不能修改该教学活动");
        if (call.param("endTime").compareTo(call.param("startTime")) <= 0) return Backend.fail("结束时间须晚于开始时间");
        Map<String, Object> info = backend.find("stuActivities", "activityFlow", a.get("activityFlow"));
        for (String key : new String[]{"activityName", "startTime", "endTime", "activityAddress"}) info.put(key, call.param(key));
        for (String[] t : ACTIVITY_TYPES) {
            if (t[0].equals(call.param("activityTypeId"))) info.put("activityTypeName", t[1]);
        }
        a.put("activityTypeId", call.param("activityTypeId"));
        a.put("activityStatus", "audit");
        return Backend.ok();
    }

    /** A plain grey picture for seeded images, which have no file. */
    private String placeholderImage(Object name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(0x9E9E9E));
        g.fillRect(0, 0, 64, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return backend.keepUpload(name + ".png", out.toByteArray());
    }

    @SuppressWarnings("unchecked")
    private Object viewActivityImage(Backend.Call call) throws IOException {
        Map<String, Object> a = activity(call);
        if (a == null) return Backend.fail("教学活动不存在");
        for (Object o : (List<?>) a.get("images")) {
            Map<String, Object> image = (Map<String, Object>) o;
            if (s(image.get("imageUrl")).isEmpty()) {
                image.put("imageUrl", placeholderImage(image.get("imageFlow")));
                image.put("thumbUrl", image.get("imageUrl"));
            }
        }
        Map<String, Object> m = Backend.ok();
        m.put("images", a.get("images"));
        m.put("canAdd", isSpeaker(call, a) ? "Y" : "N");
        return m;
    }

    private Object deleteActivityImage(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null || !isSpeaker(call, a)) return Backend.fail("不能删除该图片");
        for (Object o : (List<?>) a.get("images")) {
            if (call.param("imageFlow").equals(((Map<?, ?>) o).get("imageFlow"))) {
                ((List<?>) a.get("images")).remove(o);
                return Backend.ok();
            }
        }
        return Backend.fail("图片不存在");
    }

    /** A trainee's row of an activity: who, and the sign-in and rating when there is one. */
    private Map<String, Object> traineeRow(Object userFlow, Map<String, Object> result) {
        Map<String, Object> u = user(s(userFlow));
        Map<String, Object> r = result == null ? row("userFlow", userFlow) : new LinkedHashMap<>(result);
        r.put("userName", u == null ? "" : u.get("userName"));
        r.put("speName", u == null ? "" : u.get("trainingSpeName"));
        r.put("sessionNumber", u == null ? "" : u.get("sessionNumber"));
        return r;
    }

    private Object activityStuList(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null) return Backend.fail("教学活动不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("sign".equals(call.param("typeId"))) {
            for (Map<String, Object> r : backend.where("teacherActivityResults", "activityFlow", a.get("activityFlow"))) {
                if (!s(r.get("siginTime")).isEmpty()) rows.add(traineeRow(r.get("userFlow"), r));
            }
        } else {
            for (Map<String, Object> reg : backend.where("stuActivityRegists", "activityFlow", a.get("activityFlow"))) {
                rows.add(traineeRow(reg.get("userFlow"), first("teacherActivityResults", "activityFlow", a.get("activityFlow"), "userFlow", reg.get("userFlow"))));
            }
        }
        rows.removeIf(r -> !s(r.get("userName")).contains(call.param("searchStr")));
        return Backend.page(call, "datas", rows);
    }

    private Object activityEvalList(Backend.Call call) {
        Map<String, Object> a = activity(call);
        if (a == null) return Backend.fail("教学活动不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : backend.where("teacherActivityResults", "activityFlow", a.get("activityFlow"))) {
            if (s(r.get("evalScore")).isEmpty()) continue;
            Map<String, Object> row = traineeRow(r.get("userFlow"), r);
            row.put("action", isSpeaker(call, a) ? Collections.singletonList(row("id", "effective", "name", "有效性")) : new ArrayList<>());
            if (row.get("userName").toString().contains(call.param("searchStr"))) rows.add(row);
        }
        return Backend.page(call, "datas", rows);
    }

    private Object effectiveResult(Backend.Call call) {
        Map<String, Object> a = activity(call);
        Map<String, Object> result = a == null ? null : first("teacherActivityResults", "resultFlow", call.param("resultFlow"), "activityFlow", a.get("activityFlow"));
        if (result == null || !isSpeaker(call, a)) return Backend.fail("评价不存在");
        if (!"Y".equals(call.param("isEffective")) && !"N".equals(call.param("isEffective"))) return Backend.fail("参数不正确");
        result.put("isEffective", call.param("isEffective"));
        return Backend.ok();
    }
}
