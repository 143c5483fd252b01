/*
 * Describes one app category: a display name, a type code, and a list of paged app groups. It can
 * be passed between Android components as a Parcelable through the static CREATOR.
 */
package com.auto.market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ManageAppInfo implements Parcelable {

    private String classifyName;

    private int typeCode;

    private List<BasePageAppInfo<AppInfo>> apps;


    public List<BasePageAppInfo<AppInfo>> getApps() {
        return apps;
    }

    public void setApps(List<BasePageAppInfo<AppInfo>> apps) {
        this.apps = apps;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only classifyName and then typeCode. The apps list is not written, so an object
     * rebuilt from the parcel has apps null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classifyName);
        dest.writeInt(this.typeCode);
    }

    public ManageAppInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote, a string and then an int. Changing one order without
     * the other would misread the parcel.
     */
    public ManageAppInfo(Parcel in) {
        this.classifyName = in.readString();
        this.typeCode = in.readInt();
    }

    /**
     * Android finds this static field by name when unparceling. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ManageAppInfo> CREATOR = new Parcelable.Creator<ManageAppInfo>() {
        @Override
        public ManageAppInfo createFromParcel(Parcel source) {
            return new ManageAppInfo(source);
        }

        @Override
        public ManageAppInfo[] newArray(int size) {
            return new ManageAppInfo[size];
        }
    };
}
