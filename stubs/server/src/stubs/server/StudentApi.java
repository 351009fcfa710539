/*
 * Stand-in for the training backend's student paths, part of the Backend replacement: leave requests
 * with approval log and pictures, daily sign-in, the rotation log (calendar and statistics), teaching
 * activities, training feedback, lectures (registration, QR sign-in, evaluation), the OSCE skill
 * assessment queue and the department-exit evaluation. Seeded from data/student.json (tables named
 * stu*); everything is per user (userFlow). Not the real server.
 */
package stubs.server;

import static stubs.server.Backend.now;
import static stubs.server.Backend.s;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StudentApi implements Backend.Api {
    private Backend backend;
    private int serial;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        // leave (请假)
        backend.route("/student/leaveAndAppealDict", this::leaveDict);
        backend.route("/student/leaveAndAppealList", this::leaveList);
        backend.route("/student/showLeaveOrAppeal", this::leaveDetail);
        backend.route("/student/revokeLeaveOrAppeal", this::leaveRevoke);
        backend.route("/student/delLeaveOrAppeal", this::leaveDelete);
        backend.route("/student/addLeaveOrAppeal", this::leaveAdd);
        backend.route("/student/addImage", this::leaveAddImage);
        backend.route("/student/delImage", this::leaveDelImage);
        backend.route("/student/saveLeaveOrAppeal", this::leaveSave);
        // daily attendance
        backend.route("/studentSignIn", this::signInList);
        backend.route("/saveSignIn", this::saveSignIn);
        // rotation log
        backend.route("/docSchLogList", this::schLogList);
        backend.route("/searchSchLogDetail", this::schLogDetail);
        backend.route("/saveSchLog", this::saveSchLog);
        backend.route("/docSchLogStatis", this::schLogStatis);
        // teaching activities
        backend.route("/findActivityList", this::activityList);
        backend.route("/joinActivity", call -> activityRegist(call, true));
        backend.route("/cannelRegiest", call -> activityRegist(call, false));
        // feedback
        backend.route("/suggestions", call -> Backend.page(call, "datas",
                sorted(backend.where("stuOpinions", "userFlow", call.param("userFlow")), "evaTime", true)));
        backend.route("/saveOpinions", this::saveOpinion);
        backend.route("/delOpinions", call -> {
            Map<String, Object> opinion = own("stuOpinions", "trainingOpinionFlow", call);
            if (opinion == null) return Backend.fail("反馈不存在");
            backend.table("stuOpinions").remove(opinion);
            return Backend.ok();
        });
        // lectures
        backend.route("/getNewLectures", call -> lectures(call, false));
        backend.route("/getHistoryLectures", call -> lectures(call, true));
        backend.route("/lectureRegist", call -> lectureRegist(call, true));
        backend.route("/lectureCannelRegist", call -> lectureRegist(call, false));
        backend.route("/evaluate", this::lectureEvaluation);
        backend.route("/saveEvaluateNew", this::saveLectureEvaluation);
        backend.route("/qrCode", this::qrCode);
        // skill assessment (OSCE)
        backend.route("/osca", this::osca);
        backend.route("/stationRooms", this::stationRooms);
        backend.route("/lineUp", this::lineUp);
        // department-exit evaluation
        backend.route("/allAfterDept", this::afterDepts);
        backend.route("/showDocEval", this::showDocEval);
        backend.route("/saveEvalInfo", this::saveEvalInfo);
    }

    // ------------------------------------------------------------------ common

    private String next(String prefix) {
        return prefix + "-" + (++serial) + "-" + System.currentTimeMillis() % 100000;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private Map<String, Object> user(Backend.Call call) {
        return backend.find("users", "userFlow", call.param("userFlow"));
    }

    /** The row of the table with this key (named like the request parameter) that belongs to the caller. */
    private Map<String, Object> own(String table, String key, Backend.Call call) {
        Map<String, Object> row = backend.find(table, key, call.param(key));
        return row != null && call.param("userFlow").equals(s(row.get("userFlow"))) ? row : null;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String field, boolean newestFirst) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Comparator<Map<String, Object>> c = Comparator.comparing(r -> s(r.get(field)));
        out.sort(newestFirst ? c.reversed() : c);
        return out;
    }

    /** The caller's rotation (process) on the date, or null. */
    private Map<String, Object> processOn(String userFlow, String date) {
        for (Map<String, Object> p : backend.where("stuProcesses", "userFlow", userFlow)) {
            if (s(p.get("schStartDate")).compareTo(date) <= 0 && s(p.get("schEndDate")).compareTo(date) >= 0) return p;
        }
        return null;
    }

    /** Department the user rotates in on the date: the rotation's, else the user's own. */
    private String[] deptOn(Map<String, Object> user, String date) {
        Map<String, Object> p = processOn(s(user.get("userFlow")), date);
        return p != null ? new String[]{s(p.get("schDeptFlow")), s(p.get("schDeptName"))}
                : new String[]{s(user.get("deptFlow")), s(user.get("deptName"))};
    }

    // ------------------------------------------------------------------ leave

    private Object leaveDict(Backend.Call call) {
        Map<String, Object> m = Backend.ok();
        m.put("status", backend.table("stuLeaveStatus"));
        m.put("leaveTypes", backend.table("stuLeaveTypes"));
        m.put("appealTypes", new ArrayList<>());
        m.put("processes", backend.where("stuProcesses", "userFlow", call.param("userFlow")));
        return m;
    }

    private Map<String, Object> leaveRow(Map<String, Object> record) {
        Map<String, Object> row = new LinkedHashMap<>(record);
        List<Map<String, Object>> action = new ArrayList<>();
        String status = s(record.get("auditStatusId"));
        if ("Auditing".equals(status) || "Revoke".equals(status)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("actionId", "Auditing".equals(status) ? "Revoke" : "Delete");
            action.add(a);
        }
        row.put("action", action);
        return row;
    }

    private Object leaveList(Backend.Call call) {
        String typeId = call.param("typeId");
        String statusId = call.param("statusId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : sorted(backend.where("stuLeaves", "userFlow", call.param("userFlow")), "submitTime", true)) {
            String status = s(r.get("auditStatusId"));
            if (!Boolean.TRUE.equals(r.get("saved")) || !call.param("kqTypeId").equals(s(r.get("kqTypeId")))) continue;
            if (!typeId.isEmpty() && !typeId.equals(s(r.get("typeId")))) continue;
            if (!statusId.isEmpty() && !("Pass".equals(statusId) ? status.endsWith("Pass") && !status.endsWith("UnPass")
                    : "UnPass".equals(statusId) ? status.endsWith("UnPass") : statusId.equals(status))) continue;
            rows.add(leaveRow(r));
        }
        return Backend.page(call, "datas", rows);
    }

    private Object leaveDetail(Backend.Call call) {
        Map<String, Object> record = own("stuLeaves", "recordFlow", call);
        if (record == null || !Boolean.TRUE.equals(record.get("saved"))) return Backend.fail("申请不存在");
        Map<String, Object> m = Backend.ok();
        m.put("data", leaveRow(record));
        m.put("logs", backend.where("stuLeaveLogs", "recordFlow", record.get("recordFlow")));
        m.put("files", backend.where("stuLeaveFiles", "recordFlow", record.get("recordFlow")));
        m.put("isShowAudit", "N");
        return m;
    }

    private void leaveLog(Map<String, Object> record, String operUserName, String statusName) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("recordFlow", record.get("recordFlow"));
        log.put("operUserName", operUserName);
        log.put("statusName", statusName);
        log.put("operTime", now("yyyy-MM-dd HH:mm"));
        log.put("auditInfo", "");
        log.put("isShow", "Y");
        backend.table("stuLeaveLogs").add(log);
    }

    private Object leaveRevoke(Backend.Call call) {
        Map<String, Object> record = own("stuLeaves", "recordFlow", call);
        if (record == null) return Backend.fail("申请不存在");
        if (!"Auditing".equals(record.get("auditStatusId"))) return Backend.fail("当前状态不能撤销");
        record.put("auditStatusId", "Revoke");
        record.put("auditStatusName", "已撤销");
        leaveLog(record, s(user(call).get("userName")), "撤销申请");
        return Backend.ok();
    }

    private Object leaveDelete(Backend.Call call) {
        Map<String, Object> record = own("stuLeaves", "recordFlow", call);
        if (record == null) return Backend.fail("申请不存在");
        String status = s(record.get("auditStatusId"));
        if (!"Auditing".equals(status) && !"Revoke".equals(status)) return Backend.fail("已审核的申请不能删除");
        backend.table("stuLeaves").remove(record);
        backend.table("stuLeaveLogs").removeAll(backend.where("stuLeaveLogs", "recordFlow", record.get("recordFlow")));
        backend.table("stuLeaveFiles").removeAll(backend.where("stuLeaveFiles", "recordFlow", record.get("recordFlow")));
        return Backend.ok();
    }

    /** Opens a new draft request: its id, the day limits and the approvers of each day range. */
    private Object leaveAdd(Backend.Call call) {
        Map<String, Object> user = user(call);
        Map<String, Object> settings = backend.find("stuLeaveSettings", "kqTypeId", call.param("kqTypeId"));
        if (user == null || settings == null) return Backend.fail("暂不能申请");
        Map<String, Object> draft = new LinkedHashMap<>();
        draft.put("recordFlow", next("LR"));
        draft.put("userFlow", user.get("userFlow"));
        draft.put("kqTypeId", call.param("kqTypeId"));
        draft.put("saved", false);
        backend.table("stuLeaves").add(draft);
        Map<String, Object> m = Backend.ok();
        m.put("recordFlow", draft.get("recordFlow"));
        m.put("kqTypeId", draft.get("kqTypeId"));
        m.put("startDate", "");
        m.put("endDate", "");
        m.put("intervalDays", settings.get("intervalDays"));
        m.put("intervalDay2", settings.get("intervalDay2"));
        for (String range : new String[]{"less", "midd", "greater", "admin"}) {
            m.put(range, backend.where("stuLeaveApprovers", "range", range));
        }
        return m;
    }

    private Object leaveAddImage(Backend.Call call) {
        Map<String, Object> record = own("stuLeaves", "recordFlow", call);
        if (record == null) return Backend.fail("申请不存在");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(call.param("imageContent"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) return Backend.fail("图片内容为空");
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileFlow", next("LF"));
        file.put("recordFlow", record.get("recordFlow"));
        file.put("userFlow", record.get("userFlow"));
        file.put("fileName", call.param("fileName"));
        file.put("filePath", backend.keepUpload(call.param("fileName"), data));
        backend.table("stuLeaveFiles").add(file);
        Map<String, Object> m = Backend.ok();
        m.put("fileFlow", file.get("fileFlow"));
        m.put("filePath", file.get("filePath"));
        return m;
    }

    private Object leaveDelImage(Backend.Call call) {
        Map<String, Object> file = own("stuLeaveFiles", "fileFlow", call);
        if (file == null) return Backend.fail("图片不存在");
        backend.table("stuLeaveFiles").remove(file);
        return Backend.ok();
    }

    private Object leaveSave(Backend.Call call) {
        Map<String, Object> record = own("stuLeaves", "recordFlow", call);
        if (record == null) return Backend.fail("申请不存在");
        Map<String, Object> type = backend.find("stuLeaveTypes", "typeId", call.param("typeId"));
        Map<String, Object> process = own("stuProcesses", "processFlow", call);
        if (type == null) return Backend.fail("请选择请假类型");
        if (process == null) return Backend.fail("请选择轮转科室");
        if (call.param("doctorRemarks").trim().isEmpty()) return Backend.fail("请输入请假事由");
        Map<String, Object> user = user(call);
        String name = s(user.get("userName"));
        record.put("doctorName", name);
        record.put("subName", name.length() > 2 ? name.substring(name.length() - 2) : name);
        record.put("kqTypeName", "请假");
        record.put("typeId", type.get("typeId"));
        record.put("typeName", type.get("typeName"));
        record.put("startDate", call.param("startDate"));
        record.put("endDate", call.param("endDate"));
        record.put("intervalDays", call.param("intervalDays"));
        record.put("processFlow", process.get("processFlow"));
        record.put("schDeptName", process.get("schDeptName"));
        record.put("doctorRemarks", call.param("doctorRemarks"));
        record.put("submitTime", now("yyyy-MM-dd HH:mm"));
        record.put("auditStatusId", "Auditing");
        record.put("auditStatusName", "待审核");
        if (!Boolean.TRUE.equals(record.get("saved"))) leaveLog(record, name, "提交申请");
        record.put("saved", true);
        return Backend.ok();
    }

    // ------------------------------------------------------------------ daily attendance

    private Object signInList(Backend.Call call) {
        Map<String, Object> user = user(call);
        if (user == null) return Backend.fail("用户不存在");
        List<Map<String, Object>> signs = new ArrayList<>();
        for (Map<String, Object> s : sorted(backend.where("stuSignIns", "userFlow", user.get("userFlow")), "attendTime", false)) {
            if (!today().equals(s.get("date"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(s);
            row.put("order", signs.size() + 1);
            signs.add(row);
        }
        Map<String, Object> m = Backend.ok();
        m.put("orgFlow", user.get("orgFlow"));
        m.put("orgName", user.get("orgName"));
        m.put("nowDay", today());
        m.put("count", signs.size());
        m.put("workingDaySign", signs.isEmpty() ? "" : signs.get(0).get("workingDaySign"));
        m.put("signList", signs);
        m.put("orgAddresses", backend.where("stuOrgAddresses", "orgFlow", user.get("orgFlow")));
        m.put("dataCount", signs.size());
        return m;
    }

    private Object saveSignIn(Backend.Call call) {
        if (user(call) == null) return Backend.fail("用户不存在");
        if (call.param("local").isEmpty()) return Backend.fail("请选择签到地点");
        String sign = call.param("workingDaySign");
        if (!"Y".equals(sign) && !"N".equals(sign)) return Backend.fail("请选择签到类型");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userFlow", call.param("userFlow"));
        row.put("date", call.param("date"));
        row.put("attendTime", call.param("time"));
        row.put("attendLocal", call.param("local"));
        row.put("selfRemarks", call.param("remark"));
        row.put("workingDaySign", sign);
        backend.table("stuSignIns").add(row);
        return Backend.ok();
    }

    // ------------------------------------------------------------------ rotation log

    private List<Map<String, Object>> logsOn(String userFlow, String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> log : backend.where("stuSchLogs", "userFlow", userFlow)) {
            if (date.equals(log.get("schDate"))) out.add(log);
        }
        return out;
    }

    private Object schLogList(Backend.Call call) {
        YearMonth month;
        try {
            month = YearMonth.parse(call.param("month"));
        } catch (RuntimeException e) {
            return Backend.fail("月份格式错误");
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            String date = month.atDay(d).toString();
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("order", d);
            day.put("schDate", date);
            day.put("haveSchLog", logsOn(call.param("userFlow"), date).isEmpty() ? "N" : "Y");
            days.add(day);
        }
        Map<String, Object> m = Backend.ok();
        m.put("depts", days);
        return m;
    }

    private Object schLogDetail(Backend.Call call) {
        Map<String, Object> user = user(call);
        String date = call.param("schDate");
        if (user == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return Backend.fail("日期错误");
        String[] dept = deptOn(user, date);
        Map<String, Object> m = Backend.ok();
        m.put("addFlag", date.compareTo(today()) <= 0 ? "Y" : "N");
        m.put("schDeptFlow", dept[0]);
        m.put("schDeptName", dept[1]);
        m.put("depts", logsOn(call.param("userFlow"), date));
        return m;
    }

    private Object saveSchLog(Backend.Call call) {
        Map<String, Object> user = user(call);
        String date = call.param("schDate");
        if (user == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return Backend.fail("日期错误");
        if (date.compareTo(today()) > 0) return Backend.fail("不能填写今天以后的日志");
        if (!call.param("patientNum").matches("\\d*")) return Backend.fail("接诊数必须是数字");
        Map<String, Object> log = call.param("schLogFlow").isEmpty() ? null : own("stuSchLogs", "schLogFlow", call);
        if (log == null) {
            log = new LinkedHashMap<>();
            log.put("schLogFlow", next("SL"));
            log.put("userFlow", user.get("userFlow"));
            log.put("userName", user.get("userName"));
            log.put("schDate", date);
            log.put("schYear", date.substring(0, 4));
            backend.table("stuSchLogs").add(log);
        }
        String[] dept = deptOn(user, date);
        log.put("schDeptFlow", call.param("schDeptFlow").isEmpty() ? dept[0] : call.param("schDeptFlow"));
        log.put("schDeptName", dept[1]);
        log.put("bedOrder", call.param("bedOrder"));
        log.put("patientNum", call.param("patientNum"));
        return Backend.ok();
    }

    /** Week rows of the month (days 1-7, 8-14, ...): the beds managed and the patients received. */
    private Object schLogStatis(Backend.Call call) {
        YearMonth month;
        try {
            month = YearMonth.parse(call.param("month"));
        } catch (RuntimeException e) {
            return Backend.fail("月份格式错误");
        }
        List<Map<String, Object>> weeks = new ArrayList<>();
        for (int start = 1; start <= month.lengthOfMonth(); start += 7) {
            Set<String> beds = new LinkedHashSet<>();
            int patients = 0;
            for (int d = start; d < start + 7 && d <= month.lengthOfMonth(); d++) {
                for (Map<String, Object> log : logsOn(call.param("userFlow"), month.atDay(d).toString())) {
                    for (String bed : s(log.get("bedOrder")).split("[,，、\\s]+")) {
                        if (!bed.isEmpty()) beds.add(bed);
                    }
                    String n = s(log.get("patientNum"));
                    patients += n.isEmpty() ? 0 : Integer.parseInt(n);
                }
            }
            Map<String, Object> week = new LinkedHashMap<>();
            week.put("bedDetail", String.join("、", beds));
            week.put("bedNum", String.valueOf(beds.size()));
            week.put("patientNum", String.valueOf(patients));
            weeks.add(week);
        }
        Map<String, Object> m = Backend.ok();
        m.put("depts", weeks);
        return m;
    }

    // ------------------------------------------------------------------ teaching activities

    private boolean registered(String table, String key, Object value, String userFlow) {
        for (Map<String, Object> r : backend.where(table, key, value)) {
            if (userFlow.equals(r.get("userFlow"))) return true;
        }
        return false;
    }

    private Object activityList(Backend.Call call) {
        Map<String, Object> user = user(call);
        if (user == null) return Backend.fail("用户不存在");
        String deptFlow = "Y".equals(call.param("isCurrent")) ? deptOn(user, today())[0] : call.param("deptFlow");
        String now = now("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> deptFlows = new LinkedHashSet<>();
        for (Map<String, Object> a : sorted(backend.table("stuActivities"), "startTime", false)) {
            deptFlows.add(s(a.get("deptFlow")));
            boolean isNew = s(a.get("endTime")).compareTo(now) >= 0;
            if (isNew != "isNew".equals(call.param("typeId"))) continue;
            if (!deptFlow.isEmpty() && !deptFlow.equals(a.get("deptFlow"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(a);
            row.put("operId", registered("stuActivityRegists", "activityFlow", a.get("activityFlow"), call.param("userFlow"))
                    ? "CannelRegiest" : "Regiest");
            rows.add(row);
        }
        List<Map<String, Object>> depts = new ArrayList<>();
        for (Map<String, Object> d : backend.table("depts")) {
            if (deptFlows.contains(s(d.get("deptFlow")))) depts.add(d);
        }
        Map<String, Object> m = Backend.page(call, "datas", rows);
        m.put("depts", depts);
        return m;
    }

    private Object activityRegist(Backend.Call call, boolean join) {
        Map<String, Object> activity = backend.find("stuActivities", "activityFlow", call.param("activityFlow"));
        if (activity == null || user(call) == null) return Backend.fail("活动不存在");
        boolean isRegistered = registered("stuActivityRegists", "activityFlow", call.param("activityFlow"), call.param("userFlow"));
        if (join) {
            if (isRegistered) return Backend.fail("您已报名该活动");
            if (s(activity.get("startTime")).compareTo(now("yyyy-MM-dd HH:mm")) <= 0) return Backend.fail("活动已开始，不能报名");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("activityFlow", activity.get("activityFlow"));
            r.put("userFlow", call.param("userFlow"));
            backend.table("stuActivityRegists").add(r);
        } else {
            if (!isRegistered) return Backend.fail("您未报名该活动");
            for (Map<String, Object> r : backend.where("stuActivityRegists", "activityFlow", activity.get("activityFlow"))) {
                if (call.param("userFlow").equals(r.get("userFlow"))) backend.table("stuActivityRegists").remove(r);
            }
        }
        return Backend.ok();
    }

    // ------------------------------------------------------------------ feedback

    private Object saveOpinion(Backend.Call call) {
        String content = call.param("opinionUserContent").trim();
        if (user(call) == null) return Backend.fail("用户不存在");
        if (content.isEmpty()) return Backend.fail("请输入反馈内容");
        Map<String, Object> opinion;
        if (call.param("trainingOpinionFlow").isEmpty()) {
            opinion = new LinkedHashMap<>();
            opinion.put("trainingOpinionFlow", next("OP"));
            opinion.put("userFlow", call.param("userFlow"));
            opinion.put("opinionReplyContent", "");
            opinion.put("replyTime", "");
            backend.table("stuOpinions").add(opinion);
        } else {
            opinion = own("stuOpinions", "trainingOpinionFlow", call);
            if (opinion == null) return Backend.fail("反馈不存在");
        }
        opinion.put("opinionUserContent", content);
        opinion.put("evaTime", now("yyyy-MM-dd HH:mm"));
        return Backend.ok();
    }

    // ------------------------------------------------------------------ lectures

    private Map<String, Object> lectureRegistOf(Object lectureFlow, String userFlow) {
        for (Map<String, Object> r : backend.where("stuLectureRegists", "lectureFlow", lectureFlow)) {
            if (userFlow.equals(r.get("userFlow"))) return r;
        }
        return null;
    }

    private Map<String, Object> lectureEvalOf(Object lectureFlow, String userFlow) {
        for (Map<String, Object> r : backend.where("stuLectureEvals", "lectureFlow", lectureFlow)) {
            if (userFlow.equals(r.get("userFlow"))) return r;
        }
        return null;
    }

    private Object lectures(Backend.Call call, boolean history) {
        String userFlow = call.param("userFlow");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : sorted(backend.table("stuLectures"), "lectureTrainDate", history)) {
            if (history != s(l.get("lectureTrainDate")).compareTo(today()) < 0) continue;
            Map<String, Object> regist = lectureRegistOf(l.get("lectureFlow"), userFlow);
            boolean signed = regist != null && "Y".equals(regist.get("signed"));
            Map<String, Object> row = new LinkedHashMap<>(l);
            if (history) {
                row.put("operId", !signed ? "" : lectureEvalOf(l.get("lectureFlow"), userFlow) != null ? "ShowLecture" : "Evaluate");
            } else {
                row.put("operId", regist == null ? "" : signed ? "IsSign" : "NoScan");
            }
            rows.add(row);
        }
        return Backend.page(call, "datas", rows);
    }

    private Object lectureRegist(Backend.Call call, boolean regist) {
        Map<String, Object> lecture = backend.find("stuLectures", "lectureFlow", call.param("lectureFlow"));
        if (lecture == null || user(call) == null) return Backend.fail("讲座不存在");
        if (s(lecture.get("lectureTrainDate")).compareTo(today()) < 0) return Backend.fail("讲座已结束");
        Map<String, Object> current = lectureRegistOf(lecture.get("lectureFlow"), call.param("userFlow"));
        Map<String, Object> m;
        if (regist) {
            if (current != null) return Backend.fail("您已报名该讲座");
            current = new LinkedHashMap<>();
            current.put("lectureFlow", lecture.get("lectureFlow"));
            current.put("userFlow", call.param("userFlow"));
            current.put("roleId", call.param("roleId"));
            current.put("signed", "N");
            backend.table("stuLectureRegists").add(current);
            m = Backend.ok();
            m.put("msg", "您已报名《" + lecture.get("lectureContent") + "》，请于" + lecture.get("lectureTrainDate") + " "
                    + lecture.get("lectureStartTime") + "前到" + lecture.get("lectureTrainPlace") + "扫码签到。");
        } else {
            if (current == null) return Backend.fail("您未报名该讲座");
            if ("Y".equals(current.get("signed"))) return Backend.fail("已签到，不能取消报名");
            backend.table("stuLectureRegists").remove(current);
            m = Backend.ok();
            m.put("msg", "已取消报名");
        }
        return m;
    }

    private Object lectureEvaluation(Backend.Call call) {
        Map<String, Object> eval = lectureEvalOf(call.param("lectureFlow"), call.param("userFlow"));
        if (eval == null) return Backend.fail("暂无评价");
        Map<String, Object> m = Backend.ok();
        m.put("evaContent", eval.get("evaContent"));
        m.put("evaScore", eval.get("evaScore"));
        return m;
    }

    private Object saveLectureEvaluation(Backend.Call call) {
        Map<String, Object> regist = lectureRegistOf(call.param("lectureFlow"), call.param("userFlow"));
        if (regist == null || !"Y".equals(regist.get("signed"))) return Backend.fail("未签到的讲座不能评价");
        if (call.param("evaContent").trim().isEmpty()) return Backend.fail("请输入评价内容");
        int score = call.intParam("evaScore", 0);
        if (score < 1 || score > 5) return Backend.fail("请评价打分");
        Map<String, Object> eval = lectureEvalOf(call.param("lectureFlow"), call.param("userFlow"));
        if (eval == null) {
            eval = new LinkedHashMap<>();
            eval.put("lectureFlow", call.param("lectureFlow"));
            eval.put("userFlow", call.param("userFlow"));
            backend.table("stuLectureEvals").add(eval);
        }
        eval.put("evaContent", call.param("evaContent"));
        eval.put("evaScore", String.valueOf(score));
        return Backend.ok();
    }

    /** QR sign-in to a lecture: the code holds the lecture's id. */
    private Object qrCode(Backend.Call call) {
        if (!"lectureSignin".equals(call.param("funcFlow"))) return Backend.fail("无法识别的二维码");
        Map<String, Object> lecture = backend.find("stuLectures", "lectureFlow", call.param("codeInfo"));
        if (lecture == null || user(call) == null) return Backend.fail("无效的二维码");
        if (s(lecture.get("lectureTrainDate")).compareTo(today()) < 0) return Backend.fail("讲座已结束");
        Map<String, Object> regist = lectureRegistOf(lecture.get("lectureFlow"), call.param("userFlow"));
        if (regist == null) {
            regist = new LinkedHashMap<>();
            regist.put("lectureFlow", lecture.get("lectureFlow"));
            regist.put("userFlow", call.param("userFlow"));
            regist.put("roleId", call.param("roleId"));
            backend.table("stuLectureRegists").add(regist);
        }
        regist.put("signed", "Y");
        regist.put("scanTime", call.param("scanTime"));
        return Backend.ok();
    }

    // ------------------------------------------------------------------ skill assessment (OSCE)

    private static boolean inLine(Map<String, Object> q) {
        return "Waiting".equals(q.get("state")) || "AssessIng".equals(q.get("state"));
    }

    private Map<String, Object> queueRow(String userFlow, String stationFlow) {
        for (Map<String, Object> q : backend.where("stuOscaQueue", "userFlow", userFlow)) {
            if (stationFlow == null ? inLine(q) : stationFlow.equals(q.get("stationFlow"))) return q;
        }
        return null;
    }

    /** A room as the user sees it: people in line, and the user's own state there. */
    private Map<String, Object> roomState(Map<String, Object> room, String userFlow) {
        Map<String, Object> row = new LinkedHashMap<>(room);
        int people = 0, ahead = 0;
        Map<String, Object> mine = null;
        for (Map<String, Object> q : backend.where("stuOscaQueue", "roomRecordFlow", room.get("roomRecordFlow"))) {
            if (!inLine(q)) continue;
            people++;
            if (userFlow.equals(q.get("userFlow"))) mine = q;
            else if (mine == null) ahead++;
        }
        Map<String, Object> station = queueRow(userFlow, s(room.get("stationFlow")));
        Map<String, Object> elsewhere = queueRow(userFlow, null);
        String canClick = "Y", status = "StayAssessment", showBtn = "Y";
        if (station != null && "Assessment".equals(station.get("state"))) {
            canClick = "N";
            status = "Assessment";
            showBtn = "N";
        } else if (mine != null) {
            canClick = "AssessIng".equals(mine.get("state")) ? "N" : "Y";
            status = s(mine.get("state"));
            showBtn = "N";
        } else if (elsewhere != null) {
            canClick = "N";
        }
        row.put("peopleCount", String.valueOf(people));
        row.put("waitingCount", String.valueOf(mine == null ? people : ahead));
        row.put("canClick", canClick);
        row.put("examStatusId", status);
        row.put("showBtn", showBtn);
        return row;
    }

    private Object osca(Backend.Call call) {
        String userFlow = call.param("userFlow");
        Map<String, Object> exam = backend.find("stuOscaExams", "userFlow", userFlow);
        if (exam == null) return Backend.fail("暂无技能考核安排");
        List<Map<String, Object>> stations = new ArrayList<>();
        for (Map<String, Object> s : backend.where("stuOscaStations", "clinicalFlow", exam.get("clinicalFlow"))) {
            Map<String, Object> row = new LinkedHashMap<>(s);
            List<Map<String, Object>> rooms = backend.where("stuOscaRooms", "stationFlow", s.get("stationFlow"));
            row.put("roomSize", String.valueOf(rooms.size()));
            Map<String, Object> shown = null;
            for (Map<String, Object> room : rooms) {
                Map<String, Object> state = roomState(room, userFlow);
                boolean mine = !"StayAssessment".equals(state.get("examStatusId"));
                if (shown == null || mine || (!"Y".equals(shown.get("mine"))
                        && Integer.parseInt(s(state.get("peopleCount"))) < Integer.parseInt(s(shown.get("peopleCount"))))) {
                    shown = state;
                    shown.put("mine", mine ? "Y" : "N");
                }
            }
            if (shown != null) {
                for (String key : new String[]{"roomRecordFlow", "roomName", "peopleCount", "waitingCount", "canClick", "examStatusId", "showBtn"}) {
                    row.put(key, shown.get(key));
                }
            }
            stations.add(row);
        }
        Map<String, Object> m = Backend.ok();
        m.put("stations", stations);
        return m;
    }

    private Object stationRooms(Backend.Call call) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> room : backend.where("stuOscaRooms", "stationFlow", call.param("stationFlow"))) {
            if (call.param("clinicalFlow").equals(room.get("clinicalFlow"))) rooms.add(roomState(room, call.param("userFlow")));
        }
        Map<String, Object> m = Backend.ok();
        m.put("stations", rooms);
        return m;
    }

    /** Joins (ncount Y) or leaves (ncount N) the queue of an exam room. */
    private Object lineUp(Backend.Call call) {
        Map<String, Object> user = user(call);
        if (user == null || !s(user.get("roleId")).equals(call.param("roleId"))) return Backend.fail("用户角色错误");
        Map<String, Object> room = backend.find("stuOscaRooms", "roomRecordFlow", call.param("roomRecordFlow"));
        if (room == null) return Backend.fail("考场不存在");
        String userFlow = call.param("userFlow");
        if ("Y".equals(call.param("ncount"))) {
            Map<String, Object> station = queueRow(userFlow, s(room.get("stationFlow")));
            if (station != null && "Assessment".equals(station.get("state"))) return Backend.fail("该站已考核完成");
            if (queueRow(userFlow, null) != null) return Backend.fail("您已在排队中，请先取消排队");
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("roomRecordFlow", room.get("roomRecordFlow"));
            q.put("stationFlow", room.get("stationFlow"));
            q.put("userFlow", userFlow);
            q.put("state", "Waiting");
            backend.table("stuOscaQueue").add(q);
        } else if ("N".equals(call.param("ncount"))) {
            Map<String, Object> q = queueRow(userFlow, null);
            if (q == null || !room.get("roomRecordFlow").equals(q.get("roomRecordFlow")) || !"Waiting".equals(q.get("state"))) {
                return Backend.fail("您不在该考场排队");
            }
            backend.table("stuOscaQueue").remove(q);
        } else {
            return Backend.fail("排队参数错误");
        }
        return Backend.ok();
    }

    // ------------------------------------------------------------------ department-exit evaluation

    private String average(String userFlow, Object subDeptFlow, String evalType) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> e : backend.where("stuDeptEvals", "subDeptFlow", subDeptFlow)) {
            if (userFlow.equals(e.get("userFlow")) && evalType.equals(e.get("evalType"))) {
                sum += Double.parseDouble(s(e.get("evalScore")));
                n++;
            }
        }
        return n == 0 ? "" : String.format(Locale.ROOT, "%.1f", sum / n);
    }

    private Object afterDepts(Backend.Call call) {
        String userFlow = call.param("userFlow");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : sorted(backend.where("stuAfterDepts", "userFlow", userFlow), "startDate", true)) {
            Map<String, Object> row = new LinkedHashMap<>(d);
            row.put("teacherScore", average(userFlow, d.get("subDeptFlow"), "Teacher"));
            row.put("deptScore", average(userFlow, d.get("subDeptFlow"), "Dept"));
            rows.add(row);
        }
        return Backend.page(call, "depts", rows);
    }

    private Object showDocEval(Backend.Call call) {
        if (own("stuAfterDepts", "subDeptFlow", call) == null) return Backend.fail("轮转科室不存在");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : backend.where("stuEvalItems", "evalType", call.param("evalType"))) {
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("evalScore", "");
            for (Map<String, Object> e : backend.where("stuDeptEvals", "targetFlow", item.get("targetFlow"))) {
                if (call.param("userFlow").equals(e.get("userFlow")) && call.param("subDeptFlow").equals(e.get("subDeptFlow"))) {
                    row.put("evalScore", e.get("evalScore"));
                }
            }
            items.add(row);
        }
        Map<String, Object> m = Backend.ok();
        m.put("datas", items);
        return m;
    }

    private Object saveEvalInfo(Backend.Call call) {
        if (own("stuAfterDepts", "subDeptFlow", call) == null) return Backend.fail("轮转科室不存在");
        List<Map<String, Object>> evals = Backend.GSON.fromJson(call.param("evals"),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (evals == null || evals.isEmpty()) return Backend.fail("评分不完整");
        for (Map<String, Object> e : evals) {
            if (backend.find("stuEvalItems", "targetFlow", e.get("targetFlow")) == null) return Backend.fail("评价项目不存在");
            int score = (int) Double.parseDouble(s(e.get("evalScore")).isEmpty() ? "0" : s(e.get("evalScore")));
            if (score < 1 || score > 5) return Backend.fail("评分不完整");
        }
        for (Map<String, Object> e : evals) {
            Map<String, Object> row = null;
            for (Map<String, Object> old : backend.where("stuDeptEvals", "targetFlow", e.get("targetFlow"))) {
                if (call.param("userFlow").equals(old.get("userFlow")) && call.param("subDeptFlow").equals(old.get("subDeptFlow"))) row = old;
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("userFlow", call.param("userFlow"));
                row.put("subDeptFlow", call.param("subDeptFlow"));
                row.put("evalType", call.param("evalType"));
                row.put("targetFlow", e.get("targetFlow"));
                backend.table("stuDeptEvals").add(row);
            }
            row.put("evalScore", String.valueOf((int) Double.parseDouble(s(e.get("evalScore")))));
        }
        return Backend.ok();
    }
}
