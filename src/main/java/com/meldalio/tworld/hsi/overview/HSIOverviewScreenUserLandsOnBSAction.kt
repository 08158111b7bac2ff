/*
 * No-argument callback that forwards OnUserLandsOnBSEvent to the event handler each time.
 */
package com.meldalio.tworld.hsi.overview

private class HSIOverviewScreenUserLandsOnBSAction(val onEvent: (HSIOverviewEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(HSIOverviewEvent.OnUserLandsOnBSEvent)
    }
}
