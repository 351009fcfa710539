/*
 * Holds one page of attendance audit records: paging numbers, a total count kept as a string, and
 * a list of per-day records. Each record carries schedule dates, attendance and audit status codes
 * with display names, and a list of available actions. Only the innermost action entry implements
 * Parcelable, so it alone can be written to a Parcel.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class AttendanceAuditEntity extends BaseEntity {

    public int pageIndex;
    public int pageSize;
    public String allDataCount;
    public List<DatasBean> datas;

    public static class DatasBean {

        public String docFlow;
        public String dateDay;
        public String attendStatus;
        public String schEndDate;
        public String schStartDate;
        public String attendTime;
        public String attendStatusName;
        public String remarks;
        public String auditStatusId;
        public String auditStatusName;
        public String attendanceFlow;
        public String processFlow;
        public String attendLocal;
        public List<ActionBean> action;

        /**
         * Each action is an id with a display name. writeToParcel and the Parcel constructor must
         * both keep id before name, or the restored values swap.
         */
        public static class ActionBean implements Parcelable {

            public String id;
            public String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
            }

            public ActionBean() {
            }

            protected ActionBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild instances from a Parcel, and
             * it delegates to the protected constructor.
             */
            public static final Creator<ActionBean> CREATOR = new Creator<ActionBean>() {
                @Override
                public ActionBean createFromParcel(Parcel source) {
                    return new ActionBean(source);
                }

                @Override
                public ActionBean[] newArray(int size) {
                    return new ActionBean[size];
                }
            };
        }
    }
}
