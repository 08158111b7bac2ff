/*
 * Holds an error body parsed by Gson from the JSON keys Code and Message, and lets it travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * code and then the message, so both must keep that order. getCode merges the parsed code with the
 * HTTP status of a Retrofit Response.
 */
package com.valsaro.tmte.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

public class APIError implements Parcelable {
    public static final Creator<APIError> CREATOR = new Creator<APIError>() {
        @Override
        public APIError createFromParcel(Parcel in) {
            return new APIError(in);
        }

        @Override
        public APIError[] newArray(int size) {
            return new APIError[size];
        }
    };
    /**
     * Gson fills this from the capitalized key Code; a body without that key leaves the int at
     * zero, which getCode treats as absent.
     */
    @SerializedName("Code")
    private int code;
    @SerializedName("Message")
    private String message;

    public APIError() {

    }

    protected APIError(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    /**
     * A positive parsed code wins; otherwise the value of response.code() is used, and with a null
     * response the stored zero or negative code is returned.
     */
    public int getCode(Response<?> response) {
        return code > 0 ? code : response != null ? response.code() : code;
    }

    /**
     * Ignores the parsed code and returns only the HTTP status of the given Response.
     */
    public int getHttpCode(Response<?> response) {
        return response.code();
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "APIError{" +
                "code=" + code +
                ", Message='" + message + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
