package com.valsaro.tmte.controller.settings.donotsell;

/**
 * A load error of the do not sell page, logged as an exception.
 */
public class ErrorEvent extends Exception {
    private final ErrorDetails errorDetails;

    public ErrorEvent(ErrorDetails errorDetails) {
        super("Do not sell page error " + errorDetails.getErrorCode() + ": " + errorDetails.getErrorDescription());
        this.errorDetails = errorDetails;
    }

    public ErrorDetails getErrorDetails() {
        return errorDetails;
    }
}
