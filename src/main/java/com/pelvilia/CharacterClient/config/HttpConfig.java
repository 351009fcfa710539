/*
 * Collects the server endpoints: one base address, a host name, two int codes and relative paths
 * grouped by user role into nested interfaces, whose fields are implicitly public, static and
 * final. As the AdminUrl note shows, a path appended to BASEURL forms the full request address, so
 * every relative path begins with a slash and BASEURL ends without one. Most groups carry their
 * own prefix, such as /kzr, /admin or /teacher, though StudentUrl paths mostly sit at the top
 * level and TeacherUrl also holds /leave paths. StudentUrl.APP_PUSH_EXAM is the one absolute URL.
 */
package com.pelvilia.CharacterClient.config;

public class HttpConfig {

    /**
     * BaseUrl
     */
    public static String BASEURL = "https://api.training.example/pdapp/res/pelvilia";

    /**
     * Must stay equal to the host inside BASEURL and inside StudentUrl.APP_PUSH_EXAM; moving to
     * another server means editing all three strings together.
     */
    public static final String HOST = "api.training.example";

    /**
     * REQUEST_ADD and RESULT_REFRESH are plain int codes rather than paths; their values 2 and 1
     * differ, so one code never reads as the other.
     */
    public static final int REQUEST_ADD = 2;
    public static final int RESULT_REFRESH = 1;

    //手机号与验证码校验
    public static final String AUTHENVERIFYCODE = "/authenVerifyCode";
    public static final String CHECKVERIFYCODE = "/checkVerifyCode";
    public static final String CHECKPPHONEISVERIFY = "/checkPhoneIsVerify";
    public static final String AUTHENPHONE = "/authenPhone";
    //忘记密码
    public static final String PASSWDNEW = "/passwdNew";

    /**
     * 科主任接口
     */
    public interface HeadUrl {
        //公告详情
        String SYS_NOTICE_DETAIL = "/kzr/sysNoticeDetail";
        //获取系统公告
        String GET_SYS_NOTICE = "/kzr/getSysNotice";

        /**
         * Every HeadUrl path carries the /kzr prefix, so BASEURL plus DEPT_LIST gives
         * .../pelvilia/kzr/deptList; several names here also appear in StudentUrl or TeacherUrl
         * with another prefix, so refer to them through their interface.
         */
        String DEPT_LIST = "/kzr/deptList";
        //学员列表查询
        String STUDENT_LIST = "/kzr/studentList";
        String ADDACTIVITY = "/kzr/addActivity";
        String ADDACTIVITYIMAGE = "/kzr/addActivityImage";
        /**
         * Same name as StudentUrl.INPROCESSINFO but a different path: this one is
         * /kzr/inProcessInfo, while the student one is /inProcessInfo.
         */
        String INPROCESSINFO = "/kzr/inProcessInfo";
        //评分详情
        String GRADE_DETAIL = "/kzr/gradeDetail";
        String ACTIVITYLIST = "/kzr/activityList";
        String ACTIVITYLIST_STU = "/kzr/activityStuList";
        String ACTIVITY_DEL = "/kzr/delActivity";
        String ACTIVITY_EVAL = "/kzr/activityEval";
        String DEPT_GRADE_LIST = "/kzr/deptGradeList";
        String SAVE_ACTIVITY = "/kzr/saveActivity";
        String DELETEACTIVITYIMAGE = "/kzr/deleteActivityImage";
        String ACTIVITY_EVAL_LIST = "/kzr/activityEvalList";
        String TEACHER_GRADE_LIST = "/kzr/teacherGradeList";
        String DEPT_TEACHER_USERS = "/kzr/deptTeacherUsers";
        String SHOWACTIVITY = "/kzr/showActivity";
        String VIEWACTIVITYIMAGE = "/kzr/viewActivityImage";
        String AFTER_USER_LIST = "/kzr/afterUserList";
        String AFTER_AUDIT_LIST = "/kzr/afterAuditList";
        String DEPT_GRADE = "/kzr/deptGrade";
        String DEPT_USERS = "/kzr/deptUsers";

        String ATTENDLIST = "/kzr/attendList";
        //Mini-CEX
        String MINI_CEX = "/kzr/mini_cex";

        //月考核查看
        String SHOW_MONTH_EVAL = "/kzr/showMonthEval";

        /**
         * The path keeps the uppercase segment "DOPS"; URL paths are compared case-sensitively, so
         * it must not be lowercased.
         */
        String DOPS = "/kzr/DOPS";

        /**
         * Ends in saveRegistryForm like TeacherUrl.SAVE_REGISTRY_FORM and TeacherUrl.SUBMIT, but
         * under /kzr instead of /teacher, so the three are distinct addresses.
         */
        String KZR_SUBMIT = "/kzr/saveRegistryForm";

        String INDEX = "/kzr/index";
        String USER_LIST = "/kzr/userList";
        String EVAL_STUDENT_LIST = "/kzr/evalStudentList";

        String KZR_CKFORM = "/kzr/afterEvaluation";
        String EFFECTIVE_RESULT = "/kzr/effectiveResult";
        //查看图片
        String VIEW_IMAGE = "/kzr/viewImage";
        String RESMANAGE = "/kzr/resManage";
        //科主任记录详情
        String RES_REC_DETAIL = "/kzr/resRecDeatil";
        //科主任记录列表
        String RES_REC_LIST = "/kzr/resRecList";
        //科主任用户接口
        String DEPT_TEACHER_DOC_LIST = "/kzr/deptTeacherDocList";
        //配置功能列表接口
        String FUNC_LIST = "/kzr/funcList";


    }

    /**
     * 学员接口
     */
    public interface StudentUrl {

        /**
         * Unlike the other entries, this is a complete URL whose path sits under /pdapp/res rather
         * than the /pdapp/res/pelvilia base. It must be used as is and never prefixed with BASEURL.
         */
        String APP_PUSH_EXAM = "https://api.training.example/pdapp/res/appPushExam/getCfg";


        //登录
        String LOGIN = "/login";
        //版本更新
        String VERSION = "/version";
        //用户中心
        String USER_CENTER = "/userCenter";
        //意见反馈
        String FEEDBACK = "/suggestions";
        //修改密码
        String MODEIFYPWD = "/changePass";
        /**
         * 住培
         */
        //消息公告URL
        String NOTICES = "/getZhupeiNotices";
        //异常通知列表
        String RES_ERROR_NOTICES = "/resErrorNotices";
        //公告详情
        String NOTICES_DETAILS = "/zpNoticeDetail";
        //保存已读公告
        String SAVE_READ_NOTICE = "/saveReadNotice";
        //理论考试
        String YEARTEST = "/theoreticalExam";

        //结业考试
        String JOIN_GRADUATION = "/toGraduationTest";

        /**
         * TOYEARTEST is /toYearTest, while YEARTEST above is /theoreticalExam; the similar names
         * point at different endpoints.
         */
        String TOYEARTEST = "/toYearTest";

        //参加考试
        String JOIN_EXAM = "/joinExam";

        //出科考核
        String OSCA = "/osca";
        //日志录入列表
        String INPUTLIST = "/inputList";
        //轮转列表
        String ROTATIONLIST = "/rotationList";
        /**
         * These paths have no role prefix, so joined to BASEURL they sit directly under /pelvilia,
         * for example .../pelvilia/modSubDept.
         */
        String MODSUBDEPT = "/modSubDept";
        String DELOPINIONS = "/delOpinions";
        String SAVEOPINIONS = "/saveOpinions";
        String CATEGORYPROGRESS = "/categoryProgress";
        String INPROCESSINFO = "/inProcessInfo";
        String SUBDEPTHEADSEL = "/subDeptHeadSel";
        String SUBDEPTSEL = "/subDeptSel";
        String SUBDEPTTEACHERSEL = "/subDeptTeacherSel";

        String GLOBALPROGRESS = "/globalProgress";

        //保存分数
        String SAVEGRADE = "/saveGrade";
        //二维码
        //1、签到扫描二维码
        String SCAN = "/qrCode";
        //H5签到
        String STUDENT_SIGN_IN = "/studentSignIn";
        //排队
        String LINE_UP = "/lineUp";
        //H5签到提交
        String SAVE_SIGN_IN = "/saveSignIn";
        //2、评分扫描二维码
        String EVALUATE = "/evaluate";
        //最新讲座
        String GET_NEW_LECTURES = "/getNewLectures";
        //讲座签到
        String LECTURE_REGIST = "/lectureRegist";
        //讲座取消签到
        String CANCEL_LECTURE_REGIST = "/lectureCannelRegist";
        //讲座测试
        String LECTURE_EXAM = "/lectureExam";
        //历史讲座
        String GET_HISTORY_LECTURES = "/getHistoryLectures";
        //讲座评价
        String SAVE_EVALUATE = "/saveEvaluateNew";
        //保存评价信息
        String SAVE_EVAL_INFO = "/saveEvalInfo";
        //查看评价
        String SHOW_DOC_EVAL = "/showDocEval";
        String ALL_AFTER_DEPT = "/allAfterDept";
        //查看证书
        String SHOW_CERTIFICATE = "/showCertificate";
        //子科室
        String ADDSUBDEPT = "/addSubDept";
        /**
         * The path is /deleteSubDept, not /delSubDept, while ADDSUBDEPT is /addSubDept; names and
         * paths follow no single pattern here, so check each literal.
         */
        String DELSUBDEPT = "/deleteSubDept";
        //子科室列表
        String SUBDEPTLIST = "/subDeptList";
        //科室列表
        String DEPTLIST = "/deptList";
        String VIEWGRADE = "/viewGrade";
        String INPROCESSINFOLIST = "/inProcessInfoList";

        String DELDATA = "/delData";
        String VIEWDATA = "/viewData";


        String ADDDATA = "/addData";
        String MODDATA = "/modData";

        String DATALIST = "/dataList";

        String VIEWERROR = "/viewError";
        String VIEWERRORDETAIL = "/viewErrorDetail";
        /**
         * Top-level /viewImage; HeadUrl.VIEW_IMAGE ends in the same segment but under /kzr, so the
         * two give different full addresses.
         */
        String VIEWIMG = "/viewImage";
        String STATION_ROOMS = "/stationRooms";

        String SCORE_LIST = "/scoreList";

        //图片
        String ADDIMAGE = "/addImage";
        /**
         * ADDIMAGE and DELETEIMAGE are top-level paths, while the leave and appeal image paths
         * below use /student/addImage and /student/delImage, so the add-image endpoints are
         * distinct.
         */
        String DELETEIMAGE = "/deleteImage";

        String ADDCASEIMAGE = "/addCaseImage";

        //日志考核科室列表
        String DOC_SCH_LOG_LIST = "/docSchLogList";
        //日志考核科室季度汇总
        String DOC_SCH_LOG_STATIS = "/docSchLogStatis";
        //保存/提交日志考核
        String SAVE_SCH_LOG = "/saveSchLog";
        //查询日志考核详情
        String SEARCH_SCH_LOG_DETAIL = "/searchSchLogDetail";
        //活动列表
        String FIND_ACTIVITY_LIST = "/findActivityList";
        String GRADE_DEPT_LIST = "/gradeDeptList";

        //活动签到
        String JOIN_ACTIVITY = "/joinActivity";
        //活动取消签到
        String CANCEL_JOIN_ACTIVITY = "/cannelRegiest";

        //学员请假申诉列表
        String SHENMSU_QINGJIA_LIST = "/student/leaveAndAppealList";
        //学员添加请假申诉
        String SHENMSU_QINGJIA_ADD = "/student/addLeaveOrAppeal";
        //请假申诉上传图片
        String SHENMSU_QINGJIA_ADD_IMAGE = "/student/addImage";
        //请假申诉取消上传图片
        String SHENMSU_QINGJIA_DEL_IMAGE = "/student/delImage";
        //请假申诉字典
        String SHENMSU_QINGJIA_DICT = "/student/leaveAndAppealDict";
        //请假申诉详情
        String SHENMSU_QINGJIA_DETAIL = "/student/showLeaveOrAppeal";
        //保存请假申诉
        String SHENMSU_QINGJIA_SAVE = "/student/saveLeaveOrAppeal";
        //撤回
        String SHENMSU_QINGJIA_DETAIL_REVOKE = "/student/revokeLeaveOrAppeal";
        //删除
        String SHENMSU_QINGJIA_DETAIL_DEL = "/student/delLeaveOrAppeal";
        //查看图片
        String VIEWACTIVITYIMAGE = "/student/viewActivityImage";


    }


    /**
     * 管理员
     */
    public interface AdminUrl {
        /**
         * Every admin path starts with /admin, so with BASEURL this gives
         * ".../pelvilia/admin/deptList".
         */
        String ADMINDEPTLIST = "/admin/deptList";
        /**
         * Like ADMINDEPTLIST, each path here starts with /admin, and no two names in this
         * interface share a path.
         */
        String STATISTICALQUERY = "/admin/statisticalQuery";
        String DELAYLIST = "/admin/delayList";
        String RETURNLIST = "/admin/returnList";
        String ERRORSTUIST = "/admin/errorStudentList";
        String SAVESCHERRORNOTICE = "/admin/saveSchErrorNotice";
        String SPECHANGELIST = "/admin/speChangeList";
        String BASECHANGELIST = "/admin/baseChangeList";
        String ORGDOCLIST = "/admin/orgDocList";
        /**
         * /admin/studentList ends in the same segment as HeadUrl.STUDENT_LIST and
         * TeacherUrl.STUDENTSLIST; only the prefix tells the three apart.
         */
        String ADMINSTULIST = "/admin/studentList";
        String DEPTSTUDETAIL = "/admin/deptStuDetail";
        String TRAINING_OPINIONS = "/admin/trainingOpinions";
        String SAVE_OPINION_REPLY = "/admin/saveOpinionReply";
    }

    /**
     * 带教老师信息配置
     */
    public interface TeacherUrl {
        /**
         * Mirrors HeadUrl.RES_REC_LIST and RES_REC_DETAIL under /teacher; the detail segment is
         * resRecDeatil in both, so the two groups stay parallel.
         */
        String RESRECLIST = "/teacher/resRecList";
        String RECDETAIL = "/teacher/resRecDeatil";

        String USERLIST = "/teacher/userList";
        /**
         * AUDITONE maps to /teacher/oneAudit and ALLREVIEW to /teacher/batchAudit, so the constant
         * names do not echo the path words.
         */
        String AUDITONE = "/teacher/oneAudit";
        String ALLREVIEW = "/teacher/batchAudit";

        /**
         * Shares the showMonthEval segment with HeadUrl.SHOW_MONTH_EVAL, under /teacher instead of
         * /kzr.
         */
        String SHOW_MONTH_EVAL = "/teacher/showMonthEval";
        String MONTH_EVAI_LIST = "/teacher/monthEvalList";

        String SAVE_MONTH_EVAL = "/teacher/saveMonthEval";
        String CKFORM = "/teacher/afterEvaluation";
        String ACTIVITY_LIST = "/teacher/activityList";


        //公告详情
        String SYS_NOTICE_DETAIL = "/teacher/sysNoticeDetail";
        String EFFECTIVE_RESULT = "/teacher/effectiveResult";
        String TEACHER_INDEX = "/teacher/index";
        String FIVEDATANOAUDIT = "/teacher/fiveDataNoAudit";
        String SKILL_NO_AUDIT = "/teacher/skillNoAudit";
        //获取公告信息
        String GET_SYS_NOTICE = "/teacher/getSysNotice";
        String SHOWACTIVITY = "/teacher/showActivity";
        String STUDENTSLIST = "/teacher/studentList";
        String ADDACTIVITY = "/teacher/addActivity";
        String SAVE_ACTIVITY = "/teacher/saveActivity";
        String ADDACTIVITYIMAGE = "/teacher/addActivityImage";
        String DELETEACTIVITYIMAGE = "/teacher/deleteActivityImage";
        String VIEWACTIVITYIMAGE = "/teacher/viewActivityImage";
        String MINI_CEX = "/teacher/mini_cex";
        String DOPS = "/teacher/DOPS";
        String ACTIVITY_EVAL = "/teacher/activityEval";
        String ACTIVITY_EVAL_LIST = "/teacher/activityEvalList";
        String SAVE_REGISTRY_FORM = "/teacher/saveRegistryForm";
        /**
         * Holds the same path as SAVE_REGISTRY_FORM, so a change to one must be repeated in the
         * other for them to stay equal.
         */
        String SUBMIT = "/teacher/saveRegistryForm";
        String ACTIVITY_DEL = "/teacher/delActivity";
        /**
         * Shares the activityStuList segment with HeadUrl.ACTIVITYLIST_STU; after it, the leave
         * paths switch to the /leave prefix, so they do not start with /teacher.
         */
        String ACTIVITYLIST_STU = "/teacher/activityStuList";
        //每日考勤列表
        String DAY_ATTEND_LIST = "/teacher/dayAttendList";
        //修改考勤结果
        String MODIFY_ATTENDANCE = "/teacher/modifyAttendance";
        //考勤结果批量审核
        String BATCH_ATTEND_AUDIT = "/teacher/batchAttendAudit";
        //请假审批列表
        String LEAVEAUDITLIST = "/leave/leaveAuditList";
        //请假信息
        String SHOWLEAVE = "/leave/showLeave";
        //请假审批
        String AUDIT_LEAVE = "/leave/auditLeave";

    }
}
