/*
 * Collects analytics events in a queue and hands them to the loggos uploader in batches.
 * logUserEvent stamps each event with its time and the brand id, then triggers a send once ten are
 * queued or on a logout or push-handling event. Before a send, device and app properties are
 * gathered once into userProperties; while sendingToLoggos is set, further sends return at once.
 */
package com.evdedex.infra.analytics

import android.content.Context
import android.os.Build
import com.evdedex.infra.Infra
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.utils.DeviceUtils
import com.evdedex.infra.utils.VersionUtils
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

open class AnalyticsService
{
    // Filled by setUserProperties when first needed; nothing here clears it, so later sends reuse
    // it.
    private var userProperties: HashMap<String,Any> = hashMapOf()
	// Blocking FIFO queue holding stamped events until a batch is sent.
	private val cachedEvents = LinkedBlockingQueue<AnalyticsEvent>()
    private lateinit var appContext : Context
    private var appId : String = ""

    // Set by setBrandId or defaulted to empty by logUserEvent; lateinit, so read it only after one
    // of those.
    private lateinit var brandId : String

    private var sendingToLoggos = false

    private var enabled : Boolean = true
    private var sessionId :String = ""

    // Lazily reads the app id from preferences keyed by brandId; an empty result is not cached, so
    // each later call retries the lookup.
    fun getAppId() : String{
        if (appId.isEmpty() && brandId.length > 0) {
            LPLog.debug(AnalyticsService::class.java.simpleName, "getBrandAppId: Missing appId, trying to get it from shared preference.")
            appId = PreferenceManager.getInstance().getStringValue("APP_ID_PREFERENCE_KEY", brandId, "")
        }
        return appId
    }

    fun logUserEvent(event: AnalyticsEvent)
    {
        val eventName = event.eventName
        try
        {
            if(!this.enabled){
                LPLog.debug(AnalyticsService::class.java.simpleName, "logUserEvent: Analytics is disabled. Do not log event.")
                return
            }
            if(!::brandId.isInitialized){
                LPLog.debug(AnalyticsService::class.java.simpleName, "logUserEvent: We don't have brandId yet. Use empty")
                brandId = ""
            }


            LPLog.debug(AnalyticsService::class.java.simpleName, "logUserEvent: Adding user event $eventName into the list.")
            // Two properties, event_time and accountID, are placed before the caller's own, so an
            // event with one property is queued with three.
            cachedEvents.add (AnalyticsEvent( eventName, EventProperty("event_time", System.currentTimeMillis()), EventProperty("accountID", brandId),*event.eventProperties ))
            LPLog.debug(AnalyticsService::class.java.simpleName, "logUserEvent: Total events cached: ${cachedEvents.size}")

            // The tenth queued event, or any LOGOUT or HANDLE_PUSH event, triggers a send.
            if(cachedEvents.size >= 10 || eventName == EventName.EvdeDex.LOGOUT || eventName == EventName.EvdeDex.HANDLE_PUSH)
                sendAnalyticsDataToLoggos()
        }
        catch (e: Exception) {
            LPLog.error(AnalyticsService::class.java.simpleName, "logUserEvent: Failed to log user event: ", e)
        }
    }

    fun sendAnalyticsDataToLoggos()
    {
        // User properties are gathered before the enabled and in-progress checks, so they are
        // filled even when no send follows.
        if(userProperties.isEmpty())
            setUserProperties()
        if(!enabled || sendingToLoggos)
            return
        if (userProperties.isNotEmpty() || cachedEvents.isNotEmpty())
        {
            sendingToLoggos = true

            Infra.instance.loggos.initializeDependencies()
                LPLog.info("Loggos", "Analytics is disabled. Do not send data to loggos")

        }
    }

    // Null or empty values are ignored, keeping any earlier brand id.
    fun setBrandId(b: String?)
    {
        if (b != null && b.length > 0)
        {
            brandId = b
        }
    }

    fun setUserProperties()
    {
        try
        {
            userProperties["hostAppName"] = getAppId()
            userProperties["hostAppVersion"] = VersionUtils.getAppVersion(appContext)
            userProperties["sdkVersion"] = "5.22.0"
			userProperties["accountID"] = brandId
            userProperties["deviceApi"] = Build.VERSION.SDK_INT
            userProperties["language"] = Locale.getDefault().toString()
            userProperties["region"] = Locale.getDefault().country
            userProperties["geoip.timezone"] = TimeZone.getDefault().id
            userProperties["deviceFamily"] = Build.MANUFACTURER
            userProperties["deviceModel"] = Build.MODEL
            userProperties["deviceOS"] = DeviceUtils.getDeviceOS()
            userProperties["deviceOSVersion"] = Build.VERSION.RELEASE
            // One session id is generated per service instance and reused on every later call.
            if (sessionId.isEmpty()) {
                sessionId = UUID.randomUUID().toString()
            }
            userProperties["sessionId"] = sessionId
        } catch (e: Exception) {
            LPLog.error(AnalyticsService::class.java.simpleName, "setUserProperties: Exception while mapping user properties.", e)
        }
    }
}
