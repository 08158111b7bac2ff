package com.valsaro.payment.ui.landing

/**
 * A class representing a click event handler for triggering the display
 * of a bottom sheet with terms and conditions in the payment landing UI.
 *
 * This class is used to handle user interactions and trigger the appropriate
 * actions when the user wants to view the terms and conditions.
 *
 * @param onLandingEvent A lambda function that handles landing UI events.
 */
internal class TermsAndConditionLandingEventClick(private val onLandingEvent: (LandingEvent) -> Unit) :
    () -> Unit {

    /**
     * When this class is invoked, it triggers the display of the bottom sheet with terms and conditions.
     *
     * The [onLandingEvent] is called with the [LandingEvent.ShowTermsAndConditionBottomSheet] event.
     */
    override fun invoke() {
        // The same event object is sent on every click, with no per-click data. Two taps dispatch
        // it twice because nothing here filters repeats.
        onLandingEvent(LandingEvent.ShowTermsAndConditionBottomSheet)
    }
}
