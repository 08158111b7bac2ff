/*
 * Suspends for as long as the lifecycle owner lives. It first sends one analytics event for the
 * main map screen. Then, each time the owner is resumed, it rechecks authentication and sets up
 * polling.
 */
package com.meldalio.tworld.connect.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ConnectMapUIEffect(
    private val viewModel: ConnectMapViewModel,
    private val lifecycleOwner: LifecycleOwner
) {
    suspend operator fun invoke() {
        viewModel.trackAnalyticsEvent(
            "Global Map",
            "Global Main Map Screen",
            "Screen",
            "Global Main Map",
            "Connect",
            "Global Main Map Screen",
            "Global Map"
        )
        // repeatOnLifecycle cancels this block when the owner drops below RESUMED and restarts it
        // on every resume. It returns only when the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.checkForAuthenticationStatus(true)
            viewModel.setUpPolling()
        }
    }
}
