/*
 * Text styling options read from JSON or a Parcel. Several getters fill gaps instead of returning
 * null: text color falls back to black, and font and border fall back to freshly made default
 * objects, so callers can chain calls without null checks. The parcel form is a fixed sequence of
 * one byte for the padding flag, six strings and two nested Parcelables, and the Parcel
 * constructor must read them in that same order.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Styling for a text element. The border is com.valsaro.tmte.models.primermodal.Border, not the
 * Border in this package, and the two types are not interchangeable.
 */
public class Attributes implements Parcelable {

    /**
     * Held as a primitive, so a missing key leaves it at false.
     */
    @SerializedName("padding_enabled")
    @Expose
    private boolean paddingEnabled;
    @SerializedName("align")
    @Expose
    private String align;
    @SerializedName(value = "background_color", alternate = {"backgroundColor"})
    @Expose
    private String backgroundColor;
    /**
     * Unlike the color fields around it, this key has only the camelCase spelling, so a
     * "shadow_color" key in JSON is not read.
     */
    @SerializedName("shadowColor")
    @Expose
    private String shadowColor;
    @SerializedName(value = "text_color", alternate = {"textColor"})
    @Expose
    private String textColor;
    @SerializedName(value = "link_color", alternate = {"linkColor"})
    @Expose
    private String linkColor;
    /**
     * Only "tint_color" is read; this key has no camelCase alternate.
     */
    @SerializedName("tint_color")
    @Expose
    private String tintColor;

    @SerializedName("font")
    @Expose
    private Font font;
    @SerializedName("border")
    @Expose
    private com.valsaro.tmte.models.primermodal.Border border;

    public Attributes() {
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Returns "#000000" when no color was parsed or set, so a null is never passed on; an empty
     * string, though, is returned as is.
     */
    public String getTextColor() {
        if (textColor == null) {
            return "#000000";
        }
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * The default Font is created on each call and not stored, so changes made to it are lost;
     * call setFont to keep a font. Its size then reports 16 through Font.getSize.
     */
    public Font getFont() {
        if (font == null) {
            return new Font();
        }
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }

    public String getTintColor() {
        return tintColor;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Follows the same pattern as getFont: a null field yields a new default Border each time, and
     * that Border is never kept on this object.
     */
    public com.valsaro.tmte.models.primermodal.Border getBorder() {
        if (border == null) {
            return new com.valsaro.tmte.models.primermodal.Border();
        }
        return border;
    }

    public void setBorder(com.valsaro.tmte.models.primermodal.Border border) {
        this.border = border;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.paddingEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.align);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.shadowColor);
        dest.writeString(this.textColor);
        dest.writeString(this.linkColor);
        dest.writeString(this.tintColor);
        dest.writeParcelable(this.font, flags);
        dest.writeParcelable(this.border, flags);
    }

    /**
     * Leaves padding false and align, link color, tint color and border null.
     */
    public Attributes(String backgroundColor, String shadowColor, String textColor, Font font) {
        this.backgroundColor = backgroundColor;
        this.shadowColor = shadowColor;
        this.textColor = textColor;
        this.font = font;
    }

    protected Attributes(Parcel in) {
        this.paddingEnabled = in.readByte() != 0;
        this.align = in.readString();
        this.backgroundColor = in.readString();
        this.shadowColor = in.readString();
        this.textColor = in.readString();
        this.linkColor = in.readString();
        this.tintColor = in.readString();
        this.font = in.readParcelable(Font.class.getClassLoader());
        // The border is read with the primermodal Border class loader, matching the type written
        // in writeToParcel.
        this.border = in.readParcelable(com.valsaro.tmte.models.primermodal.Border.class.getClassLoader());
    }

    public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel source) {
            return new Attributes(source);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };
}
