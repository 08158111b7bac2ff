/*
 * Reports a cancel to the screen's event handler and then triggers the activity's back navigation;
 * the class is passed around as a plain no-argument click callback.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.activity.ComponentActivity

internal class AddEditButtonCancelClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val activity: ComponentActivity,
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(ConnectNetworkDetailsEvent.OnCancelButtonClicked)
        // This runs after the cancel event has been sent, so the handler sees the cancel before
        // the activity's registered back callbacks or its default back behaviour run.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
