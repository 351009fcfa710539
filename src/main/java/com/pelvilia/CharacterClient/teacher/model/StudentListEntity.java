/*
 * Holds a student list and a list of record types. Each student row carries department,
 * organisation and schedule data plus three record groups (after, dops, miniCex), each with a
 * record flow, status id and status name. Each row reports item type 1 so a multi-type
 * BaseQuickAdapter can pick its layout. Both nested types implement Parcelable so rows and record
 * types can be passed through a Parcel and rebuilt by their CREATOR fields.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class StudentListEntity extends BaseEntity {

    public List<DatasBean> datas;
    public List<RecTypeListBean> recTypeList;

    /**
     * Implements MultiItemEntity from the adapter library; its multi-type adapters ask each item
     * for getItemType and map that value to a layout registered for it.
     */
    public static class DatasBean implements MultiItemEntity, Parcelable {

        public String afterRecFlow;
        public String afterStatusId;
        public String afterStatusName;
        public String currDate;
        public String deptFlow;
        public String deptName;
        public String docFlow;
        public String dopsRecFlow;
        public String dopsStatusId;
        public String dopsStatusName;
        public String miniCexRecFlow;
        public String miniCexStatusId;
        public String miniCexStatusName;
        public String orgFlow;
        public String orgName;
        public String per;
        public String processFlow;
        public String recordFlow;
        public String schDeptFlow;
        public String schDeptName;
        public String schEndDate;
        public String schResultFlow;
        public String schScore;
        public String schStartDate;
        public String schStatus;
        public String schType;
        public String userHeadImg;
        public String userName;

        /**
         * Returns the constant 1 for every row, so any adapter using this entity must have a
         * layout registered for type 1, and rows of this class can never select a different
         * layout.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 28 fields as strings in declaration order. recTypeList belongs to the outer
         * entity, not to a row, so only the row's own fields are parceled.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.afterRecFlow);
            dest.writeString(this.afterStatusId);
            dest.writeString(this.afterStatusName);
            dest.writeString(this.currDate);
            dest.writeString(this.deptFlow);
            dest.writeString(this.deptName);
            dest.writeString(this.docFlow);
            dest.writeString(this.dopsRecFlow);
            dest.writeString(this.dopsStatusId);
            dest.writeString(this.dopsStatusName);
            dest.writeString(this.miniCexRecFlow);
            dest.writeString(this.miniCexStatusId);
            dest.writeString(this.miniCexStatusName);
            dest.writeString(this.orgFlow);
            dest.writeString(this.orgName);
            dest.writeString(this.per);
            dest.writeString(this.processFlow);
            dest.writeString(this.recordFlow);
            dest.writeString(this.schDeptFlow);
            dest.writeString(this.schDeptName);
            dest.writeString(this.schEndDate);
            dest.writeString(this.schResultFlow);
            dest.writeString(this.schScore);
            dest.writeString(this.schStartDate);
            dest.writeString(this.schStatus);
            dest.writeString(this.schType);
            dest.writeString(this.userHeadImg);
            dest.writeString(this.userName);
        }

        public DatasBean() {
        }

        /**
         * Reads the 28 strings in the same declaration order that writeToParcel used. If
         * writeToParcel gained a string just before userHeadImg and this constructor did not, that
         * new value would land in userHeadImg and userHeadImg's value in userName.
         */
        protected DatasBean(Parcel in) {
            this.afterRecFlow = in.readString();
            this.afterStatusId = in.readString();
            this.afterStatusName = in.readString();
            this.currDate = in.readString();
            this.deptFlow = in.readString();
            this.deptName = in.readString();
            this.docFlow = in.readString();
            this.dopsRecFlow = in.readString();
            this.dopsStatusId = in.readString();
            this.dopsStatusName = in.readString();
            this.miniCexRecFlow = in.readString();
            this.miniCexStatusId = in.readString();
            this.miniCexStatusName = in.readString();
            this.orgFlow = in.readString();
            this.orgName = in.readString();
            this.per = in.readString();
            this.processFlow = in.readString();
            this.recordFlow = in.readString();
            this.schDeptFlow = in.readString();
            this.schDeptName = in.readString();
            this.schEndDate = in.readString();
            this.schResultFlow = in.readString();
            this.schScore = in.readString();
            this.schStartDate = in.readString();
            this.schStatus = in.readString();
            this.schType = in.readString();
            this.userHeadImg = in.readString();
            this.userName = in.readString();
        }

        /**
         * The static CREATOR field Android looks up by name when unparceling; newArray lets typed
         * arrays of rows be restored.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }

    /**
     * Record type entry with an id, a name and an unaudited count kept as a string. The
     * three-argument constructor builds an entry directly from values as well as from parsed data.
     */
    public static class RecTypeListBean implements Parcelable {
        public String typeId;
        public String typeName;
        public String notAuditNum;

        /**
         * Copies the arguments as given; nulls are stored and later parceled as null strings.
         */
        public RecTypeListBean(String typeId, String typeName, String notAuditNum) {
            this.typeId = typeId;
            this.typeName = typeName;
            this.notAuditNum = notAuditNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes typeId, typeName and notAuditNum in that order, which the Parcel constructor
         * below follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typeId);
            dest.writeString(this.typeName);
            dest.writeString(this.notAuditNum);
        }

        /**
         * No-arg constructor alongside the three-argument one; all three fields start null.
         */
        public RecTypeListBean() {
        }

        /**
         * Reads the same three strings in the same order as writeToParcel.
         */
        protected RecTypeListBean(Parcel in) {
            this.typeId = in.readString();
            this.typeName = in.readString();
            this.notAuditNum = in.readString();
        }

        /**
         * CREATOR delegates to the Parcel constructor, so the read order there decides the
         * restored values.
         */
        public static final Creator<RecTypeListBean> CREATOR = new Creator<RecTypeListBean>() {
            @Override
            public RecTypeListBean createFromParcel(Parcel source) {
                return new RecTypeListBean(source);
            }

            @Override
            public RecTypeListBean[] newArray(int size) {
                return new RecTypeListBean[size];
            }
        };
    }
}
