/*
 * Holds an address-check response parsed by Gson. The JSON keys "ValidationCode" and
 * "ValidationMessage" are capitalized, unlike the fields, so the annotations decide the mapping.
 * Parcels the three values in the order string, int, string, and the constructor reads them back
 * in that same order.
 */
package com.valsaro.tmte.models.prize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VerifyAddress implements Parcelable {

    public VerifyAddress() {
    }

    @SerializedName("message")
    public String message;
    @SerializedName("ValidationCode")
    public int validationCode;
    @SerializedName("ValidationMessage")
    public String validationMessage;



    @Override
    public String toString() {
        // Lists all three fields and quotes the two strings, so a null shows up as 'null'.
        return "VerifyAddress{" +
                "message='" + message + '\'' +
                ", validationCode=" + validationCode +
                ", validationMessage='" + validationMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeInt(this.validationCode);
        dest.writeString(this.validationMessage);
    }

    protected VerifyAddress(Parcel in) {
        this.message = in.readString();
        this.validationCode = in.readInt();
        this.validationMessage = in.readString();
    }

    public static final Parcelable.Creator<VerifyAddress> CREATOR = new Parcelable.Creator<VerifyAddress>() {
        @Override
        public VerifyAddress createFromParcel(Parcel source) {
            return new VerifyAddress(source);
        }

        @Override
        public VerifyAddress[] newArray(int size) {
            return new VerifyAddress[size];
        }
    };
}
