package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Response wrapper. Each entry of datas becomes one collapsible student row in the list.
 */
public class StudentEvaluationEntity extends BaseEntity {
        public List<DatasBean> datas;

        /**
         * Group row for an expandable adapter, with EvalsBean rows as its children. The adapter
         * needs a layout registered for both item types, 0 and 1.
         */
        public static class DatasBean extends AbstractExpandableItem<DatasBean.EvalsBean> implements MultiItemEntity{


            /**
             * evals : [{"statusId":"y.EvalStatus.01","endTime":"最后提交时间","startTime":"提交范围开始时间（带进来的值 给日历选择开始使用，设置最小范围）","processFlow":"过程主键","evalMonth":"评价月份","recordFlow":"轮转医生记录主键","statusName":"该类只需传statusId 不需要传statusName","doctorFlow":"医生主键"}]
             * docFlow : 学员主键
             * userHeadImg : 头像
             * sessionNumber : sessionNumber
             * processFlow : 过程主键
             * deptName : 科室名称
             * orgFlow : 机构主键
             * orgName : 带教老师机构名称
             * recordFlow : 轮转医生记录主键
             * resultFlow : 细则主键
             * schDeptName : 排班科室名称
             * currDate : 当前日期 类型是2017-12-21，时间指当前服务器时间（带进来的值 用来区分是否在排班开始和结束之间）
             * schResultFlow : 排班结果主键
             * schType : 排班类型
             * teacherUserName : 带教老师
             * speName : 专业名称
             * schStatus : 排班状态
             * schEndDate : 排班结束时间
             * schStartDate : 排班开始时间
             * schDeptFlow : 排班科室
             * deptFlow : 科室
             * userName : 学员名称
             */


            public String docFlow;
            public String userHeadImg;
            public String sessionNumber;
            public String processFlow;
            public String deptName;
            public String orgFlow;
            public String orgName;
            public String recordFlow;
            public String resultFlow;
            public String schDeptName;
            public String currDate;
            public String schResultFlow;
            public String schType;
            public String teacherUserName;
            public String speName;
            public String schStatus;
            public String schEndDate;
            public String schStartDate;
            public String schDeptFlow;
            public String deptFlow;
            public String userName;
            /**
             * This is filled from JSON. It is separate from the expandable child list, so its
             * entries must be added as sub items before the row can expand.
             */
            public List<EvalsBean> evals;

            @Override
            public int getItemType() {
                // Type 0 marks a group row. It must stay different from the 1 returned by
                // EvalsBean.
                return 0;
            }

            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * Child row under a DatasBean. Its item type is 1 so the adapter picks the child
             * layout.
             */
            public static class EvalsBean implements MultiItemEntity{
                /**
                 * statusId : y.EvalStatus.01
                 * endTime : 最后提交时间
                 * startTime : 提交范围开始时间（带进来的值 给日历选择开始使用，设置最小范围）
                 * processFlow : 过程主键
                 * evalMonth : 评价月份
                 * recordFlow : 轮转医生记录主键
                 * statusName : 该类只需传statusId 不需要传statusName
                 * doctorFlow : 医生主键
                 */

                public String statusId;
                public String endTime;
                public String startTime;
                public String processFlow;
                public String evalMonth;
                public String recordFlow;
                public String statusName;
                public String doctorFlow;


                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }

}
