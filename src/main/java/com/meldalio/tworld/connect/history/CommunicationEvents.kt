/*
 * Closed set of events for the communication history view: an analytics event whose fields all
 * default to fixed labels, and a request for log history keyed by thingId.
 */
package com.meldalio.tworld.connect.history

sealed class CommunicationEvents {

    data class OnAnalyticsEvent(
        val eventCategory: String = "Communication History",
        val eventAction: String = "User Communication History",
        val action: String = "Screen",
        val label: String = "Communication History",
        val channel: String = "Connect",
        val screenName: String = "Communication History"
    ) : CommunicationEvents()

    data class GetCommunicationLogHistory(
        val thingId: String
    ) : CommunicationEvents()
}
