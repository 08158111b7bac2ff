package com.valsaro.tmte.models.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Common data of a home module, and of the plain text parts that modules carry.
 */
public class BaseModel implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("groupId")
    private String group_id;

    @SerializedName("sourceId")
    private String sourceId;

    @SerializedName("incentiveName")
    private String incentiveName;

    @SerializedName("ruleName")
    private String ruleName;

    @SerializedName("moduleType")
    private String type;

    @SerializedName("rewardKey")
    private String rewardKey;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    @SerializedName("contents")
    private String contents;

    @SerializedName("formats")
    private List<Format> formats;

    private String bannerBackgroundColor;
    private String viewType;
    private String groupName;
    private int tabPosition;
    private int sectionPosition;
    private int modulePosition;

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
        id = in.readString();
        group_id = in.readString();
        sourceId = in.readString();
        incentiveName = in.readString();
        ruleName = in.readString();
        type = in.readString();
        rewardKey = in.readString();
        backgroundColor = in.readString();
        contents = in.readString();
        formats = in.createTypedArrayList(Format.CREATOR);
        bannerBackgroundColor = in.readString();
        viewType = in.readString();
        groupName = in.readString();
        tabPosition = in.readInt();
        sectionPosition = in.readInt();
        modulePosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(group_id);
        dest.writeString(sourceId);
        dest.writeString(incentiveName);
        dest.writeString(ruleName);
        dest.writeString(type);
        dest.writeString(rewardKey);
        dest.writeString(backgroundColor);
        dest.writeString(contents);
        dest.writeTypedList(formats);
        dest.writeString(bannerBackgroundColor);
        dest.writeString(viewType);
        dest.writeString(groupName);
        dest.writeInt(tabPosition);
        dest.writeInt(sectionPosition);
        dest.writeInt(modulePosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getIncentiveName() {
        return incentiveName;
    }

    public void setIncentiveName(String incentiveName) {
        this.incentiveName = incentiveName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Format> getFormats() {
        return formats == null ? new ArrayList<>() : formats;
    }

    public String getBannerBackgroundColor() {
        return bannerBackgroundColor;
    }

    public void setBannerBackgroundColor(String bannerBackgroundColor) {
        this.bannerBackgroundColor = bannerBackgroundColor;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    public void setModulePosition(int modulePosition) {
        this.modulePosition = modulePosition;
    }

    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel in) {
            return new BaseModel(in);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
