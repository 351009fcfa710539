/*
 * Stand-in for the training backend's account and home paths, part of the Backend replacement: log in
 * (password checked), the user centre, notices (住培指南) with their pages, the user's messages and
 * their read state, password change, phone verification and forgotten password by a verification
 * code (the SMS service is a stand-in too: the code is kept in the table "verifyCodes" and printed on
 * the server's console), and the student's online tests and graduation page. Seeded from
 * data/users.json and data/core.json. Not the real server.
 */
package stubs.server;

import static stubs.server.Backend.s;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CoreApi implements Backend.Api {
    /** User fields that are not part of the userInfo the app keeps. */
    private static final String[] PRIVATE_FIELDS = {"userPasswd", "roles", "ckts", "ckDate", "userCode"};

    private final Random random = new Random();
    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("/login", this::login);
        backend.route("/userCenter", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return Backend.fail("用户不存在");
            Map<String, Object> m = Backend.ok();
            m.put("userInfo", userInfo(user));
            return m;
        });
        backend.route("/changePass", this::changePass);
        // notices and messages
        backend.route("/getZhupeiNotices", call -> Backend.page(call, "datas", notices(call.param("roleId"))));
        backend.route("/zpNoticeDetail", this::noticeDetail);
        backend.route("/resErrorNotices", call -> Backend.page(call, "datas",
                newestFirst(backend.where("errorNotices", "userFlow", call.param("userFlow")), "noticeTime")));
        backend.route("/saveReadNotice", call -> {
            Map<String, Object> notice = message(call.param("userFlow"), call.param("recordFlow"));
            if (notice == null) return Backend.fail("消息不存在");
            notice.put("statusId", "IsRead");
            return Backend.ok();
        });
        // tests and graduation
        backend.route("/toGraduationTest", call -> joinTest(call, "graduation", null, null));
        backend.route("/joinExam", call -> joinTest(call, "exit", "isCkk", "true"));
        backend.route("/toYearTest", call -> joinTest(call, "year", "isNdks", "Y"));
        backend.route("/showCertificate", this::certificate);
        // phone verification and forgotten password
        backend.route("/authenVerifyCode", call -> {
            if (user(call) == null) return Backend.fail("用户不存在");
            return sendCode(call.param("userPhone"));
        });
        backend.route("/authenPhone", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return Backend.fail("用户不存在");
            String error = takeCode(call, true);
            if (error != null) return Backend.fail(error);
            user.put("userPhone", call.param("userPhone"));
            user.put("isVerify", "Y");
            return Backend.ok();
        });
        backend.route("/checkPhoneIsVerify", call -> {
            String error = checkAccountPhone(call);
            return error != null ? Backend.fail(error) : sendCode(call.param("userPhone"));
        });
        backend.route("/checkVerifyCode", call -> {
            String error = checkAccountPhone(call);
            if (error == null) error = takeCode(call, false);
            return error != null ? Backend.fail(error) : Backend.ok();
        });
        backend.route("/passwdNew", this::passwdNew);
    }

    private Map<String, Object> user(Backend.Call call) {
        return backend.find("users", "userFlow", call.param("userFlow"));
    }

    private Map<String, Object> userInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        for (String f : PRIVATE_FIELDS) info.remove(f);
        return info;
    }

    // ------------------------------------------------------------------ log in and account

    private Object login(Backend.Call call) {
        if (call.param("userCode").trim().isEmpty()) return Backend.fail("请输入用户名");
        Map<String, Object> user = backend.find("users", "userCode", call.param("userCode").trim());
        if (user == null) return Backend.fail("用户名不存在");
        if (!s(user.get("userPasswd")).equals(call.param("userPasswd"))) return Backend.fail("密码错误");
        String userFlow = s(user.get("userFlow"));
        Map<String, Object> m = Backend.ok();
        m.put("userInfo", userInfo(user));
        m.put("roles", user.get("roles"));
        m.put("ckts", user.get("ckts"));
        m.put("ckDate", user.get("ckDate"));
        boolean unread = false;
        for (Map<String, Object> n : backend.where("errorNotices", "userFlow", userFlow)) {
            unread |= "NoRead".equals(n.get("statusId"));
        }
        m.put("hasNotReadInfo", unread ? "Y" : "N");
        List<Map<String, Object>> depts = new ArrayList<>();
        for (Map<String, Object> d : backend.where("headUserDepts", "userFlow", userFlow)) {
            depts.add(dept(d.get("deptFlow"), d.get("deptName")));
        }
        if (depts.isEmpty() && !s(user.get("deptFlow")).isEmpty()) {
            depts.add(dept(user.get("deptFlow"), user.get("deptName")));
        }
        m.put("depts", depts);
        return m;
    }

    private static Map<String, Object> dept(Object deptFlow, Object deptName) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("deptFlow", deptFlow);
        d.put("deptName", deptName);
        return d;
    }

    private Object changePass(Backend.Call call) {
        Map<String, Object> user = user(call);
        if (user == null) return Backend.fail("用户不存在");
        if (!s(user.get("userPasswd")).equals(call.param("userPasswd"))) return Backend.fail("原密码错误");
        String error = newPassword(call);
        if (error != null) return Backend.fail(error);
        user.put("userPasswd", call.param("newUserPasswd"));
        return Backend.ok();
    }

    private static String newPassword(Backend.Call call) {
        if (call.param("newUserPasswd").isEmpty()) return "新密码不能为空";
        if (!call.param("newUserPasswd").equals(call.param("reNewUserPasswd"))) return "两次输入的新密码不一致";
        return null;
    }

    // ------------------------------------------------------------------ notices and messages

    private List<Map<String, Object>> notices(String roleId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> n : backend.table("notices")) {
            if (roleId.isEmpty() || ("," + s(n.get("roleIds")) + ",").contains("," + roleId + ",")) rows.add(n);
        }
        return newestFirst(rows, "createTime");
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get(field))).reversed());
        return sorted;
    }

    private Object noticeDetail(Backend.Call call) {
        Map<String, Object> notice = backend.find("notices", "recordFlow", call.param("recordFlow"));
        if (notice == null) return Backend.fail("公告不存在");
        Map<String, Object> m = Backend.ok();
        m.put("androidDetailUrl", page(notice.get("recordFlow") + ".html", s(notice.get("resNoticeTitle")),
                "<p>" + s(notice.get("createTime")) + "</p><p>" + s(notice.get("content")) + "</p>"));
        return m;
    }

    private Map<String, Object> message(String userFlow, String recordFlow) {
        for (Map<String, Object> n : backend.where("errorNotices", "recordFlow", recordFlow)) {
            if (userFlow.equals(n.get("userFlow"))) return n;
        }
        return null;
    }

    /** Keeps an HTML page built from the data and gives its address. */
    private String page(String name, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
        return backend.keepUpload(name, html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ tests and graduation

    /**
     * The page of a test of the kind (graduation, exit, year) with its questions, for a student whose
     * flag field (if any) has the value that allows the test.
     */
    private Object joinTest(Backend.Call call, String kind, String flag, String allowed) {
        Map<String, Object> user = user(call);
        if (user == null) return Backend.fail("用户不存在");
        if (!"Student".equals(call.param("roleId")) || (flag != null && !allowed.equals(s(user.get(flag))))) {
            return Backend.fail("暂无可参加的考试");
        }
        StringBuilder body = new StringBuilder("<p>考生：" + s(user.get("userName")) + "</p><ol>");
        String title = "";
        for (Map<String, Object> q : backend.where("testQuestions", "kind", kind)) {
            title = s(q.get("testName"));
            body.append("<li>").append(s(q.get("question"))).append("</li>");
        }
        Map<String, Object> m = Backend.ok();
        m.put("testUrl", page("test_" + kind + ".html", title, body.append("</ol>").toString()));
        return m;
    }

    private Object certificate(Backend.Call call) {
        Map<String, Object> user = user(call);
        if (user == null) return Backend.fail("用户不存在");
        Map<String, Object> g = backend.find("graduations", "userFlow", user.get("userFlow"));
        String body = "<p>" + s(user.get("userName")) + "　" + s(user.get("orgName")) + "　" + s(user.get("trainingSpeName"))
                + "　" + s(user.get("sessionNumber")) + "级</p>" + (g == null ? "<p>暂无结业信息</p>"
                : "<p>理论考核：" + s(g.get("theoryScore")) + "</p><p>技能考核：" + s(g.get("skillScore"))
                + "</p><p>结业结果：" + s(g.get("result")) + "</p><p>证书编号：" + s(g.get("certificateNo")) + "</p>");
        Map<String, Object> m = Backend.ok();
        m.put("androidDetailUrl", page("certificate.html", "结业查询", body));
        return m;
    }

    // ------------------------------------------------------------------ verification codes

    private Object sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return Backend.fail("手机号格式不正确");
        backend.table("verifyCodes").removeAll(backend.where("verifyCodes", "userPhone", phone));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userPhone", phone);
        row.put("verifyCode", String.format("%06d", random.nextInt(1000000)));
        backend.table("verifyCodes").add(row);
        System.out.println("[sms] verification code for " + phone + ": " + row.get("verifyCode"));
        return Backend.ok();
    }

    /** Null when the code sent to the phone is the one given (used up when remove is set), else the message. */
    private String takeCode(Backend.Call call, boolean remove) {
        Map<String, Object> row = backend.find("verifyCodes", "userPhone", call.param("userPhone"));
        if (row == null || !s(row.get("verifyCode")).equals(call.param("verifyCode"))) return "验证码错误";
        if (remove) backend.table("verifyCodes").remove(row);
        return null;
    }

    private String checkAccountPhone(Backend.Call call) {
        Map<String, Object> user = backend.find("users", "userCode", call.param("userCode"));
        if (user == null) return "用户名不存在";
        if (!"Y".equals(user.get("isVerify")) || !call.param("userPhone").equals(user.get("userPhone"))) {
            return "手机号与账号不匹配或未验证";
        }
        return null;
    }

    private Object passwdNew(Backend.Call call) {
        String error = checkAccountPhone(call);
        if (error == null) error = newPassword(call);
        if (error == null) error = takeCode(call, true);
        if (error != null) return Backend.fail(error);
        backend.find("users", "userCode", call.param("userCode")).put("userPasswd", call.param("newUserPasswd"));
        return Backend.ok();
    }
}
