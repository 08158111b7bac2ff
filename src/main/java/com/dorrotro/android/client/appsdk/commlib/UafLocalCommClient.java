/*
 * Handles UAF requests in-process. sendRequest creates a UafIntentProcessor through reflection and
 * calls its processIntent method with the request intent, the context and a local flag. It then
 * parses the response intent into a FidoOut for the callback. getServiceModuleList returns null,
 * and the post, wait and remove operations are empty.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.uaf.UafIntentParser;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.framework.service.UafIntentProcessor;

import java.lang.reflect.Method;

public class UafLocalCommClient implements ICommunicationClient {
    public final Context context;

    /**
     * Initialize UafLocalCommClient service.
     *
     * @param context_ Context
     */
    public UafLocalCommClient(Context context_) {
        context = context_;
    }

    @Override
    public void postRequest(String service, String command, Object request) {
    }

    @Override
    public long sendRequest(String service, String destination, Object request, ICommunicationClientResponse responseCallback) {
        FidoOut fidoOutDataObj;

        try {
            Intent uafRequest_ = (Intent) request;
            Intent uafResponse;

            try {
                // Any failure while constructing the processor, finding the method or calling it
                // is caught below and becomes a null response.
                Object ip = UafIntentProcessor.class.newInstance();

                Method processIntent = UafIntentProcessor.class.getMethod("processIntent", Intent.class, Context.class, boolean.class);

                // Requests without a "remote" extra are processed as local
                boolean isLocal = uafRequest_.getExtras() == null || !uafRequest_.getExtras().containsKey("remote");

                // The remote extra is checked only for presence and its value is ignored, so any
                // request that carries it is treated as not local.
                uafResponse = (Intent) processIntent.invoke(ip, uafRequest_, context, isLocal);
            } catch (Exception e) {
                Logger.e("UafLocalCommClient", "Failed to receive Uaf response from service", e);
                uafResponse = null;
            }

            // A null response from a failed call is still passed to the parser, so the callback
            // gets whatever FidoOut the parser builds from null.
            fidoOutDataObj = UafIntentParser.parseUafResponseIntent(uafResponse);

            responseCallback.onResponse(null, fidoOutDataObj);
        } catch (Exception e) {
            // Catches a non-Intent request and errors from parsing or the callback; in those cases
            // the callback may never run.
            Logger.e("UafLocalCommClient", "Failed to process Uaf response", e);
        }

        return 0;
    }

    @Override
    public void waitForResponse(long id) {
    }

    @Override
    public void removeRequest(long id) {
    }

    @Override
    public String[] getServiceModuleList(String service) {
        // Returns null rather than an empty array, so callers must handle null.
        return null;
    }
}
