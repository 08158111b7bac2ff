/*
 * A piece of displayed text: a type string, the value and its Attributes. getValue and
 * getAttributes never return null; they give "" and a default Attributes instead. The parcel form
 * holds type, value, then the nested attributes.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Text implements Parcelable {

    @SerializedName("attributes")
    private Attributes mAttributes;

    @SerializedName("type")
    private String mType;

    @SerializedName("value")
    private String mValue;

    public Text() {}

    protected Text(Parcel in) {
        mType = in.readString();
        mValue = in.readString();
        // Attributes comes last to match writeToParcel; its reader in turn reads a padding byte,
        // six strings, a font and a border.
        mAttributes = in.readParcelable(Attributes.class.getClassLoader());
    }

    public Attributes getAttributes() {
        // The default is new on each call and not stored, so setting values on it has no lasting
        // effect; use setAttributes instead.
        if (mAttributes == null) return new Attributes();
        return mAttributes;
    }

    /**
     * Returns the static CREATOR, giving access to it through an instance.
     */
    public Parcelable.Creator<Text> getCREATOR() {
        return CREATOR;
    }

    public String getType() {
        return mType;
    }

    public String getValue() {
        if (mValue == null) return "";
        return mValue;
    }

    public void setAttributes(Attributes attributes) {
        this.mAttributes = attributes;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mValue);
        // A null attributes field is written as null and reads back as null, which getAttributes
        // then covers with a default.
        dest.writeParcelable(mAttributes, flags);

    }

    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel source) {
            return new Text(source);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };
}
