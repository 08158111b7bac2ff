/*
 * Forwards selected analytics events to Airship as custom events and pushes user properties as
 * Airship channel and contact attributes. logEvent filters by eventId, starts an asynchronous
 * user-property refresh, then builds a CustomEvent from the type, category, subcategory, two
 * timestamps, the common provider parameters, attributes and extras, and submits it. The refresh
 * runs in globalInfo's coroutine scope, so it may finish after the event has been added.
 * tagUserProperty ignores its argument and runs the same refresh. The contact is identified by the
 * stored participant key when login refresh succeeds, otherwise by the device id.
 */
package com.meldalio.tworld.analytics.airship

import com.meldalio.tworld.analytics.IAnalyticsProvider
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.UserPropertyUtil
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.utils.CoreHelpers
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.channel.AttributeEditor
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

// [EventType: value, Category:value, Action: value, Labels: key,value]
@Singleton
class AirshipAnalyticsHelper @Inject constructor(
    private val mCommonEventProvider: ICommonEventProvider,
    private val globalInfo: GlobalInfo,
    private val userPropertyUtil: UserPropertyUtil
) : IAnalyticsProvider {

    /**
     * Any other eventId returns before the refresh is launched. Because launch does not block, the
     * event is built without waiting for the attribute updates.
     */
    override fun logEvent(
        eventType: String?,
        eventCategory: String?,
        subCategory: String?,
        eventAction: String,
        attributes: Map<String, Any?>?,
        extras: Map<String, Any?>?,
        eventId: Int
    ) {
        // Only event types 4, 7 and 8 are sent to Airship
        if(!(eventId == 4 ||
            eventId == 7 ||
            eventId == 8)){
            return
        }
        // User properties are refreshed at the beginning of each event.
        trackAllUserProperties()

        val event = CustomEvent.Builder(eventAction).apply {
            // The eventType value goes under the "event_action" key. A null type or category is
            // left out, but an empty one is still sent, unlike subCategory, which skips both null
            // and empty.
            eventType?.let {
                addProperty("event_action", it)

            }
            eventCategory?.let { addProperty("event_category", it) }
            if (!subCategory.isNullOrEmpty()) addProperty("sub_category", subCategory)
            // Sending the event log time
            addProperty("event_logtime", "${System.currentTimeMillis()}")

            // Two time properties are sent: epoch milliseconds as text, and a UTC timestamp from
            // DateTimeUtils.
            addProperty("event_logtimestamp", DateTimeUtils.getUtcTimestamp())

            // get event parameters from provider
            val baseEvent = mCommonEventProvider.getParameters()
            for ((key, value) in CoreHelpers.getMappedEventData(baseEvent)) {
                addProperty(key, value)
            }

            attributes?.forEach {
                // Every value is sent as text, so an Int 3 arrives as "3" and a null value as the
                // string "null".
                addProperty(it.key, it.value.toString())
            }
            extras?.forEach {
                addProperty(it.key, it.value.toString())
            }
        }.build()
        Timber.tag("TWAnalytics")
            .d("Airship - EventType: $eventType, Category: $eventCategory, EventAction: $eventAction, Attribute: $attributes, BaseEvent: ${mCommonEventProvider.getParameters()}")
        UAirship.shared().analytics.addEvent(event)
    }

    override fun tagUserProperty(userProperties: Map<String, Any?>?) {
        Timber.d("trackUserProperty  insideeeeeeeeeee airship")
        trackAllUserProperties()
    }

    private fun trackAllUserProperties() {
        // coroutine used here because buildUserProperties is "suspend"
        globalInfo.coroutineScope.launch {
            // buildUserProperties suspends here, so the attribute edits below begin only once the
            // whole map is ready.
            val userProperties = userPropertyUtil.buildUserProperties()
            globalInfo.coroutineScope.launch {
                try {
                    val attributeEditor =
                        UAirship.shared().channel.editAttributes()
                    for ((key, value) in userProperties) {
                        // Boolean true is stored as 1 and false as 0. Any other type, null
                        // included, is only logged and left out.
                        when (value) {
                            is Boolean -> attributeEditor.setAttribute(
                                key,
                                if (value) 1 else 0
                            )

                            is String -> attributeEditor.setAttribute(key, value)
                            is Long -> attributeEditor.setAttribute(key, value)
                            is Int -> attributeEditor.setAttribute(key, value)
                            is Double -> attributeEditor.setAttribute(key, value)
                            else -> {
                                Timber.d("Type is miss matching while tracking the information in Airship")
                            }
                        }
                    }
                    attributeEditor.apply()


                    val profile :UserProfileData? = globalInfo.authServiceProvider.getStoredUserProfile()
                    var userId =
                        profile?.profile?.userProfile?.participantKey

                    // The participant key is used only when refreshLoginState returns true and a
                    // key is stored. Otherwise the device id is used, and if that is also null, no
                    // contact is identified.
                    if (!globalInfo.refreshLoginState() || userId == null) {
                        userId = globalInfo.environment.deviceId
                    }

                    userId?.let { id ->
                        Timber.d("AIRSHIP USER PROP ", UAirship.shared().contact.toString())
                        UAirship.shared().contact.identify(id)
                        val contact: AttributeEditor? = UAirship.shared().contact.editAttributes()
                        contact?.setAttribute("id", id)
                        contact?.apply()
                    }
                } catch (e: Exception) {
                    // An exception from any Airship call is logged here, which ends this refresh
                    // without reaching the caller.
                    Timber.e(e)
                }

            }
        }
    }
}
