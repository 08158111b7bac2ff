/*
 * Implements the communication client over activity intents. sendRequest points the request intent
 * at IntentHelperActivity, starts it through ActivityStarter and passes the returned FidoOut
 * straight to the callback. getServiceModuleList lists other apps whose activities handle the UAF
 * client MIME type. The post, wait and remove operations are empty, and the returned request id is
 * always 0.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.commlib.ICommunicationClient;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.uaf.AppFinder;

import java.util.ArrayList;
import java.util.List;

public class UafIntentCommClient implements ICommunicationClient {
    public final Context context;

    /**
     * Initialize UafIntentCommClient service.
     *
     * @param context_ Context
     */
    public UafIntentCommClient(Context context_) {
        context = context_;
    }

    @Override
    public String[] getServiceModuleList(String service) {
        Logger.i("UafIntentCommClient", "getServiceModuleList() called.");

        // Find apps handling UAF client intents
        AppFinder appFinder = new AppFinder(context, "application/fido.uaf_client+json");
        List<ResolveInfo> fidoUaf = appFinder.getIntentApps();

        // Keep only preloaded apps if configured
        AppSDKConfig config = AppSDKConfig.getInstance(context);
        if (config.get(AppSDKConfig.Key.usePreloadedOnly).getAsBoolean()) {
            appFinder.removeUserApps(fidoUaf);
        }

        ArrayList<String> finalApps = new ArrayList<>();

        for (final ResolveInfo app : fidoUaf) {
            ActivityInfo actInf = app.activityInfo;
            // This app's own package is skipped, so it never lists itself as a UAF client.
            if (!actInf.applicationInfo.packageName.equals(context.getPackageName())) {
                try {
                    Logger.i("UafIntentCommClient", "Checking FIDO UAF client with packageName, " + actInf.applicationInfo.packageName);
                    // The lookup only checks that the package is still installed, and its result
                    // is unused; on NameNotFoundException that app is logged and left out.
                    context.getPackageManager().getApplicationInfo(actInf.applicationInfo.packageName, 0);
                    finalApps.add(actInf.applicationInfo.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e("UafIntentCommClient", "Error while determining if an installed App is a client", e);

                }
            }
        }

        return finalApps.toArray(new String[0]);
    }

    @Override
    public void postRequest(String service, String command, Object request) {
    }

    @Override
    public long sendRequest(String service, String destination, Object request, ICommunicationClientResponse responseCallback) {
        Intent intent = (Intent) request;

        // setClass replaces any component already on the incoming intent, so every request is
        // started as IntentHelperActivity.
        intent.setClass(context, IntentHelperActivity.class);

        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP and MULTIPLE_TASK are added with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The FidoOut returned here is the response, so the callback runs on the calling thread
        // before sendRequest returns.
        FidoOut res = ActivityStarter.startActivityForResult(context, intent, null, 0);

        responseCallback.onResponse(null, res);

        return 0;
    }

    @Override
    public void waitForResponse(long id) {
    }

    @Override
    public void removeRequest(long id) {
    }
}
