/*
 * Records first-launch install data. Before onboarding is done, it opens an Install Referrer
 * connection whose listener gets the preference store and analytics helper. Before privacy is
 * accepted, it tracks an onboarding "App Install" analytics event.
 */
package com.meldalio.tworld.launcher.main

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.meldalio.tworld.analytics.utils.InstallReferrerAnalyticsListener
import timber.log.Timber

fun logAppInstallEvent(viewModel: LauncherViewModel) {
    val context = viewModel.application
    val corePreference = viewModel.iCorePreference
    val analyticsHelper = viewModel.analyticsHelper
    try {
        Timber.d("before isInstallInfoCapturedAppLaunch: " + corePreference.isOnboardingDone() + " ")
        if (!corePreference.isOnboardingDone()) {
            val referrerClient = InstallReferrerClient
                .newBuilder(context)
                .build()

            // The connection completes asynchronously, and its results are handled by the listener
            // rather than here.
            referrerClient.startConnection(
                InstallReferrerAnalyticsListener(
                    referrerClient,
                    corePreference,
                    analyticsHelper
                )
            )
        }

    } catch (ex: RemoteException) {
        Timber.d(
            "<TLife> InstallReferrer Remote Exception occurred while fetching Install Referrer Details",
            ex
        )
    } catch (ex: SecurityException) {
        Timber.d("<TLife> InstallReferrer library error $ex")
    }

    // This check is independent of the onboarding check, so the event fires on any launch while
    // privacy remains unaccepted.
    if (!corePreference.hasAcceptedPrivacy()) {
        analyticsHelper.trackEvent(
            label = "Event Attribute",
            category = "Onboarding",
            name = "App Install",
            props = mapOf(
                "action" to "Screen Loaded",
                "label" to "App Open",
                "screen_name" to "App Homepage",
                "channel" to "Experience"
            )
        )

        corePreference.isFirstRun()
    }
}
