/*
 * No-argument callback that sends the open-dialog event to the handler.
 */
package com.meldalio.tworld.hsi.overview

private class HSIOverviewScreenOpenDialogAction(val onEvent: (HSIOverviewEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(HSIOverviewEvent.OnOpenDialog)
    }
}
