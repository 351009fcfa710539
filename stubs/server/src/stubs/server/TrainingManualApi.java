/*
 * Stand-in for the training backend's training-manual (培训手册) paths, part of the Backend replacement:
 * programmes and their standard departments with progress, rotation sections (sub-departments) with
 * head and teacher, department entry education with its documents, the records of diseases, skills,
 * operations, cases and activities, record pictures and exit-summary pictures. Seeded from
 * data/training_manual.json; all per user (userFlow). Not the real server.
 */
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * register must run before any handler, since it keeps the Backend that every handler reads, and
 * it binds each path to a lambda or method. Handlers take request params, filter the Backend's tm
 * tables by userFlow plus deptFlow, subDeptFlow, cataFlow or dataFlow, and answer with Backend.ok,
 * fail or page maps. Many of them fail when the user has no such department. Progress adds each
 * category's neededNum and its record count capped at neededNum, as an integer percent: 3 of 4 and
 * 2 of 2 give 5*100/6 = 83. New ids join the clock and one shared serial counter.
 */
public class TrainingManualApi implements Backend.Api {
    private static final String[] CATEGORY_TYPES = {"mr", "disease", "skill", "operation", "activity"};
    private static final Map<String, String> TYPE_TITLES = new LinkedHashMap<>();

    static {
        TYPE_TITLES.put("mr", "临床病历");
        TYPE_TITLES.put("disease", "病种");
        TYPE_TITLES.put("skill", "诊疗技能");
        TYPE_TITLES.put("operation", "手术操作");
        TYPE_TITLES.put("activity", "教学活动");
    }

    private Backend backend;
    private int serial;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.route("/rotationList", call -> Backend.page(call, "recruits",
                backend.where("tmRotations", "userFlow", call.param("userFlow"))));
        backend.route("/deptList", this::deptList);
        backend.route("/globalProgress", this::globalProgress);
        backend.route("/subDeptList", call -> {
            if (dept(call) == null) return Backend.fail("科室不存在");
            return Backend.page(call, "depts", subDepts(call.param("userFlow"), call.param("deptFlow")));
        });
        backend.route("/addSubDept", call -> saveSubDept(call, false));
        backend.route("/modSubDept", call -> saveSubDept(call, true));
        backend.route("/deleteSubDept", call -> {
            Map<String, Object> sub = subDept(call.param("userFlow"), call.param("subDeptFlow"));
            if (sub == null) return Backend.fail("轮转科室不存在");
            backend.table("tmSubDepts").remove(sub);
            return Backend.ok();
        });
        backend.route("/subDeptSel", this::subDeptSel);
        backend.route("/subDeptHeadSel", call -> people(call, "Head", "heads", "headFlow", "headName"));
        backend.route("/subDeptTeacherSel", call -> people(call, "Teacher", "teachers", "teacherFlow", "teacherName"));
        backend.route("/inProcessInfoList", this::inProcessInfoList);
        backend.route("/inProcessInfo", this::inProcessInfo);
        backend.route("/categoryProgress", this::categoryProgress);
        backend.route("/dataList", this::dataList);
        backend.route("/inputList", call -> form(call, null));
        backend.route("/viewData", call -> {
            Map<String, Object> record = record(call);
            return record == null ? Backend.fail("数据不存在") : form(call, record);
        });
        backend.route("/addData", call -> saveData(call, null));
        backend.route("/modData", call -> {
            Map<String, Object> record = record(call);
            if (record == null) return Backend.fail("数据不存在");
            if (locked(record)) return Backend.fail("该数据已审核，不能修改");
            return saveData(call, record);
        });
        backend.route("/delData", call -> {
            Map<String, Object> record = record(call);
            if (record == null) return Backend.fail("数据不存在");
            if (locked(record)) return Backend.fail("该数据不能删除");
            backend.table("tmRecords").remove(record);
            return Backend.ok();
        });
        backend.route("/addCaseImage", call -> {
            Map<String, Object> image = keepImage(call);
            if (image == null) return Backend.fail("请选择图片");
            Map<String, Object> m = Backend.ok();
            m.putAll(image);
            return m;
        });
        backend.route("/viewImage", call -> {
            if (dept(call) == null) return Backend.fail("科室不存在");
            Map<String, Object> m = Backend.ok();
            m.put("images", exitImages(call.param("userFlow"), call.param("deptFlow")));
            return m;
        });
        backend.route("/addImage", call -> {
            if (dept(call) == null) return Backend.fail("科室不存在");
            Map<String, Object> image = keepImage(call);
            if (image == null) return Backend.fail("请选择图片");
            image.put("userFlow", call.param("userFlow"));
            image.put("deptFlow", call.param("deptFlow"));
            backend.table("tmExitImages").add(image);
            return Backend.ok();
        });
        backend.route("/deleteImage", call -> {
            for (Map<String, Object> image : exitImages(call.param("userFlow"), call.param("deptFlow"))) {
                if (call.param("imageFlow").equals(image.get("imageFlow"))) {
                    backend.table("tmExitImages").remove(image);
                    return Backend.ok();
                }
            }
            return Backend.fail("图片不存在");
        });
    }

    // ---- programmes and departments

    /** The user's standard department, from the params userFlow and deptFlow. */
    private Map<String, Object> dept(Backend.Call call) {
        for (Map<String, Object> d : backend.where("tmDepts", "deptFlow", call.param("deptFlow"))) {
            if (call.param("userFlow").equals(d.get("userFlow"))) return d;
        }
        return null;
    }

    private Object deptList(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : backend.where("tmDepts", "userFlow", call.param("userFlow"))) {
            if (!call.param("rotationFlow").equals(d.get("rotationFlow"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(d);
            String user = call.param("userFlow"), deptFlow = (String) d.get("deptFlow");
            row.put("realMonth", String.valueOf(rotationDays(user, deptFlow)));
            int needed = 0, done = 0;
            for (String type : CATEGORY_TYPES) {
                int[] p = progress(user, deptFlow, type);
                needed += p[0];
                done += p[1];
            }
            row.put("progress", String.valueOf(needed == 0 ? 0 : done * 100 / needed));
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare(number(a.get("order")), number(b.get("order"))));
        return Backend.page(call, "depts", rows);
    }

    /** Days spent in the department's rotation sections, both ends counted. */
    private long rotationDays(String user, String deptFlow) {
        long days = 0;
        for (Map<String, Object> sub : subDepts(user, deptFlow)) {
            try {
                long from = day((String) sub.get("startDate")), to = day((String) sub.get("endDate"));
                if (to >= from) days += to - from + 1;
            } catch (ParseException | NullPointerException ignored) {
                // a section without dates counts no days
            }
        }
        return days;
    }

    private static long day(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 86400000L;
    }

    /** {required, finished (up to required)} over the department's categories of the type. */
    private int[] progress(String user, String deptFlow, String type) {
        int needed = 0, done = 0;
        for (Map<String, Object> cata : categories(deptFlow, type)) {
            int n = (int) number(cata.get("neededNum"));
            needed += n;
            done += Math.min(n, records(user, (String) cata.get("cataFlow")).size());
        }
        return new int[]{needed, done};
    }

    private Object globalProgress(Backend.Call call) {
        Map<String, Object> dept = dept(call);
        if (dept == null) return Backend.fail("科室不存在");
        String user = call.param("userFlow"), deptFlow = call.param("deptFlow");
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(progressRow(dept, "enterSubDept", "轮转科室", "", ""));
        rows.add(progressRow(dept, "inProcessInfoList", "入科教育", "", ""));
        for (String type : CATEGORY_TYPES) {
            if (categories(deptFlow, type).isEmpty()) continue;
            int[] p = progress(user, deptFlow, type);
            String label = "activity".equals(type) ? "已参加" + p[1] + "次，要求" + p[0] + "次" : "";
            rows.add(progressRow(dept, type, TYPE_TITLES.get(type), String.valueOf(p[0] == 0 ? 0 : p[1] * 100 / p[0]), label));
        }
        rows.add(progressRow(dept, "evaluationCkk", "出科考核", "", ""));
        rows.add(progressRow(dept, "uploadExitForm", "出科总结", "",
                "已上传" + exitImages(user, deptFlow).size() + "张"));
        Map<String, Object> m = Backend.ok();
        for (String flag : new String[]{"uploadFlag", "ckkhbFlag", "evalFlag", "addActivity"}) m.put(flag, dept.get(flag));
        m.put("progresses", rows);
        return m;
    }

    private static Map<String, Object> progressRow(Map<String, Object> dept, String type, String title, String progress, String label) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dataType", type);
        row.put("title", title);
        row.put("progress", progress);
        row.put("label", label);
        row.put("canAdd", dept.get("canAdd"));
        return row;
    }

    // ---- rotation sections (sub-departments)

    private List<Map<String, Object>> subDepts(String user, String deptFlow) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sub : backend.where("tmSubDepts", "userFlow", user)) {
            if (deptFlow.equals(sub.get("deptFlow"))) out.add(sub);
        }
        return out;
    }

    private Map<String, Object> subDept(String user, String subDeptFlow) {
        for (Map<String, Object> sub : backend.where("tmSubDepts", "subDeptFlow", subDeptFlow)) {
            if (user.equals(sub.get("userFlow"))) return sub;
        }
        return null;
    }

    private Object saveSubDept(Backend.Call call, boolean modify) throws ParseException {
        if (dept(call) == null) return Backend.fail("科室不存在");
        Map<String, Object> sub = modify ? subDept(call.param("userFlow"), call.param("subDeptFlow")) : new LinkedHashMap<>();
        if (sub == null) return Backend.fail("轮转科室不存在");
        Map<String, Object> sysDept = backend.find("depts", "deptFlow", call.param("sysDeptFlow"));
        Map<String, Object> head = backend.find("users", "userFlow", call.param("headFlow"));
        Map<String, Object> teacher = backend.find("users", "userFlow", call.param("teacherFlow"));
        if (sysDept == null) return Backend.fail("请选择科室");
        if (call.param("startDate").isEmpty() || call.param("endDate").isEmpty()) return Backend.fail("请选择轮转时间");
        if (day(call.param("startDate")) > day(call.param("endDate"))) return Backend.fail("开始时间不能晚于结束时间");
        if (head == null || !hasRole(head, "Head")) return Backend.fail("请选择科主任");
        if (teacher == null || !hasRole(teacher, "Teacher")) return Backend.fail("请选择带教");
        if (!modify) {
            sub.put("subDeptFlow", "SUB-" + System.currentTimeMillis() + "-" + (++serial));
            sub.put("userFlow", call.param("userFlow"));
            sub.put("deptFlow", call.param("deptFlow"));
        }
        sub.put("subDeptName", sysDept.get("deptName"));
        sub.put("sysDeptFlow", call.param("sysDeptFlow"));
        sub.put("headFlow", call.param("headFlow"));
        sub.put("headName", head.get("userName"));
        sub.put("teacherFlow", call.param("teacherFlow"));
        sub.put("teacherName", teacher.get("userName"));
        sub.put("startDate", call.param("startDate"));
        sub.put("endDate", call.param("endDate"));
        sub.put("schMonth", call.param("schMonth"));
        if (!modify) backend.table("tmSubDepts").add(sub);
        return Backend.ok();
    }

    private Object subDeptSel(Backend.Call call) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : new ArrayList<>(backend.table("depts"))) {
            String name = String.valueOf(d.get("deptName"));
            if (!name.contains(call.param("searchStr"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sysDeptFlow", d.get("deptFlow"));
            row.put("sysDeptName", name);
            rows.add(row);
        }
        return Backend.page(call, "depts", rows);
    }

    /** The users of the chosen hospital department holding the role, as picker rows. */
    private Object people(Backend.Call call, String role, String key, String flowKey, String nameKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : backend.where("users", "deptFlow", call.param("sysDeptFlow"))) {
            String name = String.valueOf(u.get("userName"));
            if (!hasRole(u, role) || !name.contains(call.param("searchStr"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(flowKey, u.get("userFlow"));
            row.put(nameKey, name);
            rows.add(row);
        }
        return Backend.page(call, key, rows);
    }

    private static boolean hasRole(Map<String, Object> user, String role) {
        if (role.equals(user.get("roleId"))) return true;
        Object roles = user.get("roles");
        if (roles instanceof Collection) {
            for (Object r : (Collection<?>) roles) {
                if (r instanceof Map && role.equals(((Map<?, ?>) r).get("roleId"))) return true;
            }
        }
        return false;
    }

    // ---- entry education

    private Object inProcessInfoList(Backend.Call call) {
        if (dept(call) == null) return Backend.fail("科室不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sub : subDepts(call.param("userFlow"), call.param("deptFlow"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("schDeptFlow", sub.get("subDeptFlow"));
            row.put("schDeptName", sub.get("subDeptName"));
            row.put("schStartDate", sub.get("startDate"));
            row.put("schEndDate", sub.get("endDate"));
            row.put("teacherName", sub.get("teacherName"));
            row.put("headName", sub.get("headName"));
            row.put("canShowInfo", backend.find("tmEducation", "deptFlow", sub.get("sysDeptFlow")) == null ? "N" : "Y");
            rows.add(row);
        }
        return Backend.page(call, "depts", rows);
    }

    private Object inProcessInfo(Backend.Call call) {
        String sysDeptFlow = call.param("deptFlow");
        if (!call.param("schDeptFlow").isEmpty()) {
            Map<String, Object> sub = subDept(call.param("userFlow"), call.param("schDeptFlow"));
            if (sub == null) return Backend.fail("轮转科室不存在");
            sysDeptFlow = (String) sub.get("sysDeptFlow");
        }
        Map<String, Object> education = backend.find("tmEducation", "deptFlow", sysDeptFlow);
        if (education == null) return Backend.fail("科室暂未添加入科教育信息");
        Map<String, Object> info = new LinkedHashMap<>(education);
        info.remove("deptFlow");
        List<Map<String, Object>> files = new ArrayList<>();
        for (Object o : (List<?>) education.get("files")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> doc = (Map<String, Object>) o;
            // each document is served as a file once, at the URL the app downloads
            if (doc.get("filePath") == null) {
                doc.put("filePath", backend.keepUpload(String.valueOf(doc.get("fileName")),
                        String.valueOf(doc.get("text")).getBytes(StandardCharsets.UTF_8)));
            }
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("fileName", doc.get("fileName"));
            file.put("filePath", doc.get("filePath"));
            files.add(file);
        }
        info.put("files", files);
        Map<String, Object> m = Backend.ok();
        m.put("info", info);
        return m;
    }

    // ---- records by category

    private List<Map<String, Object>> categories(String deptFlow, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : backend.where("tmCategories", "deptFlow", deptFlow)) {
            if (type.equals(c.get("dataType"))) out.add(c);
        }
        return out;
    }

    private List<Map<String, Object>> records(String user, String cataFlow) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : backend.where("tmRecords", "cataFlow", cataFlow)) {
            if (user.equals(r.get("userFlow"))) out.add(r);
        }
        return out;
    }

    /** The user's record named by the params dataFlow, deptFlow and dataType. */
    private Map<String, Object> record(Backend.Call call) {
        for (Map<String, Object> r : backend.where("tmRecords", "dataFlow", call.param("dataFlow"))) {
            if (call.param("userFlow").equals(r.get("userFlow")) && call.param("deptFlow").equals(r.get("deptFlow"))
                    && call.param("dataType").equals(r.get("dataType"))) return r;
        }
        return null;
    }

    private static boolean locked(Map<String, Object> record) {
        return "Audited".equals(record.get("statusId")) || "Rejected".equals(record.get("statusId"));
    }

    /** The form's inputs of a data type, in order. */
    private List<Map<String, Object>> inputs(String type) {
        List<Map<String, Object>> out = backend.where("tmInputs", "dataType", type);
        out.sort((a, b) -> Double.compare(number(a.get("order")), number(b.get("order"))));
        return out;
    }

    private Object categoryProgress(Backend.Call call) {
        if (dept(call) == null) return Backend.fail("科室不存在");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : categories(call.param("deptFlow"), call.param("dataType"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("title", c.get("title"));
            row.put("cataFlow", c.get("cataFlow"));
            row.put("neededNum", String.valueOf((int) number(c.get("neededNum"))));
            row.put("finishedNum", String.valueOf(records(call.param("userFlow"), (String) c.get("cataFlow")).size()));
            rows.add(row);
        }
        return Backend.page(call, "catagories", rows);
    }

    private Object dataList(Backend.Call call) {
        if (dept(call) == null) return Backend.fail("科室不存在");
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Map<String, Object> input : inputs(call.param("dataType"))) {
            if (input.get("head") == null) continue;
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("headId", input.get("inputId"));
            head.put("label", input.get("label"));
            heads.add(head);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : records(call.param("userFlow"), call.param("cataFlow"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dataFlow", r.get("dataFlow"));
            row.put("statusId", r.get("statusId"));
            Map<?, ?> values = (Map<?, ?>) r.get("values");
            for (Map<String, Object> input : inputs(call.param("dataType"))) {
                if (input.get("head") != null) row.put((String) input.get("inputId"), shown(input, values.get(input.get("inputId"))));
            }
            rows.add(row);
        }
        Map<String, Object> m = Backend.page(call, "datas", rows);
        m.put("head", heads);
        return m;
    }

    /** A value as a list shows it: a select's option description, anything else as saved. */
    private static Object shown(Map<String, Object> input, Object value) {
        if (input.get("options") instanceof List) {
            for (Object o : (List<?>) input.get("options")) {
                Map<?, ?> option = (Map<?, ?>) o;
                if (String.valueOf(option.get("optionId")).equals(String.valueOf(value))) return option.get("optionDesc");
            }
        }
        return value;
    }

    /** The form of the data type; with a record, its values and its pictures on the picture inputs. */
    private Object form(Backend.Call call, Map<String, Object> record) {
        if (dept(call) == null) return Backend.fail("科室不存在");
        List<Map<String, Object>> inputs = new ArrayList<>();
        List<Map<String, Object>> values = new ArrayList<>();
        for (Map<String, Object> input : inputs(call.param("dataType"))) {
            Map<String, Object> copy = new LinkedHashMap<>(input);
            copy.remove("dataType");
            copy.remove("order");
            copy.remove("head");
            if (record != null) {
                if ("imageList".equals(input.get("inputType"))) copy.put("images", record.get("images"));
                Object value = ((Map<?, ?>) record.get("values")).get(input.get("inputId"));
                if (value != null) {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("inputId", input.get("inputId"));
                    v.put("value", value);
                    values.add(v);
                }
            }
            inputs.add(copy);
        }
        Map<String, Object> m = Backend.ok();
        m.put("inputs", inputs);
        m.put("values", values);
        return m;
    }

    private Object saveData(Backend.Call call, Map<String, Object> record) {
        boolean known = false;
        for (Map<String, Object> c : categories(call.param("deptFlow"), call.param("dataType"))) {
            known |= call.param("cataFlow").equals(c.get("cataFlow"));
        }
        if (dept(call) == null || !known) return Backend.fail("科室或类别不存在");
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map<String, Object> input : inputs(call.param("dataType"))) {
            String id = (String) input.get("inputId");
            if ("title".equals(input.get("inputType")) || "imageList".equals(input.get("inputType"))) continue;
            if (Boolean.TRUE.equals(input.get("required")) && call.param(id).isEmpty()) return Backend.fail("请输入" + input.get("label"));
            values.put(id, call.param(id));
        }
        // an empty json: the pictures did not change (a new record has none)
        List<Object> images = call.param("json").isEmpty() ? null
                : Backend.GSON.fromJson(call.param("json"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (record == null) {
            record = new LinkedHashMap<>();
            record.put("dataFlow", "DATA-" + System.currentTimeMillis() + "-" + (++serial));
            record.put("userFlow", call.param("userFlow"));
            record.put("deptFlow", call.param("deptFlow"));
            record.put("dataType", call.param("dataType"));
            record.put("cataFlow", call.param("cataFlow"));
            record.put("statusId", "Submit");
            backend.table("tmRecords").add(record);
        }
        record.put("values", values);
        if (images != null) {
            record.put("images", images);
        } else {
            record.putIfAbsent("images", new ArrayList<>());
        }
        return Backend.ok();
    }

    // ---- pictures

    /** Keeps the Base64 picture of the params uploadFileData/fileName; its image row, or null when none came. */
    private Map<String, Object> keepImage(Backend.Call call) {
        if (call.param("uploadFileData").isEmpty()) return null;
        byte[] data = Base64.getMimeDecoder().decode(call.param("uploadFileData"));
        String url = backend.keepUpload(call.param("fileName").isEmpty() ? "image.jpg" : call.param("fileName"), data);
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("imageFlow", "IMG-" + System.currentTimeMillis() + "-" + (++serial));
        image.put("imageUrl", url);
        image.put("thumbUrl", url);
        return image;
    }

    private List<Map<String, Object>> exitImages(String user, String deptFlow) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> image : backend.where("tmExitImages", "userFlow", user)) {
            if (deptFlow.equals(image.get("deptFlow"))) out.add(image);
        }
        return out;
    }

    private static double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
