/*
 * Groups six optional nested models (background asset, body asset, cta, header, body and image),
 * each mapped from its JSON key by Gson. Every getter falls back to a new empty instance when its
 * field is absent, so calling code can chain calls without null checks. Instances move between
 * Android components as a Parcel: writeToParcel emits the six nested parcelables in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two lists must always be
 * edited together.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Image;

import com.google.gson.annotations.SerializedName;

public class Lose implements Parcelable {
    @SerializedName("backgroundasset")
    private LoseBackgroundAsset loseBackgroundAsset;
    @SerializedName("bodyasset")
    private LoseBodyAsset loseBodyAsset;
    @SerializedName("cta")
    private LoseCta loseCta;
    @SerializedName("header")
    private LoseHeader loseHeader;
    @SerializedName("body")
    private LoseBody loseBody;
    @SerializedName("image")
    private Image image;

    /**
     * Like the other getters, this returns a new default when the field is null. That default is
     * not stored, so setting values on it does not change this object.
     */
    public Image getImage() {
        return image != null ? image : new Image();
    }

    public LoseBackgroundAsset getLoseBackgroundAsset() {
        return loseBackgroundAsset != null ? loseBackgroundAsset : new LoseBackgroundAsset();
    }

    public LoseBody getLoseBody() {
        return loseBody != null ? loseBody : new LoseBody();
    }

    public LoseBodyAsset getLoseBodyAsset() {
        return loseBodyAsset != null ? loseBodyAsset : new LoseBodyAsset();
    }

    public LoseCta getLoseCta() {
        return loseCta != null ? loseCta : new LoseCta();
    }

    public LoseHeader getLoseHeader() {
        return loseHeader != null ? loseHeader : new LoseHeader();
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "Lose{" +
                "loseBackgroundAsset=" + loseBackgroundAsset +
                ", loseBodyAsset=" + loseBodyAsset +
                ", loseCta=" + loseCta +
                ", loseHeader=" + loseHeader +
                ", loseBody=" + loseBody +
                ", image=" + image +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout; inserting or reordering a write shifts every later
        // read in Lose(Parcel).
        dest.writeParcelable(this.loseBackgroundAsset, flags);
        dest.writeParcelable(this.loseBodyAsset, flags);
        dest.writeParcelable(this.loseCta, flags);
        dest.writeParcelable(this.loseHeader, flags);
        dest.writeParcelable(this.loseBody, flags);
        dest.writeParcelable(this.image, flags);

    }

    /**
     * Fields written as null are restored as null, so a round trip keeps absent parts absent and
     * the getters still supply defaults.
     */
    protected Lose(Parcel in) {
        this.loseBackgroundAsset = in.readParcelable(LoseBackgroundAsset.class.getClassLoader());
        this.loseBodyAsset = in.readParcelable(LoseBodyAsset.class.getClassLoader());
        this.loseCta = in.readParcelable(LoseCta.class.getClassLoader());
        this.loseHeader = in.readParcelable(LoseHeader.class.getClassLoader());
        this.loseBody = in.readParcelable(LoseBody.class.getClassLoader());
        this.image = in.readParcelable(LoseBody.class.getClassLoader());
    }

    public Lose() {
    }

    public static final Parcelable.Creator<Lose> CREATOR = new Parcelable.Creator<Lose>() {
        @Override
        public Lose createFromParcel(Parcel source) {
            return new Lose(source);
        }

        @Override
        public Lose[] newArray(int size) {
            return new Lose[size];
        }
    };
}
