package com.valsaro.ras.model;

import androidx.annotation.Keep;

/**
 * The logout call's response body, read by Gson.
 */
@Keep
public class Logout {
    private Boolean isSignedOut;
    private String error;
    private String error_description;

    public Boolean getIsSignedOut() {
        return isSignedOut;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return error_description;
    }
}
