/*
 * Sends analytics events to Firebase Analytics when the provider mask selects this provider, and
 * forwards user properties to it. For each event, it first copies every property from
 * UserPropertyUtil to Firebase on the shared coroutine scope. It then builds a Bundle with the
 * login state, lowercased event fields, the app name, mapped common event data and the caller's
 * maps, and logs it under a normalised action name. Properties are set asynchronously, so they may
 * reach Firebase after the event they accompany.
 */
package com.meldalio.tworld.analytics.ga4

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.meldalio.tworld.analytics.IAnalyticsProvider
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.UserPropertyUtil
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.CoreHelpers
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class GA4AnalyticsHelper @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val mCommonEventProvider: ICommonEventProvider,
    private val userPropertyUtil: UserPropertyUtil,
    private val globalInfo: GlobalInfo,
    private val iCorePreference: ICorePreference,
    private val environment: IEnvironment,
) : IAnalyticsProvider {

    /**
     * A null map sets nothing. A null value is sent as the text "null", because toString is
     * applied to Any?. The writes run on globalInfo's scope, so this returns before any property
     * is set.
     */
    override fun tagUserProperty(properties: Map<String, Any?>?) {
        Timber.d("trackUserProperty  insideeeeeeeeeee Ga4")
        globalInfo.coroutineScope.launch {
            properties.orEmpty().entries.forEach {
                firebaseAnalytics.setUserProperty(it.key, it.value.toString())

            }
            Timber.d("trackUserProperty  trackUserProperty: $properties")
        }
    }

    override fun logEvent(
        eventType: String?,
        eventCategory: String?,
        subCategory: String?,
        eventAction: String,
        eventParamsMap: Map<String, Any?>?,
        commonEventParams: Map<String, Any?>?,
        providerMask: Int
    ) {

        // This compares exact mask values, not bits: only 2 and 8 log here, so a mask of 3 or 10
        // sends nothing to Firebase.
        if (providerMask == 2 || providerMask == 8) {
            // Sync all user properties to Firebase
            globalInfo.coroutineScope.launch {
                userPropertyUtil.buildUserProperties()
                    .entries
                    .forEach {

                        firebaseAnalytics.setUserProperty(it.key, it.value.toString())
                    }

            }
            val eventParams = Bundle()


            // Hyphens and spaces become underscores, so "Add-To Cart" is logged as the event
            // "Add_To_Cart". Only the event_action parameter is lowercased.
            val actionName = eventAction.replace("-", "_").replace(" ", "_")


            // The login state is checked again for each event. Signed-out users get the fixed
            // participant_key "unauthenticated".
            if (globalInfo.refreshLoginState()) {
                eventParams.putString("authentication_status", "authenticated")
                userPropertyUtil.getParticipantKey(iCorePreference).let {
                    eventParams.putString("participant_key", it)
                }
            } else {
                eventParams.putString("authentication_status", "unauthenticated")
                eventParams.putString("participant_key", "unauthenticated")
            }
            eventParams.putString("event_action", actionName.lowercase(Locale.ROOT))

            eventType?.let {
                eventParams.putString("event_type", eventType.lowercase(Locale.ROOT))

            }
            eventCategory?.let {
                eventParams.putString("event_category", it.lowercase(Locale.ROOT))
            }
            // Unlike the event fields, app_name keeps its original case.
            eventParams.putString("app_name", environment.appName)

            // An empty sub category is left out rather than sent as an empty value.
            subCategory?.let {
                if (it.isNotEmpty()) {
                    eventParams.putString("sub_category", it.lowercase(Locale.ROOT))
                }
            }
            // Timestamps and the mapped common event data are added only when eventType is given.
            eventType?.let {
                eventParams.putString("event_logtime", System.currentTimeMillis().toString())
                eventParams.putString("event_logtimestamp", DateTimeUtils.getUtcTimestamp())

                val eventData = CoreHelpers.getMappedEventData(
                    mCommonEventProvider.getEventList(),
                    mCommonEventProvider.getParameters()
                )

                eventData.forEach {
                    eventParams.putString(it.key, it.value.lowercase(Locale.ROOT))
                }

            }

            // Caller parameters are put after the fixed keys, so an entry with the same name
            // replaces them. Null values are skipped, and the rest are converted to strings and
            // lowercased.
            eventParamsMap?.forEach() {
                if (it.value != null) {
                    eventParams.putString(it.key, it.value.toString().lowercase(Locale.ROOT))
                }
            }

            // These are put last, so they win over any earlier key of the same name.
            commonEventParams?.entries?.forEach {
                if (it.value != null) {
                    eventParams.putString(it.key, it.value.toString().lowercase(Locale.ROOT))
                }
            }

            Timber.tag("TWAnalytics")
                .d("GA4 - Action: $actionName EventParams: $eventParams")
            firebaseAnalytics.logEvent(actionName, eventParams)


        }


    }
}
