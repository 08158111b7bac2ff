// Stand-in for the FIDO UAF client SDK's UafAppSdkIntent (com.dorrotro.android.uaf.framework.agent), which no
// registry serves and the tree lacks: hands a UAF message to a FIDO client app on the device
// (org.fidoalliance.intent.FIDO_OPERATION) for a result, or answers NOT_INSTALLED when there is none.
package com.dorrotro.android.uaf.framework.agent;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.android.client.utils.Outcome;

public final class UafAppSdkIntent {
    private static final UafAppSdkIntent INSTANCE = new UafAppSdkIntent();

    private UafAppSdkIntent() {
    }

    public static UafAppSdkIntent instance() {
        return INSTANCE;
    }

    public Outcome processUAFMessage(Activity activity, Intent uafIntent) {
        uafIntent.setAction("org.fidoalliance.intent.FIDO_OPERATION");
        uafIntent.setType("application/fido.uaf_client+json");
        if (activity.getPackageManager().queryIntentActivities(uafIntent, 0).isEmpty()) {
            return Outcome.NOT_INSTALLED;
        }
        activity.startActivityForResult(uafIntent, 0);
        return Outcome.SUCCESS;
    }
}
