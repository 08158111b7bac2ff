/*
 * Pairs a string value with optional Attributes for its color and font. JumpHeader and JumpGroup
 * both hold it, Gson fills it from the value and attributes keys, and it is parceled as the value
 * followed by the attributes.
 */
package com.valsaro.tmte.models.modules.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Text implements Parcelable {

    protected Text(Parcel in) {
        this.value = (String) in.readValue(String.class.getClassLoader());
        // The Attributes object and its nested Font are rebuilt from the parcel at this point, so
        // this read must follow the value read, matching the order in writeToParcel.
        this.attributes = (Attributes) in.readValue(Attributes.class.getClassLoader());
    }

    public Text() {
    }

    public static final Creator<Text> CREATOR = new Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel in) {
            return new Text(in);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getValue() {
        return value;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns this instance after setting the field, which allows chained setup.
     */
    public Text withAttributes(Attributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public Text withValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
        dest.writeValue(attributes);
    }

}
