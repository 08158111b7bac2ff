/*
 * No-argument callback that forwards OnRunGPAClicked to the event handler.
 */
package com.meldalio.tworld.hsi.overview

private class HSIOverviewScreenRunGpaAction(val onEvent: (HSIOverviewEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(HSIOverviewEvent.OnRunGPAClicked)
    }
}
