/*
 * Holds a recursive view description that Gson fills from the keys type, value, location,
 * attributes, title, description, text and toggle, and that Android components pass to each other
 * as a Parcelable. Title, description and text are ViewContainer instances themselves, so one
 * object can hold a tree of views. writeToParcel and the Parcel constructor must handle the fields
 * in the same order. Several getters return empty defaults for missing fields, which lets callers
 * chain calls without null checks.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is base model for views
 */

public class ViewContainer implements Parcelable {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("attributes")
    private Attributes attributes;
    /**
     * Nested containers make the model recursive; getTitle and getDescription return null when the
     * key is absent, while getText does not.
     */
    @Expose
    @SerializedName("title")
    private ViewContainer title;
    @Expose
    @SerializedName("description")
    private ViewContainer description;
    @Expose
    @SerializedName("text")
    private ViewContainer text;
    @Expose
    @SerializedName("toggle")
    private Toggle toggle;

    /**
     * Parcel readers use this to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ViewContainer> CREATOR = new Parcelable.Creator<ViewContainer>() {
        @Override
        public ViewContainer createFromParcel(Parcel source) {return new ViewContainer(source);}

        @Override
        public ViewContainer[] newArray(int size) {return new ViewContainer[size];}
    };

    public ViewContainer() {
    }

    /**
     * A missing value yields a new empty Attributes that is not stored, so changes made to it are
     * lost and the next call returns yet another instance.
     */
    public Attributes getAttributes() {
        if (attributes == null){
            return new Attributes();
        }
        return attributes;
    }

    public ViewContainer getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    /**
     * As with attributes, the empty fallback is not kept, so setText must be called to attach a
     * real nested container.
     */
    public ViewContainer getText() {
        if (text == null){
            return new ViewContainer();
        }
        return text;
    }

    public ViewContainer getTitle() {
        return title;
    }

    public Toggle getToggle() {
        if (toggle == null){
            return new Toggle();
        }
        return toggle;
    }

    public String getType() {
        return type;
    }

    /**
     * Null becomes the empty string, so a missing value and an explicit "" look the same to
     * callers.
     */
    public String getValue() {
        if (value == null){
            return "";
        }
        return value;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setDescription(ViewContainer description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setText(ViewContainer text) {
        this.text = text;
    }

    public void setTitle(ViewContainer title) {
        this.title = title;
    }

    public void setToggle(Toggle toggle) {
        this.toggle = toggle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type, value and location, then the five nested objects; the Parcel constructor
        // reads in this exact order, so any change or added field must be made in both places or
        // every later read lands on the wrong field.
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeString(this.location);
        // writeParcelable records the class name or a null marker, so absent nested fields come
        // back as null rather than as the defaults the getters supply.
        dest.writeParcelable(this.attributes, flags);
        dest.writeParcelable(this.title, flags);
        dest.writeParcelable(this.description, flags);
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.toggle, flags);
    }

    public ViewContainer(String type, String value, String location, Attributes attributes, ViewContainer title, ViewContainer description, ViewContainer text, Toggle toggle) {
        this.type = type;
        this.value = value;
        this.location = location;
        this.attributes = attributes;
        this.title = title;
        this.description = description;
        this.text = text;
        this.toggle = toggle;
    }

    /**
     * Sets only value; every other field stays null until the null-safe getters supply defaults.
     */
    public ViewContainer(String value) {
        this.value = value;
    }

    public ViewContainer(String value, Attributes attributes) {
        this.value = value;
        this.attributes = attributes;
    }

    /**
     * Each nested read is given a class loader that can find the app's classes; readParcelable
     * returns null wherever null was written.
     */
    protected ViewContainer(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
        this.location = in.readString();
        this.attributes = in.readParcelable(Attributes.class.getClassLoader());
        this.title = in.readParcelable(ViewContainer.class.getClassLoader());
        this.description = in.readParcelable(ViewContainer.class.getClassLoader());
        this.text = in.readParcelable(ViewContainer.class.getClassLoader());
        this.toggle = in.readParcelable(Toggle.class.getClassLoader());
    }
}
