package com.pelvilia.CharacterClient.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Holds upload-form data: a list of images, each with thumbnail URL, image URL and image flow, and
 * a list of progress rows. Only images are Parcelable, so they can be passed in a Bundle.
 */
public class UploadFormEntity extends BaseEntity {

    public List<ImageData> images;
    public List<ProgressListData> progresses;

    public static class ImageData implements Parcelable {

        public String thumbUrl;
        public String imageUrl;
        public String imageFlow;

        @Override
        public int describeContents() {
            // Returns 0 because the Parcel holds only strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is imageFlow, imageUrl, thumbUrl, not the declaration order; the
            // Parcel constructor reads in this same order, and reordering only one side swaps the
            // URLs.
            dest.writeString(this.imageFlow);
            dest.writeString(this.imageUrl);
            dest.writeString(this.thumbUrl);
        }

        public ImageData() {
        }

        protected ImageData(Parcel in) {
            // Must mirror writeToParcel exactly: flow first, then full image URL, then thumbnail.
            this.imageFlow = in.readString();
            this.imageUrl = in.readString();
            this.thumbUrl = in.readString();
        }

        /**
         * Android finds this CREATOR field by name when it unparcels an ImageData or an array of
         * them.
         */
        public static final Parcelable.Creator<ImageData> CREATOR = new Parcelable.Creator<ImageData>() {
            @Override
            public ImageData createFromParcel(Parcel source) {
                return new ImageData(source);
            }

            @Override
            public ImageData[] newArray(int size) {
                return new ImageData[size];
            }
        };
    }

    /**
     * Has the same fields as RoundDataEntity.GlobalProgressListData but is not Parcelable, so it
     * cannot go into a Bundle as is.
     */
    public static class ProgressListData {

        public String dataType;
        public String progress;
        public String label;
        public String title;
        public String canAdd;
        public Integer order;
    }
}
