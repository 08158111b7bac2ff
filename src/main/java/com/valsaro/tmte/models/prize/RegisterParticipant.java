/*
 * Carries the single "message" value of a Gson-parsed response and parcels it as one string. The
 * Parcel constructor reads back what writeToParcel writes.
 */
package com.valsaro.tmte.models.prize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterParticipant implements Parcelable {

    public RegisterParticipant() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("message")
    public String message;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null message is written and read back as null.
        dest.writeString(this.message);
    }

    protected RegisterParticipant(Parcel in) {
        this.message = in.readString();
    }

    public static final Parcelable.Creator<RegisterParticipant> CREATOR = new Parcelable.Creator<RegisterParticipant>() {
        @Override
        public RegisterParticipant createFromParcel(Parcel source) {
            return new RegisterParticipant(source);
        }

        @Override
        public RegisterParticipant[] newArray(int size) {
            return new RegisterParticipant[size];
        }
    };
}
