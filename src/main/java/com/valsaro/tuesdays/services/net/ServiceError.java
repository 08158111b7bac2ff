/*
 * Serializable error value handed to service callbacks, holding a message, a numeric code, a
 * maintenance flag and optionally the Retrofit error and a parent error. Each constructor sets
 * only the fields it takes, and the rest keep Java defaults (null, 0, false); only the
 * four-argument constructor can set the maintenance flag.
 */
package com.valsaro.tuesdays.services.net;

import java.io.Serializable;

import retrofit.RetrofitError;

public class ServiceError implements Serializable {
    private String errorMessage;

    private boolean isMaintenanceMode;

    private int errorCode;

    /**
     * Transient, so after serialization getError returns null while message, code and flag
     * survive.
     */
    private transient RetrofitError error;

    /**
     * Read only by toString, which prints an empty message and code in its place when it is null.
     */
    private ServiceError parentError;

    public ServiceError(ServiceError parentError, int errorCode, String errorMessage) {
        this.parentError = parentError;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ServiceError(int errorCode) {
        this.errorCode = errorCode;
    }

    public ServiceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ServiceError(String errorMessage, int errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public ServiceError(final RetrofitError error, int errorCode, String errorMessage, boolean isMaintenanceMode) {
        this.error = error;
        this.isMaintenanceMode = isMaintenanceMode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isMaintenanceMode() {
        return isMaintenanceMode;
    }

    public String getMessage() {
        return errorMessage;
    }

    public int getCode() {
        return errorCode;
    }

    public RetrofitError getError() {
        return error;
    }

    @Override
    public String toString() {
        return String.format("Message: [%s] with code [%s], Parent Error: [%s] with code [%s]", errorMessage, errorCode, parentError != null ? parentError.errorMessage : "", parentError != null ? parentError.errorCode : "");
    }

    /**
     * Resolves to the (String, int) constructor, so the message is null and only the code is set.
     */
    public static ServiceError fromCode(int code) {
        return new ServiceError(null, code);
    }
}
