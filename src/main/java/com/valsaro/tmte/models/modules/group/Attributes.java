/*
 * Describes text styling as a color string plus a nested Font, filled by Gson from the exposed
 * keys and copied through a Parcel with writeValue and readValue, text color first and font
 * second.
 */
package com.valsaro.tmte.models.modules.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes implements Parcelable {

    protected Attributes(Parcel in) {
        this.textColor = (String) in.readValue(String.class.getClassLoader());
        this.font = (Font) in.readValue(Font.class.getClassLoader());
    }

    public Attributes() {
    }

    public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };

    @Expose
    @SerializedName("textColor")
    private String textColor;

    @Expose
    @SerializedName("font")
    private Font font;

    public Font getFont() {
        return font;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Changes this instance and returns it so calls chain, as in new
     * Attributes().withTextColor(c).withFont(f); no copy is made.
     */
    public Attributes withFont(Font font) {
        this.font = font;
        return this;
    }

    public Attributes withTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so a null color or font is written and read
        // back as null.
        dest.writeValue(textColor);
        dest.writeValue(font);
    }
}
