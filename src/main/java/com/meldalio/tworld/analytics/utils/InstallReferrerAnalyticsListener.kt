package com.meldalio.tworld.analytics.utils

import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import timber.log.Timber

/**
 * This class is listener class to listen for install referrer api, install referrer api should be only invoked inside it with response code of `OK`
 */
class InstallReferrerAnalyticsListener(
    private val client: InstallReferrerClient,
    private val preference: ICorePreference,
    private val helper : IAnalyticsHelper
) : InstallReferrerStateListener {
    /**
     * Only OK reads referrer data. The other two handled codes are only logged, and any other
     * response code matches no branch and is ignored.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    // Connection established
                    CommonAnalyticsHelper.sendInstallReferrerAnalytics(client.installReferrer, preference, helper)
                } catch (e: DeadObjectException) {
                    Timber.e("<TLife> InstallReferrer library error $e")
                } finally {
                    // Closed only after the referrer has been read and sent, because reading needs
                    // the open connection. It is also closed if the call above throws DeadObjectException.
                    client.endConnection()
                }

            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                // Connection could not be established
                try {
                    Timber.d("<TLife> InstallReferrer service_unavailable")
                } catch (e: DeadObjectException) {
                    Timber.e("<TLife> InstallReferrer library error $e")
                }
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                // API not available on the current Play Store app
                try {
                    Timber.d("<TLife> InstallReferrer feature_not_supported")
                } catch (e: DeadObjectException) {
                    Timber.e("<TLife> InstallReferrer library error $e")
                }
        }
    }

    /**
     * Only logs. No reconnect is attempted here, so no referrer data is read after this callback.
     */
    override fun onInstallReferrerServiceDisconnected() {
        Timber.d("<TLife> InstallReferrer lost connection to Play.")
    }

}
