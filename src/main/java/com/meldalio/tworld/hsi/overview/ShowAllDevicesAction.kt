/*
 * An action that sends ShowAllDevicesClicked to the event handler each time it runs.
 */
package com.meldalio.tworld.hsi.overview

internal class ShowAllDevicesAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(HSIOverviewEvent.ShowAllDevicesClicked)
    }
}
