/*
 * Links an identifier and a numeric rank to a JumpHeader and a JumpGroup, the nested models that
 * carry the header styling and the section content. Gson fills it from the exposed keys; as a
 * Parcelable it writes id, rank, header and group with writeValue, and the parcel constructor
 * reads them back in the same order, with the nested objects rebuilt through their own CREATOR
 * fields.
 */
package com.valsaro.tmte.models.modules.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Group implements Parcelable {

    protected Group(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        // rank comes back as a boxed Long and is unboxed by the cast; its position in the read
        // order must stay second.
        this.rank = (long) in.readValue(long.class.getClassLoader());
        this.jumpHeader = (JumpHeader) in.readValue(JumpHeader.class.getClassLoader());
        this.jumpGroup = (JumpGroup) in.readValue(JumpGroup.class.getClassLoader());
    }

    public Group() {
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("rank")
    private long rank;

    @Expose
    @SerializedName("jumpHeader")
    private JumpHeader jumpHeader;

    @Expose
    @SerializedName("jumpGroup")
    private JumpGroup jumpGroup;

    public String getId() {
        return id;
    }

    public JumpGroup getJumpGroup() {
        return jumpGroup;
    }

    public JumpHeader getJumpHeader() {
        return jumpHeader;
    }

    public long getRank() {
        return rank;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpGroup(JumpGroup jumpGroup) {
        this.jumpGroup = jumpGroup;
    }

    public void setJumpHeader(JumpHeader jumpHeader) {
        this.jumpHeader = jumpHeader;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    /**
     * Each with method sets one field on this instance and returns it, so a Group can be built in
     * one chained expression such as new Group().withId(id).withRank(1).
     */
    public Group withId(String id) {
        this.id = id;
        return this;
    }

    public Group withJumpGroup(JumpGroup jumpGroup) {
        this.jumpGroup = jumpGroup;
        return this;
    }

    public Group withJumpHeader(JumpHeader jumpHeader) {
        this.jumpHeader = jumpHeader;
        return this;
    }

    public Group withRank(long rank) {
        this.rank = rank;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(rank);
        dest.writeValue(jumpHeader);
        dest.writeValue(jumpGroup);
    }

}
