/*
 * Binds the map screen's start and stop work to a lifecycle through a disposable effect. When the
 * effect enters composition, an observer is added; on dispose the observer is removed and the stop
 * path is run by hand. The shared handler starts polling, location updates, contact refresh and
 * network monitoring on start or resume, and undoes the timer, location, snackbar and network
 * parts on pause, stop or destroy.
 */
package com.meldalio.tworld.connect.map

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.twcore.connectivity.NetWorkStateReceiver

class ConnectMainScreen2(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ConnectMapViewModel,
    private val activity: Activity,
    private val uiState: State<ConnectMapUIState>
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Each entry into composition creates its own observer, and the dispose block removes that
     * same instance.
     */
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer =
            ConnectMainScreenObserver(viewModel, activity, uiState)
        lifecycleOwner.lifecycle.addObserver(observer)
        return disposableEffectScope.onDispose {
            viewModel.refreshTimer?.cancel()
            lifecycleOwner.lifecycle.removeObserver(observer)
            // The observer is already removed, so the ON_STOP teardown is replayed directly so
            // that it still runs when the screen leaves composition while the lifecycle is still
            // started.
            onLifecycleEvent(viewModel, activity, uiState, lifecycleOwner, Lifecycle.Event.ON_STOP)
        }
    }

    companion object {

         fun onLifecycleEvent(
            viewModel: ConnectMapViewModel,
            activity: Activity,
            uiState: State<ConnectMapUIState>,
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            when (event) {
                // Both START and RESUME run this branch, so a normal return to the foreground runs
                // it twice.
                Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> {
                    if(viewModel.hasPendingFlag){
                        // Polling is only restarted when the view model reports a pending flag.
                        viewModel.setUpPolling()
                    }

                    if(uiState.value.isGpsEnabled){
                        viewModel.startLocationUpdates()
                    }
                    viewModel.updatePhoneContacts()
                    NetWorkStateReceiver.register(
                        activity.applicationContext, viewModel
                    )
                }
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                    viewModel.refreshTimer?.cancel()
                    // The helper is read through get() and null-checked at each step, so if it or
                    // its client is gone the location removal is skipped.
                    viewModel.locationHelper.get()
                        ?.fusedLocationClient
                        ?.removeLocationUpdates(viewModel.locationUpdates)
                    viewModel.snackBarDelegate.dismissCurrentSnackBar()
                    NetWorkStateReceiver.unregister(activity.applicationContext)
                }
                else -> {
                }
            }


        }
    }

}
