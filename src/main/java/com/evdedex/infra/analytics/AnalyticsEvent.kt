package com.evdedex.infra.analytics

/**
 * eventName is typed Any; logUserEvent compares it against EventName.EvdeDex constants.
 */
class AnalyticsEvent(val eventName: Any, vararg val eventProperties: EventProperty) {
}
