/*
 * Fetches a configuration JSON from the account's leCdnDomain and uses it to decide whether the
 * SDK version may connect. execute gathers the certificate pinning keys and the domain from
 * AccountsController, builds a callback, and runs a ConfigurationRequest with them. On a non-empty
 * response the callback stores the photo sharing flag and caches the minimum version in
 * preferences and in the ConnectionParamsCache. It then checks that version through
 * VersionUtils.b: a failed check reports INVALID_SDK_VERSION through b.b, and a passed check calls
 * b.a(). Empty or unparseable responses and non-certificate network errors also call b.a(), so
 * only a version mismatch or an SSLPeerUnverifiedException is reported as a failure.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.ConfigurationRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.ConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationFetcherTask extends BaseAmsAccountConnectionTask {

    public final AccountsController accountsController;

    public ConfigurationFetcherTask(AccountsController accountsController) {
        this.accountsController = accountsController;
    }

    /**
     * Defaults to true when the key is missing or not a boolean, so a configuration without
     * enablePhotoSharing leaves the feature enabled. The result is written to
     * kill_switch_photo_sharing_enabled_preference_key in both cases.
     */
    public static void applyPhotoSharingConfig(ConfigurationFetcherTask task, JSONObject obj) {
        task.getClass();
        boolean enablePhotoSharing = true;
        try {
            enablePhotoSharing = obj.getBoolean("enablePhotoSharing");
            LoggingQueue loggingQueue = LPLog.a;
            LPLog.b("ConfigurationFetcherTask", "onSuccess: configuration enablePhotoSharing is: " + enablePhotoSharing);
        } catch (JSONException e) {
            LPLog.p("ConfigurationFetcherTask", "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json", e);
        }

        PreferenceManager.c().getClass();
        PreferenceManager.h("kill_switch_photo_sharing_enabled_preference_key", "appLevelPreferences", enablePhotoSharing);
    }

    @Override
    public final String a() {
        return "ConfigurationFetcherTask";
    }

    @Override
    public final void execute() {
        LPLog.b("ConfigurationFetcherTask", "Running configuration check task...");
        AmsConnectionAnalytics.g = System.currentTimeMillis();

        String brandId = this.a;
        AccountsController accountsController = this.accountsController;
        List<String> certificatePinningKeys = accountsController.b(brandId);
        String leCdnDomain = accountsController.g(this.a, "leCdnDomain");

        ICallback onResultListener = new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jobj;
                String originalVersion;
                try {
                    // TextUtils.isEmpty covers both null and empty, and that branch calls b.a() as
                    // if the check had passed.
                    if (!TextUtils.isEmpty(response)) {
                        jobj = new JSONObject(response);
                        ConfigurationFetcherTask.applyPhotoSharingConfig(ConfigurationFetcherTask.this, jobj);
                        // getString throws JSONException when the key is absent, and the catch
                        // below turns that into b.a(). By that point the photo sharing flag has
                        // already been saved.
                        originalVersion = jobj.getString("android_SDK_min_version");
                        LPLog.b("ConfigurationFetcherTask", "onSuccess: Checking SDK version against version from lp-cdn");
                        ConnectionParamsCache connectionParams = accountsController.c(a);
                        // The version is cached only when connection params exist for the brand:
                        // once per account id under le_cdn_version_key, and once on the params' n
                        // field. The version check below runs either way.
                        if (connectionParams != null && originalVersion != null) {
                            String accountId = connectionParams.a;
                            PreferenceManager mPrefs = PreferenceManager.c();
                            mPrefs.getClass();
                            PreferenceManager.k("le_cdn_version_key", accountId, originalVersion);
                            connectionParams.n = originalVersion;
                        }
                        // When VersionUtils.b returns false, the task reports TaskType.VERSION
                        // with LpError.INVALID_SDK_VERSION instead of calling b.a().
                        if (!VersionUtils.b(originalVersion)) {
                            String errMsg = "Current SDK version is smaller than the one from the server (" + originalVersion + "). SDK will not connect. Please upgrade SDK. ";
                            b.b(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(errMsg));
                        } else {
                            LPLog.b("ConfigurationFetcherTask", "Build version is OK");
                            AmsConnectionAnalytics.b();
                            b.a();
                        }
                    } else {
                        b.a();
                    }
                } catch (NullPointerException | JSONException ignore) {
                    b.a();
                }
            }

            @Override
            public void onError(Exception exception) {
                // Only a certificate verification failure is reported as an error; every other
                // exception calls b.a().
                if (exception instanceof SSLPeerUnverifiedException) { // Invalid certificate
                    b.b(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, exception);
                } else {
                    b.a();
                }
            }
        };

        new ConfigurationRequest(
                leCdnDomain,
                certificatePinningKeys, onResultListener).execute();
    }
}
