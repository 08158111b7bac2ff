// Stand-in for the Adobe Experience Platform Mobile SDK's core (com.adobe.marketing.mobile), which no registry
// serves: only the members the app calls. Calls are kept in memory in `events`; nothing is sent.
package com.adobe.marketing.mobile

import android.app.Application
import android.content.Intent

fun interface AdobeCallback<T> {
    fun call(value: T)
}

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }

open class Extension

/** One call the app made to the SDK: its kind ("trackAction", "collectPii", ...), its name and its data. */
data class RecordedEvent(val kind: String, val name: String?, val data: Map<String, Any?>?)

object MobileCore {
    val events = mutableListOf<RecordedEvent>()
    var application: Application? = null
        private set
    var appId: String? = null
        private set
    var privacy = MobilePrivacyStatus.UNKNOWN
        private set
    @JvmStatic var logLevel = LoggingMode.ERROR

    private fun record(kind: String, name: String?, data: Map<String, Any?>?) {
        synchronized(events) { events.add(RecordedEvent(kind, name, data?.toMap())) }
    }

    @JvmStatic fun setApplication(app: Application?) { application = app }
    @JvmStatic fun configureWithAppID(appId: String?) { this.appId = appId }
    @JvmStatic fun setPrivacyStatus(privacyStatus: MobilePrivacyStatus) { privacy = privacyStatus }
    @JvmStatic fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: AdobeCallback<Any?>?) {
        record("registerExtensions", null, extensions.associate { it.name to true })
        completionCallback?.call(null)
    }
    @JvmStatic fun trackAction(action: String?, contextData: Map<String, String>?) = record("trackAction", action, contextData)
    @JvmStatic fun trackState(state: String?, contextData: Map<String, String>?) = record("trackState", state, contextData)
    @JvmStatic fun collectPii(data: Map<String, String>) = record("collectPii", null, data)
    @JvmStatic fun collectMessageInfo(messageInfo: Map<String, Any?>) = record("collectMessageInfo", null, messageInfo)
    @JvmStatic fun lifecycleStart(additionalContextData: Map<String, String>?) = record("lifecycleStart", null, additionalContextData)
    @JvmStatic fun lifecyclePause() = record("lifecyclePause", null, null)
    @JvmStatic fun updateConfiguration(configMap: Map<String, Any?>) = record("updateConfiguration", null, configMap)
    @JvmStatic fun setPushIdentifier(pushIdentifier: String?) = record("setPushIdentifier", pushIdentifier, null)
    @JvmStatic fun dispatchEvent(event: Event) = record("dispatchEvent", event.name, event.eventData)
}

class Event private constructor(val name: String, val type: String, val source: String, val eventData: Map<String, Any?>?) {
    class Builder(private val name: String, private val type: String, private val source: String) {
        private var data: Map<String, Any?>? = null
        fun setEventData(data: Map<String, Any?>?) = apply { this.data = data }
        fun build() = Event(name, type, source, data)
    }
}

class VisitorID(val idOrigin: String?, val idType: String?, val id: String?, val authenticationState: AuthenticationState?) {
    enum class AuthenticationState { UNKNOWN, AUTHENTICATED, LOGGED_OUT }
}

object Identity {
    private val identifiers = mutableMapOf<String, VisitorID>()
    private val experienceCloudId = java.util.UUID.randomUUID().toString()

    @JvmStatic fun getExperienceCloudId(callback: AdobeCallback<String>) = callback.call(experienceCloudId)

    @JvmStatic fun syncIdentifier(identifierType: String, identifier: String?, authenticationState: VisitorID.AuthenticationState) {
        if (identifier == null) identifiers.remove(identifierType)
        else identifiers[identifierType] = VisitorID("d_cid_ic", identifierType, identifier, authenticationState)
    }

    @JvmStatic fun syncIdentifiers(identifiers: Map<String, String>, authenticationState: VisitorID.AuthenticationState) =
        identifiers.forEach { (type, id) -> syncIdentifier(type, id, authenticationState) }

    @JvmStatic fun getIdentifiers(callback: AdobeCallback<List<VisitorID>>) = callback.call(identifiers.values.toList())

    @JvmStatic fun getUrlVariables(callback: AdobeCallback<String>) =
        callback.call(identifiers.values.joinToString("&") { "${it.idType}=${it.id}" })
}

object Messaging {
    @JvmStatic fun handleNotificationResponse(intent: Intent?, applicationOpened: Boolean, customActionId: String?) =
        MobileCore.events.add(RecordedEvent("handleNotificationResponse", customActionId, mapOf("applicationOpened" to applicationOpened)))

    @JvmStatic fun addPushTrackingDetails(intent: Intent?, messageId: String?, data: Map<String, String>?): Boolean {
        if (intent == null || messageId.isNullOrEmpty()) return false
        intent.putExtra("adb_m_id", messageId)
        return true
    }
}

object Assurance {
    var sessionUrl: String? = null
        private set

    @JvmStatic fun startSession(url: String?) { sessionUrl = url }
}

object Edge {
    @JvmField val EXTENSION: Class<out Extension> = Extension::class.java

    @JvmStatic fun sendEvent(experienceEvent: ExperienceEvent, callback: AdobeCallback<List<Any>>?) =
        MobileCore.events.add(RecordedEvent("sendEvent", null, experienceEvent.xdmSchema + experienceEvent.data))
}

object Target {
    @JvmField val EXTENSION: Class<out Extension> = Extension::class.java
}

class ExperienceEvent private constructor(val xdmSchema: Map<String, Any?>, val data: Map<String, Any?>) {
    class Builder {
        private var xdm: Map<String, Any?> = emptyMap()
        private var data: Map<String, Any?> = emptyMap()
        fun setXdmSchema(xdm: Map<String, Any?>) = apply { this.xdm = xdm }
        fun setData(data: Map<String, Any?>) = apply { this.data = data }
        fun build() = ExperienceEvent(xdm, data)
    }
}
