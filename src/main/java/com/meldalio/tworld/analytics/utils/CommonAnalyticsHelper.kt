/*
 * Turns install referrer details from the Play install referrer API into one analytics event, then
 * marks in the preferences that install info was captured at app launch and logs the raw values.
 * The details must already have been fetched by the caller, because nothing here opens or closes a
 * referrer connection.
 */
package com.meldalio.tworld.analytics.utils

import android.os.RemoteException
import com.android.installreferrer.api.ReferrerDetails
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import timber.log.Timber

/**
 * This file contains utility function relates to common analytics
 **/
object CommonAnalyticsHelper {
    fun sendInstallReferrerAnalytics(responseData : ReferrerDetails, preference: ICorePreference, helper : IAnalyticsHelper) {
        try {
            // Fixed screen, label and channel values are sent with the four referrer values, so
            // every install event carries the same context fields.
            val referrerInfo = mapOf(
                "action" to "Screen Loaded",
                "label" to "App Open",
                "screen_name" to "App Homepage",
                "channel" to "Experience",
                "referrer_url" to responseData.installReferrer,
                "referrer_click_time" to responseData.referrerClickTimestampSeconds,
                "app_install_time" to responseData.installBeginTimestampSeconds,
                "instant_experience_launched" to responseData.googlePlayInstantParam)

            helper.trackEvent("Event Attribute",
                "Onboarding",
                name = "App Launch Initiated",
                props = referrerInfo)

            // This runs only after trackEvent returns. A RemoteException thrown earlier in the
            // block skips this step and leaves the flag unset.
            preference.setInstallInfoCapturedAppLaunch()
            Timber.d("after isInstallInfoCapturedAppLaunch: ${preference.isOnboardingDone()} ")
            Timber.d("installReferrer: ${
                responseData.installReferrer
            }, googlePlayInstantParam: ${
                responseData.googlePlayInstantParam
            }, installBeginTime: ${
                responseData.installBeginTimestampSeconds
            }, referrerClickTime: ${
                responseData.referrerClickTimestampSeconds
            }")
        } catch (e: RemoteException) {
            Timber.d("InstallReferrer Remote Exception occurred while fetching Install Referrer Details", e)
        }
    }
}
