// Stand-in for the FIDO UAF client SDK's UafIntentParser (com.dorrotro.android.client.appsdk.uaf), which no registry
// serves and the tree lacks: reads a FIDO client's UAF_OPERATION_RESULT intent (its errorCode and message extras).
package com.dorrotro.android.client.appsdk.uaf;

import android.content.Intent;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.Outcome;

public final class UafIntentParser {
    private UafIntentParser() {
    }

    public static FidoOut parseUafResponseIntent(Intent intent) {
        FidoOut out = new FidoOut();
        if (intent == null) {
            out.fidoStatus = ResultType.FAILURE;
            return out;
        }
        out.fidoStatus = ResultType.fromOutcome(Outcome.fromUafErrorCode(
                intent.getShortExtra("errorCode", Outcome.FAILURE.getUafErrorCode())));
        out.fidoResponse = intent.getStringExtra("message");
        return out;
    }
}
