/*
 * Holds the detail of one audited record: an audit id, a data type and a values object. The values
 * object's fields are grouped by prefix (disease_, skill_, operation_, mr_, activity_) for the
 * different record kinds, and it also holds an image list. Of these types only UploadImageEntity
 * implements Parcelable, so images can be written to a Parcel while the surrounding objects
 * cannot.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommonDetailData {

    public Commondetailentity values;
    public String auditId;
    public String dataType;

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing CommonDetailData.
     * Creating one from outside needs an outer instance, as in outer.new Commondetailentity().
     */
    public class Commondetailentity {

        public String fail_reason;  //审批详情 失败原因

        public String disease_pName;//患者名称-疾病评估
        public String disease_pDate;//患者入院日期-疾病评估

        public String disease_mrNo;//住院号-疾病评估
        public String disease_diagType;//疾病诊断-疾病评估
        public String disease_treatStep;//诊疗流程-疾病评估
        public String disease_diagName;//诊断名称-疾病评估
        public String disease_isRescue;//转急救支援-疾病评估
        public String disease_isCharge;

        public String skill_pName;//患者名称-技能评估
        public String skill_operDate;//操作日期-技能评估
        public String skill_mrNo;//住院号-技能评估
        public String skill_operName;//操作评估
        public String skill_result;//评价结果-技能评估

        public String operation_pName;//患者名称-手术评估
        public String operation_operDate;//操作日期-手术评估
        public String operation_mrNo;//住院号-手术评估
        public String operation_operRole;//操作角色-手术评估
        public String operation_operName;//手术名称-手术评估
        public String operation_memo;//备注
        public String mr_pName;
        public String mr_diagType;
        public String mr_no;

        public String activity_content;
        public String activity_date;//带教日期
        public String activity_period;//活动用时
        public String activity_speaker;//主讲老师
        public String activity_way;//活动方式

        public String canAdd;
        /**
         * Declared as an ArrayList of a Parcelable type, which matches what the Parcel and Bundle
         * helpers for Parcelable lists accept.
         */
        public ArrayList<UploadImageEntity> images;


    }

    /**
     * Static nested, so it can be created and unparceled without a CommonDetailData. The three
     * strings are written and read in the same order: imageFlow, imageUrl, thumbUrl.
     */
    public static class UploadImageEntity implements Parcelable {

        public String imageFlow;
        public String imageUrl;
        public String thumbUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageFlow);
            dest.writeString(this.imageUrl);
            dest.writeString(this.thumbUrl);
        }

        public UploadImageEntity() {
        }

        /**
         * Must read in the order writeToParcel wrote; reordering one side shifts every later
         * field.
         */
        protected UploadImageEntity(Parcel in) {
            this.imageFlow = in.readString();
            this.imageUrl = in.readString();
            this.thumbUrl = in.readString();
        }

        public static final Creator<UploadImageEntity> CREATOR = new Creator<UploadImageEntity>() {
            @Override
            public UploadImageEntity createFromParcel(Parcel source) {
                return new UploadImageEntity(source);
            }

            @Override
            public UploadImageEntity[] newArray(int size) {
                return new UploadImageEntity[size];
            }
        };
    }
}
