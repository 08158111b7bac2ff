/*
 * Retries after no answer. It records the call-again click for analytics and then asks for the
 * outgoing call to be retried.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class RetryCallAction(private val handleAction: (VideoCallingEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        handleAction(
            VideoCallingEvent.OnAnalyticsEvent(
                "Video Call Not Answered Call Again",
                "Button Click",
                "Initiate Video Call",
                "Video Call Unavailable",
                2,
                "1",
                null
            )
        )
        handleAction(VideoCallingEvent.RetryOutgoingCall)
    }
}
