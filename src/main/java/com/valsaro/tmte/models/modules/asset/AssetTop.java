/*
 * Holds a header-style module made of one Asset and three ViewContainer slots, filled by Gson from
 * the JSON keys named in the annotations and carried between Android components as a Parcelable.
 * The parcel constructor reads the BaseModel part first and then the four fields in one fixed
 * order, and writeToParcel writes them the same way, so the two must change together.
 */
package com.valsaro.tmte.models.modules.asset;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.Asset;
import com.valsaro.tmte.models.common.ViewContainer;
import com.valsaro.tmte.models.modules.BaseModel;

import com.google.gson.annotations.SerializedName;

public class AssetTop extends BaseModel {

    @SerializedName("asset")
    private Asset asset;

    @SerializedName("eyebrow")
    private ViewContainer eyebrow;

    @SerializedName("title")
    private ViewContainer title;

    @SerializedName("description")
    private ViewContainer description;

    protected AssetTop(Parcel in) {
        super(in);
        // Reads in exactly the order writeToParcel writes: asset, eyebrow, title, description;
        // each read passes the loader of the declared type so the parcel can rebuild that class.
        asset = in.readParcelable(Asset.class.getClassLoader());
        eyebrow = in.readParcelable(ViewContainer.class.getClassLoader());
        title = in.readParcelable(ViewContainer.class.getClassLoader());
        description = in.readParcelable(ViewContainer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AssetTop> CREATOR = new Parcelable.Creator<AssetTop>() {
        @Override
        public AssetTop createFromParcel(Parcel in) {
            return new AssetTop(in);
        }

        @Override
        public AssetTop[] newArray(int size) {
            return new AssetTop[size];
        }
    };

    public Asset getAsset() {
        return asset;
    }

    public ViewContainer getDescription() {
        return description;
    }

    public ViewContainer getEyebrow() {
        return eyebrow;
    }

    public ViewContainer getTitle() {
        return title;
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setDescription(ViewContainer description) {
        this.description = description;
    }

    public void setEyebrow(ViewContainer eyebrow) {
        this.eyebrow = eyebrow;
    }

    public void setTitle(ViewContainer title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must be written first because the parcel constructor calls super(in)
        // before it reads these fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.asset, flags);
        dest.writeParcelable(this.eyebrow, flags);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.description, flags);
    }
}
