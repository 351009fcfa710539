/*
 * Models search conditions as a three-level tree. Each SearchEntity has an id, a name and a list
 * of DatasBeanX groups, and each group has an id, a name and a list of DictsBean options with an
 * id and a name. Every level implements Parcelable, and the lists are written with writeList,
 * which writes each element as a Parcelable value so the whole tree travels together.
 */
package com.pelvilia.CharacterClient.teacher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 教师端首页 查询条件
 */
public class SearchEntity implements Parcelable {

    public String dataId;
    public String dataName;
    public List<DatasBeanX> datas;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataId);
        dest.writeString(this.dataName);
        // writeList stores each element along with its class name, which is why readList on the
        // other side needs a class loader that can find DatasBeanX.
        dest.writeList(this.datas);
    }

    public SearchEntity() {
    }

    protected SearchEntity(Parcel in) {
        this.dataId = in.readString();
        this.dataName = in.readString();
        // readList appends into an existing list, so a fresh ArrayList is created first; this also
        // leaves datas non-null on every restored object.
        this.datas = new ArrayList<DatasBeanX>();
        in.readList(this.datas, DatasBeanX.class.getClassLoader());
    }

    public static final Creator<SearchEntity> CREATOR = new Creator<SearchEntity>() {
        @Override
        public SearchEntity createFromParcel(Parcel source) {
            return new SearchEntity(source);
        }

        @Override
        public SearchEntity[] newArray(int size) {
            return new SearchEntity[size];
        }
    };

    /**
     * Middle level of the tree. Its parceling mirrors the outer class, with dicts in place of
     * datas.
     */
    public static class DatasBeanX implements Parcelable {

        public String dictId;
        public String dictName;
        public List<DictsBean> dicts;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dictId);
            dest.writeString(this.dictName);
            dest.writeList(this.dicts);
        }

        public DatasBeanX() {
        }

        protected DatasBeanX(Parcel in) {
            this.dictId = in.readString();
            this.dictName = in.readString();
            // Same pattern as the outer constructor: the list is allocated before readList fills
            // it, and the DictsBean class loader resolves the stored element class.
            this.dicts = new ArrayList<DictsBean>();
            in.readList(this.dicts, DictsBean.class.getClassLoader());
        }

        public static final Creator<DatasBeanX> CREATOR = new Creator<DatasBeanX>() {
            @Override
            public DatasBeanX createFromParcel(Parcel source) {
                return new DatasBeanX(source);
            }

            @Override
            public DatasBeanX[] newArray(int size) {
                return new DatasBeanX[size];
            }
        };

        /**
         * Leaf option; id and name are written and read in that order.
         */
        public static class DictsBean implements Parcelable {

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

            public DictsBean() {
            }

            protected DictsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
            }

            public static final Creator<DictsBean> CREATOR = new Creator<DictsBean>() {
                @Override
                public DictsBean createFromParcel(Parcel source) {
                    return new DictsBean(source);
                }

                @Override
                public DictsBean[] newArray(int size) {
                    return new DictsBean[size];
                }
            };
        }
    }


}
