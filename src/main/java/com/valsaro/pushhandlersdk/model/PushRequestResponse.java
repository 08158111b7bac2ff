/*
 * Gson-mapped, Serializable model of a push request's status as returned by the server. All values
 * are kept as strings except isExpired, and no field is checked or converted.
 */
package com.valsaro.pushhandlersdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A class as wrapper of response data from the server with some getters
 * Fields Should match the JSON Key
 */
public class PushRequestResponse implements Serializable {

    @SerializedName("status")
    String status;

    @SerializedName("statusDescription")
    String statusDescription;

    @SerializedName("contextSessionId")
    String contextSessionId;

    @SerializedName("expiresIn")
    String expiresIn;

    /**
     * A missing "isExpired" key leaves the primitive at false.
     */
    @SerializedName("isExpired")
    boolean isExpired;

    @SerializedName("createdAt")
    String createdAt;

    public PushRequestResponse() {
    }

    /**
     * Sets only status; the other string fields stay null and isExpired stays false.
     */
    public PushRequestResponse(String status) {
        this.status = status;
    }

    public String getContextSessionId() {
        return contextSessionId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    /**
     * Named getIsExpired rather than isExpired, matching setIsExpired below.
     */
    public boolean getIsExpired() {
        return isExpired;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setContextSessionId(String contextSessionId) {
        this.contextSessionId = contextSessionId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null field prints as 'null'.
        return "PushRequestResponse{" +
                "status='" + status + '\'' +
                ", statusDescription='" + statusDescription + '\'' +
                ", contextSessionId='" + contextSessionId + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", isExpired=" + isExpired +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
