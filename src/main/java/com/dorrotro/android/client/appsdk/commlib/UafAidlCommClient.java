/*
 * Implements the communication client over AIDL. sendRequest passes the request intent and the
 * caller's callback to the shared UafAppSdkAidl instance. getServiceModuleList lists the package
 * names of services that accept the UAF client MIME type. The post, wait and remove operations do
 * nothing, and sendRequest always returns 0, so results arrive only through the callback.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.AppFinder;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkAidl;

import java.util.ArrayList;
import java.util.List;

public class UafAidlCommClient implements ICommunicationClient {

    public final Context context;


    public UafAidlCommClient(Context context_) {
        context = context_;
    }

    @Override
    public void postRequest(String service, String command, Object request) {
    }

    @Override
    public long sendRequest(String service, String destination, Object request, ICommunicationClientResponse responseCallback) {


        try {
            // The request must be an Intent; any other type throws ClassCastException, which the
            // catch below does not cover.
            Intent intent = (Intent)request;

            // When this succeeds, UafAppSdkAidl delivers the response through responseCallback,
            // not through this method.
            UafAppSdkAidl.Instance().process(intent, responseCallback);
        } catch (UafAppSdkAidl.ServiceException e) {
            Logger.e("UafAidlCommClient", "Failed process AIDL request", e);

            FidoOut fidoOut = new FidoOut();
            // A service failure is reported at once to the callback as NOT_INSTALLED, with no
            // response data.
            fidoOut.fidoStatus = ResultType.NOT_INSTALLED;

            responseCallback.onResponse(null, fidoOut);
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

        Logger.i("UafAidlCommClient", "getServiceModuleList() called.");

        AppFinder appFinder = new AppFinder(context, "application/fido.uaf_client+json");
        List<ResolveInfo> fidoUaf = appFinder.getServiceApps();

        // Keep only preloaded apps if configured
        AppSDKConfig config = AppSDKConfig.getInstance(context);
        // With usePreloadedOnly set, user-installed apps are removed from the list before it is
        // read.
        if (config.get(AppSDKConfig.Key.usePreloadedOnly).getAsBoolean()) {
            appFinder.removeUserApps(fidoUaf);
        }

        String listFinal[];

        ArrayList<String> finalApps = new ArrayList<>();

        for (ResolveInfo app : fidoUaf)
        {
            ServiceInfo si = app.serviceInfo;
            // Package names come from serviceInfo because this list comes from the service query;
            // if several services share a package, its name appears more than once.
            finalApps.add(si.packageName);
        }

        listFinal = finalApps.toArray(new String [0]);

        return listFinal;
    }
}
