/*
 * Holds a list of evaluation rows with a score, a target flow and a target name. Each row is
 * Parcelable: writeToParcel writes the three strings, and CREATOR rebuilds a row through the
 * Parcel constructor.
 */
package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class EvaluateDetailEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean implements Parcelable {

        public String evalScore;
        public String targetFlow;
        public String targetName;

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is evalScore, targetFlow, targetName; the Parcel constructor must
            // read in that same order, or the values land in the wrong fields.
            dest.writeString(this.evalScore);
            dest.writeString(this.targetFlow);
            dest.writeString(this.targetName);
        }

        /**
         * The no-argument constructor lets callers build a row and then fill its public fields.
         */
        public DatasBean() {
        }

        /**
         * Reads the strings back in the order writeToParcel wrote them.
         */
        protected DatasBean(Parcel in) {
            this.evalScore = in.readString();
            this.targetFlow = in.readString();
            this.targetName = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild rows, and newArray gives
         * arrays of the right type for Parcel list reads.
         */
        public static final Parcelable.Creator<DatasBean> CREATOR = new Parcelable.Creator<DatasBean>() {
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
}
