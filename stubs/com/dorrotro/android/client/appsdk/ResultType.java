// Stand-in for the FIDO UAF client SDK's ResultType (com.dorrotro.android.client.appsdk), which no registry
// serves and the tree lacks: the results the app and the SDK's activities tell apart.
package com.dorrotro.android.client.appsdk;

import com.dorrotro.android.client.utils.Outcome;

public enum ResultType {
    SUCCESS,
    ALREADY_INITIALIZED,
    FAILURE,
    CANCELED,
    PROTOCOL_ERROR,
    NOT_INSTALLED;

    public static ResultType fromOutcome(Outcome outcome) {
        for (ResultType type : values()) {
            if (type.name().equals(outcome.name())) {
                return type;
            }
        }
        return FAILURE;
    }
}
