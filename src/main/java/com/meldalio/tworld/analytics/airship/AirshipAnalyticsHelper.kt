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

    override fun logEvent(
        eventType: String?,
        eventCategory: String?,
        subCategory: String?,
        eventAction: String,
        attributes: Map<String, Any>?,
        extras: Map<String, Any>?,
        eventId: Int
    ) {
        // Only event types 4, 7 and 8 are sent to Airship
        if(!(eventId == 4 ||
            eventId == 7 ||
            eventId == 8)){
            // Events with any other id return before user properties are refreshed, so filtered
            // events never update Airship attributes.
            return
        }
        // User properties are refreshed at the beginning of each event.
        trackAllUserProperties()

        // eventAction names the Airship event, while eventType is stored under the "event_action"
        // key.
        val event = CustomEvent.Builder(eventAction).apply {
            eventType?.let {
                a("event_action", it)

            }
            eventCategory?.let { a("event_category", it) }
            // subCategory is skipped when null or empty; eventType and eventCategory are skipped
            // only when null, so an empty string is still sent.
            if (!subCategory.isNullOrEmpty()) a("sub_category", subCategory)
            // Sending the event log time
            a("event_logtime", "${System.currentTimeMillis()}")

            a("event_logtimestamp", DateTimeUtils.getUtcTimestamp())

            // get event parameters from provider
            val baseEvent = mCommonEventProvider.getParameters()
            for ((key, value) in CoreHelpers.b(CoreHelpers, baseEvent)) {
                a(key, value)
            }

            // Attribute and extra values are sent as toString() text, whatever their type.
            attributes?.forEach {
                a(it.key, it.value.toString())
            }
            extras?.forEach {
                a(it.key, it.value.toString())
            }
        }.build()
        Timber.tag("TWAnalytics")
            .b("Airship - EventType: $eventType, Category: $eventCategory, EventAction: $eventAction, Attribute: $attributes, BaseEvent: ${mCommonEventProvider.getParameters()}")
        UAirship.k().e.h(event)
    }

    override fun tagUserProperty(userProperties: Map<String, Any>) {
        Timber.d("trackUserProperty  insideeeeeeeeeee airship")
        trackAllUserProperties()
    }

    private fun trackAllUserProperties() {
        // coroutine used here because buildUserProperties is "suspend"
        globalInfo.coroutineScope.launch {
            // trackAllUserProperties returns at once, so the event built below can be sent before
            // these attributes are applied.
            val userProperties = userPropertyUtil.buildUserProperties()
            globalInfo.coroutineScope.launch {
                // Failures while updating attributes or the contact are logged and not rethrown.
                try {
                    val attributeEditor =
                        UAirship.k().channel.editAttributes()
                    for ((key, value) in userProperties) {
                        // Booleans go through the same call as Int, as 1 or 0; types other than
                        // Boolean, String, Long, Int and Double are skipped with a log.
                        when (value) {
                            is Boolean -> attributeEditor.g(
                                if (value) 1 else 0,
                                key
                            )

                            is String -> attributeEditor.i(key, value)
                            is Long -> attributeEditor.h(value, key)
                            is Int -> attributeEditor.g(value, key)
                            is Double -> attributeEditor.e(value, key)
                            else -> {
                                Timber.d("Type is miss matching while tracking the information in Airship")
                            }
                        }
                    }
                    attributeEditor.a()


                    val profile :UserProfileData? = globalInfo.authServiceProvider.w()
                    var userId =
                        profile?.profile?.userProfile?.participantKey

                    // Falls back to the device ID when the login state check returns false or the
                    // profile has no participant key.
                    if (!globalInfo.refreshLoginState() || userId == null) {
                        userId = globalInfo.environment.getDeviceId()
                    }

                    // If the device ID is also null, the contact is left untouched.
                    userId?.let { id ->
                        Timber.d("AIRSHIP USER PROP ", UAirship.k().contact.toString())
                        UAirship.k().contact.k(id)
                        val contact: AttributeEditor? = UAirship.k().contact.editAttributes()
                        contact?.i("id", id)
                        contact?.a()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }

            }
        }
    }
}
