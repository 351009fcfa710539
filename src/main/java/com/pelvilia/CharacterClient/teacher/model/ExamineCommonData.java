/*
 * Holds a list of records for review together with progress counts: required and finished counts
 * as strings, a nullable count of unaudited items, column headers reused from the student model,
 * and the rows. Each row keeps identifiers for audit, catalog, data and department plus patient or
 * activity fields grouped by prefix. Each row implements Parcelable so it can be written to a
 * Parcel and rebuilt on the other side.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.student.model.DataListListEntity;

import java.util.List;

public class ExamineCommonData extends BaseEntity {

    public String schEndDate;
    public String reqNum;
    public String finishNum;
    /**
     * A boxed Integer, so an absent value stays null rather than 0. Unboxing it into an int while
     * it is null throws NullPointerException.
     */
    public Integer notAuditNum;


    /**
     * Header entries use the student side's DataListListEntity.HeadEntity type, so changes there
     * also change the shape of this data.
     */
    public List<DataListListEntity.HeadEntity> head;
    public List<CommonEntity> datas;

    /**
     * Row entity. Its public no-arg constructor lets it be built field by field, while the
     * protected constructor is the one CREATOR calls to restore a row from a Parcel.
     */
    public static class CommonEntity implements Parcelable {

        public String disease_mrNo;//住院号-疾病评估
        public String disease_pDate;//患者入院日期-疾病评估
        public String disease_pName;//患者名称-疾病评估
        public String skill_mrNo;//住院号-技能评估
        public String skill_operDate;//操作日期-技能评估
        public String skill_pName;//患者名称-技能评估


        public String operation_mrNo;//住院号-手术评估
        public String operation_operDate;//操作日期-手术评估
        public String operation_pName;  //患者名称
        public String mr_no;
        public String mr_pName;

        public String activity_date;//带教日期
        public String activity_speaker;//主讲老师
        public String activity_way;//活动方式


        public String auditId;
        public String auditName;
        public String cataFlow;
        public String dataFlow;
        public String deptFlow;
        public String operTime;  //操作日期

        public CommonEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twenty strings in an order that differs from the declaration order: the ids,
         * the mr_ fields and operTime first, then the disease_, skill_, operation_ and activity_
         * triples. Adding a field means appending it here and at the same position in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.auditId);
            dest.writeString(this.auditName);
            dest.writeString(this.cataFlow);
            dest.writeString(this.dataFlow);
            dest.writeString(this.deptFlow);
            dest.writeString(this.mr_no);
            dest.writeString(this.mr_pName);
            dest.writeString(this.operTime);
            dest.writeString(this.disease_mrNo);
            dest.writeString(this.disease_pDate);
            dest.writeString(this.disease_pName);
            dest.writeString(this.skill_mrNo);
            dest.writeString(this.skill_operDate);
            dest.writeString(this.skill_pName);
            dest.writeString(this.operation_mrNo);
            dest.writeString(this.operation_operDate);
            dest.writeString(this.operation_pName);
            dest.writeString(this.activity_date);
            dest.writeString(this.activity_speaker);
            dest.writeString(this.activity_way);

        }

        /**
         * Reads the twenty strings in exactly the write order; a mismatch silently shifts values
         * into the wrong fields instead of failing.
         */
        protected CommonEntity(Parcel in) {
            this.auditId = in.readString();
            this.auditName = in.readString();
            this.cataFlow = in.readString();
            this.dataFlow = in.readString();
            this.deptFlow = in.readString();
            this.mr_no = in.readString();
            this.mr_pName = in.readString();
            this.operTime = in.readString();
            this.disease_mrNo = in.readString();
            this.disease_pDate = in.readString();
            this.disease_pName = in.readString();
            this.skill_mrNo = in.readString();
            this.skill_operDate = in.readString();
            this.skill_pName = in.readString();
            this.operation_mrNo = in.readString();
            this.operation_operDate = in.readString();
            this.operation_pName = in.readString();
            this.activity_date = in.readString();
            this.activity_speaker = in.readString();
            this.activity_way = in.readString();

        }


        public static final Creator<CommonEntity> CREATOR = new Creator<CommonEntity>() {
            @Override
            public CommonEntity createFromParcel(Parcel source) {
                return new CommonEntity(source);
            }

            @Override
            public CommonEntity[] newArray(int size) {
                return new CommonEntity[size];
            }
        };
    }
}
