package com.valsaro.fusioncore.constants

/**
 * Enum class representing different types of events to be tracked
 *
 * This enum provides values that can be used when tracking different
 * types of user interactions and events within the application.
 */
enum class TmoEventType(private var eventTypeValue: String?) {

    /**
     * Track state changes in the application
     */
    TRACK_STATE("page"),

    /**
     * Track user actions performed within the application
     */
    TRACK_ACTION("action"),

    /**
     * Collect personally identifiable information
     */
    COLLECT_PII("collectPii"),
    CUSTOM("");

    fun getEventTypeValue(): String? = eventTypeValue

    /**
     * Each enum constant is one shared instance, so this changes the value every caller of that
     * constant sees until it is set again.
     */
    fun setEventTypeValue(value: String) {
        eventTypeValue = value
    }
}
