/*
 * Sealed set of events: two analytics events that each carry a label, and a label-free retry
 * click.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

sealed class HSIACMEvent {

    data class OnAnalyticsEventBottomSheet(val label: String) : HSIACMEvent()
    data class OnAnalyticsEventItemClick(val label: String) : HSIACMEvent()
    object OnTryAgainClicked : HSIACMEvent()

}
