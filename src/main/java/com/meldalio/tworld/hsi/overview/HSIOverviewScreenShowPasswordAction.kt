/*
 * No-argument callback that forwards OnShowPasswordClickEvent to the event handler on each call.
 */
package com.meldalio.tworld.hsi.overview

private class HSIOverviewScreenShowPasswordAction(val onEvent: (HSIOverviewEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(HSIOverviewEvent.OnShowPasswordClickEvent)
    }
}
