package com.meldalio.tworld.connect.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.connect.utils.TimerUtil

/**
 * A [DisposableEffect] implementation that handles lifecycle events
 * for syncing the find-my-watch state and managing Kid Watch status timers.
 */
internal class ConnectMapLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ConnectMapViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(viewModel, owner, event)
        }
        // The observer is added each time the effect runs and removed on dispose. This keeps
        // events from reaching the view model after the effect leaves.
        lifecycleOwner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    companion object {
        /**
         * Handles lifecycle events to sync the find-my-watch state
         * and Timer status (specifically for Kid Watch "Find My Watch" status bar).
         */
        private fun handleLifecycleEvent(
            viewModel: ConnectMapViewModel,
            lifecycleOwner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            when (event) {
                // ON_START and ON_RESUME both run when the screen returns, so this block can run
                // twice in a row.
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    // Update in-memory values from [ConnectMapViewModel.syncUpPreference].
                    val syncUpData = viewModel.syncUpPreference.getFindMyWatchTimerData()
                    viewModel.updateKidFindMyWatchValue(syncUpData)
                    if (syncUpData?.showFindMyWatchStatusBar == true) {
                        // Cancelling first means that running this block twice still leaves a
                        // single timer.
                        TimerUtil.cancelTimer()
                        TimerUtil.startTimer(syncUpData.secondsUntilFinished, 1000, viewModel)
                    }
                }

                // On ON_DESTROY the find-my-watch state goes back to its defaults and any running
                // timer stops.
                Lifecycle.Event.ON_DESTROY -> {
                    // Reset to defaults when leaving
                    viewModel.resetFindMyWatchDefaults()
                    TimerUtil.cancelTimer()
                }

                else -> {
                    //NO-OP
                }
            }
        }
    }
}
