/*
 * Callback for the secondary post request, which reports a failed status only at debug level.
 */
package com.dalsalio.TrustDefender.device;

import java.io.InputStream;

public class SecondaryPostCallback implements TMXProfilingConnectionsInterface.TMXCallback {
    @Override
    public final boolean onResponse(final TMXProfilingConnectionsInterface.TMXHttpResponseCode statusCode, final InputStream stream) {
        if (!statusCode.isSuccess()) {
            LogUtil2.logDebug(ProfilingSession.getTag(), "secondary post request failed: " + statusCode.toString());
        }
        // Returns true whatever the status, so a failure here never changes the outcome.
        return true;
    }
}
