package com.meldalio.tworld.twcoreanalyticsinterface.contract

interface IAnalyticsHelper {
    suspend fun sendEvent(props: Map<String, Any?>)
    /**
     * Only name and props must be given; props may be null, and analyticFilterType defaults to 7.
     */
    fun trackEvent(
        category: String? = null,
        action: String? = null,
        label: String? = null,
        name: String,
        props: Map<String, Any?>?,
        extras: Map<String, Any?>? = null,
        // Default filter value
        @AnalyticsFilterType analyticFilterType: Int = 7
    )

    /**
     * An interaction event: eventType names the event and attributes go along as its props.
     */
    fun trackInteractionEvent(eventType: String, attributes: Map<String, Any?>) {
        trackEvent(name = eventType, props = attributes)
    }
}
