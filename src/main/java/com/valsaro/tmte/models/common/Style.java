/*
 * Visual style for a card: border, shadow, background and card colors, font and a background
 * asset, parsed by Gson from camelCase keys. Nested values use this package's Border, Font and
 * Asset, each parceled through its own methods. None of the getters substitute defaults, so any of
 * them can return null. The only constructor reads from a Parcel, so new instances come from Gson
 * or the CREATOR.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Style implements Parcelable {

    /**
     * This is the package's own Border with an int radius and width, not the primermodal Border
     * that Attributes uses.
     */
    @SerializedName("border")
    private Border mBorder;

    @SerializedName("shadowColor")
    private String mShadowColor;

    /**
     * The Parcel constructor replaces this "" with whatever string was written, including null.
     */
    @SerializedName("backgroundColor")
    private String mBackgroundColor = "";

    @SerializedName("cardColor")
    private String mCardColor;

    @SerializedName("font")
    private Font mFont;

    @SerializedName("backgroundAsset")
    @Expose
    private Asset mAsset;

    protected Style(Parcel in) {
        mBorder = in.readParcelable(Border.class.getClassLoader());
        mShadowColor = in.readString();
        mBackgroundColor = in.readString();
        mCardColor = in.readString();
        mFont = in.readParcelable(Font.class.getClassLoader());
        // Asset's reader then reads its own nested AssetData, and that reader reads the Size in
        // turn.
        mAsset = in.readParcelable(Asset.class.getClassLoader());
    }

    public Asset getAsset() {
        return mAsset;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public Border getBorder() {
        return mBorder;
    }

    public String getCardColor() {
        return mCardColor;
    }

    /**
     * Returns null when no font was given, whereas Attributes.getFont supplies a default.
     */
    public Font getFont() {
        return mFont;
    }

    public String getShadowColor() {
        return mShadowColor;
    }

    public void setAsset(Asset asset) {
        this.mAsset = asset;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setBorder(Border border) {
        this.mBorder = border;
    }

    public void setCardColor(String cardColor) {
        this.mCardColor = cardColor;
    }

    public void setFont(Font font) {
        this.mFont = font;
    }

    public void setShadowColor(String shadowColor) {
        this.mShadowColor = shadowColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor matches this order field for field: border, shadow color, background
     * color, card color, font, asset. Nested objects are written through their own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mBorder, flags);
        dest.writeString(this.mShadowColor);
        dest.writeString(this.mBackgroundColor);
        dest.writeString(this.mCardColor);
        dest.writeParcelable(this.mFont, flags);
        dest.writeParcelable(this.mAsset, flags);
    }

    public static final Parcelable.Creator<Style> CREATOR = new Parcelable.Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel source) {
            return new Style(source);
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };
}
