/*
 * Models a section module made of styled Text and a background Asset, and reports "section" as
 * both its type and view type. The JSON key backgroundAsset maps to the asset field; parceling
 * covers text and asset only.
 */
package com.valsaro.tmte.models.modules.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.Asset;
import com.valsaro.tmte.models.modules.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JumpGroup extends BaseModel implements Parcelable {

    @Expose
    @SerializedName("text")
    private Text text;

    @Expose
    @SerializedName("backgroundAsset")
    private Asset asset;

    /**
     * Starts as true on every new instance and has no Gson annotations; it changes only through
     * setShouldSlide.
     */
    boolean shouldSlide = true;

    protected JumpGroup(Parcel in) {
        this.text = (Text) in.readValue(Text.class.getClassLoader());
        this.asset = (Asset) in.readValue(Asset.class.getClassLoader());
    }

    public JumpGroup() {
    }

    public static final Creator<JumpGroup> CREATOR = new Creator<JumpGroup>() {
        @Override
        public JumpGroup createFromParcel(Parcel in) {
            return new JumpGroup(in);
        }

        @Override
        public JumpGroup[] newArray(int size) {
            return new JumpGroup[size];
        }
    };

    /**
     * When no asset is set, a new empty Asset is returned but not stored, so each such call gives
     * a fresh object and changes made to it are not kept.
     */
    public Asset getAsset() {
        if (asset == null)
            return new Asset();
        return asset;
    }

    public Text getText() {
        return text;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setShouldSlide(boolean shouldSlide) {
        this.shouldSlide = shouldSlide;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public boolean shouldSlide() {
        return shouldSlide;
    }

    public JumpGroup withText(Text text) {
        this.text = text;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(text);
        dest.writeValue(asset);
    }

    /**
     * A fixed value that does not depend on the parsed data.
     */
    @Override
    public String getType() {
        return "section";
    }

    @Override
    public String getViewType() {
        return "section";
    }
}
