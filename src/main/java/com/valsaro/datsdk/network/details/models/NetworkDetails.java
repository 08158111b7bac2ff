/*
 * Holds an error code, error description and integer status, and converts them to and from JSON
 * with Gson, which reads and writes only the @Expose fields; equality and hashing cover the same
 * three fields, so a copy decoded from toJson output equals the original.
 */
package com.valsaro.datsdk.network.details.models;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NetworkDetails {

    @Expose
    @SerializedName("error_code")
    public String errorCode;

    @Expose
    @SerializedName("error_description")
    public String errorDescription;

    // Serialized under the key "c"
    @Expose
    @SerializedName("c")
    public int status;

    /**
     * A new Gson is built on every call, and keys missing from the JSON leave fields at their
     * defaults, so {"error_code":"E1"} gives errorCode E1, a null description and status 0.
     */
    public static NetworkDetails fromJson(String json) {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(json, NetworkDetails.class);
    }

    /**
     * Uses getClass() rather than instanceof, so an instance of a subclass never equals a plain
     * NetworkDetails.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        NetworkDetails that = (NetworkDetails) other;
        return status == that.status && Objects.equals(errorCode, that.errorCode) && Objects.equals(errorDescription, that.errorDescription);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorCode, errorDescription, status);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Gson skips null fields by default, so an instance with only status 0 set serializes as
     * {"c":0}; status is an int and is always written.
     */
    public String toJson() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public String toString() {
        return "NetworkDetails{" +
                "errorCode='" + errorCode + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", status=" + status +
                '}';
    }
}
