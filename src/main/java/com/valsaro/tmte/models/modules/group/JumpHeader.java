/*
 * Holds a background color string and the Text shown in a jump header, as read by Gson from the
 * exposed keys. Parceling writes the color and then the text with writeValue, and the parcel
 * constructor reads them back in that order, rebuilding the Text through its CREATOR.
 */
package com.valsaro.tmte.models.modules.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JumpHeader implements Parcelable {

    protected JumpHeader(Parcel in) {
        this.backgroundColor = (String) in.readValue(String.class.getClassLoader());
        // A null text written by writeToParcel reads back as null, so callers of getText must
        // allow for it.
        this.text = (Text) in.readValue(Text.class.getClassLoader());
    }

    public JumpHeader() {
    }

    public static final Creator<JumpHeader> CREATOR = new Creator<JumpHeader>() {
        @Override
        public JumpHeader createFromParcel(Parcel in) {
            return new JumpHeader(in);
        }

        @Override
        public JumpHeader[] newArray(int size) {
            return new JumpHeader[size];
        }
    };

    @Expose
    @SerializedName("backgroundColor")
    private String backgroundColor;

    @Expose
    @SerializedName("text")
    private Text text;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Text getText() {
        return text;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setText(Text text) {
        this.text = text;
    }

    /**
     * Sets the color on this instance and returns it so setup can be chained.
     */
    public JumpHeader withBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public JumpHeader withText(Text text) {
        this.text = text;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(backgroundColor);
        dest.writeValue(text);
    }

}
