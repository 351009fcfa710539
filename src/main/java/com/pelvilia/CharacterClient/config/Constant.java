/*
 * Holds the app's shared fixed values: a debug flag, numeric codes, key names and the literal
 * strings that stand for roles, states and categories, grouped by topic into static nested
 * classes. Nothing here holds logic and nothing is computed, so editing a literal changes its
 * value everywhere it is read, while renaming a constant changes no value.
 */
package com.pelvilia.CharacterClient.config;

public class Constant {

    /**
     * 是否debug
     */
    public static final boolean DEBUG = true;

    /**
     * 后台返回的正确结果码
     */
    public static final int CORRECT_RESULT_ID = 200;

    /**
     * 欢迎页延时delay
     */
    public static final long WELCOME_DELAY_TIME = 3000;

    /**
     * 连续两次按返回键自动退出延时时长
     */
    public static long EXIT_TIME = 1500;

    /**
     * 无用数据
     */
    public static final String INVALID_DATA = "--";

    /**
     * 角色及相关key
     */
    public static final String HEAD = "Head";
    /**
     * Each role value is exact, case-sensitive text: TEACHER through ADMIN are capitalised, while
     * DEPTFLOW, BIAO_JI and USER_FLOW start in lowercase, so "teacher" would not equal TEACHER.
     */
    public static final String TEACHER = "Teacher";
    public static final String STUDENT = "Student";
    public static final String SERETARY = "Seretary";
    public static final String ADMIN = "Admin";
    public static final String DEPTFLOW = "deptFlow";
    public static final String BIAO_JI = "biaoJi";
    public static final String USER_FLOW = "userFlow";

    /**
     * FileProvider授权
     */
    public static final String FILE_PROVIDER_AUTH = "com.pelvilia.jsxyzp.fileprovider";

    //用户信息
    public static final String USERNAME = "username";
    /**
     * These strings are the key names themselves, not user data, so changing a literal, for
     * example "roleId", changes the key under which that value is stored or read.
     */
    public static final String PASSWORD = "password";
    public static final String ROLE_ID = "roleId";
    public static final String UUID = "uuid";


    //跳转
    public static final int RESULT_CODE_FEEDBACK = 2; //意见反馈

    //图片结果码
    public static final int Result_IMG = 222;

    //首次进入标记
    public static final String IS_FIRST = "isFirst";
    /**
     * Written in snake_case, unlike the camelCase IS_FIRST, so the two first-visit keys never hold
     * the same text.
     */
    public static final String IS_FIRST_SCORE_DETAIL = "is_first_score_detail";

    //二维码结果识别
    public static final String QR_CODE_RESULT = "result";
    public static final String QR_CODE_TIME = "time";

    //后台返回常量
    public static final String Y = "Y";
    /**
     * Single uppercase letters; a lowercase "y" or "n" equals neither constant under
     * String.equals.
     */
    public static final String N = "N";

    // 分页参数key
    public static final String PAGESIZE = "pageSize";
    /**
     * Key names for paging, not sizes: PAGESIZE is the text "pageSize", and no default page size
     * or start index is defined here.
     */
    public static final String PAGEINDEX = "pageIndex";

    /**
     * 已读/未读
     */
    public static final String NO_READ = "NoRead";
    /**
     * Read state is kept as one of two mixed-case strings rather than a boolean, so any other text
     * is neither read nor unread.
     */
    public static final String IS_READ = "IsRead";

    //考试状态
    public static class ExamInfoStatue {
        public static final String STAY_ASSESSMENT = "StayAssessment";
        public static final String ASSESSING = "AssessIng";
        public static final String WAITING = "Waiting";
        public static final String ASSESSMENT = "Assessment";
    }


    /**
     * 签到
     */
    public static class Sign {

        public static final String ADDRESS = "address";
    }

    /**
     * 讲座
     */
    public static class Lecture {

        /**
         * THEORY and EXPERIMENT hold Chinese text, unlike the English-style values in the rest of
         * this class, so comparisons need that exact wording.
         */
        public static final String THEORY = "理论";
        public static final String EXPERIMENT = "实验";
        public static final String NoScan = "NoScan";
        /**
         * Holds the same text as Exercise.EVALUATE, so a plain string comparison cannot tell the
         * lecture value from the exercise value.
         */
        public static final String Evaluate = "Evaluate";
        public static final String ShowLecture = "ShowLecture";
        public static final String IS_SIGN_UP = "IsSign";
    }

    /**
     * 练考
     */
    public static class Exercise {
        public static final String REGIEST = "Regiest";
        public static final String CannelRegiest = "CannelRegiest";
        public static final String SHOW_EVALUATE = "ShowEvaluate";
        public static final String EVALUATE = "Evaluate";
    }


    /**
     * 性别
     */
    public static class Sex {

        public static final String MAN = "男";
        public static final String WOMAN = "女";
    }

    /**
     * 推送
     */
    public static class Push {
        //第一次进来推送
        public static final String FIRST_PUSH = "FirstPush";
        //每次推送
        public static final String EVERY_PUSH = "EveryPush";
        /**
         * A package-name string rather than a push key like the two above it.
         */
        public static final String PACKAGE_NAME_IYIKAO = "com.pdxx.nj.iyikao";
    }

    /**
     * Not final, unlike most fields here, so any code can reassign MARK_KEY and MARK_RESULT at run
     * time and readers see the current value.
     */
    public static String MARK_KEY = "mark_key";
    public static String MARK_RESULT = "mark_result";

    public static class AttendanceAuditState {
        /**
         * The states are numeric codes held as strings, so compare with equals on text: the int -1
         * or 0 does not match STATE_REST or STATE_ABSENCE until turned into "-1" or "0".
         */
        public static final String STATE_REST = "-1";//休假
        public static final String STATE_ABSENCE = "0";//缺勤
        public static final String STATE_ATTENDANCE = "1";//出勤
    }
}
