/*
 * Holds the header and body of an affidavit, read by Gson from the "header" and "body" keys, and
 * passes them between Android components as a Parcelable. Neither getter returns null: a missing
 * part is replaced by a new empty object, which is not stored back into the field. Both the write
 * and the read handle the header first, then the body.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Body;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for affidavit content.
 */

public class AffidavitModel implements Parcelable {

    @SerializedName("header")
    public HeaderModel header;
    @SerializedName("body")
    public Body body;

    /**
     * While the field is null, each call returns a different new Body, so edits made to that
     * default are lost unless the field itself is set.
     */
    public Body getBody() {
        if (body == null) {
            return new Body();
        } else {
            return body;
        }
    }

    public HeaderModel getHeader() {
        if (header == null) {
            return new HeaderModel();
        } else {
            return header;
        }
    }

    public AffidavitModel() {
    }

    /**
     * Must read in the same order that writeToParcel writes, header first; otherwise each read
     * gets the other part's data.
     */
    protected AffidavitModel(Parcel in) {
        this.header = in.readParcelable(HeaderModel.class.getClassLoader());
        this.body = in.readParcelable(Body.class.getClassLoader());
    }

    public static final Creator<AffidavitModel> CREATOR = new Creator<AffidavitModel>() {
        @Override
        public AffidavitModel createFromParcel(Parcel in) {
            return new AffidavitModel(in);
        }

        @Override
        public AffidavitModel[] newArray(int size) {
            return new AffidavitModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.header, i);
        parcel.writeParcelable(this.body, i);
    }
}
