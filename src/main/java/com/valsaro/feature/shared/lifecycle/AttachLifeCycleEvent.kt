/*
 * Composable that forwards lifecycle events of the current LocalLifecycleOwner to optional
 * callbacks. A DisposableEffect keyed on the owner registers one observer, which runs the create
 * callback inline on ON_CREATE and launches the resume callback in the composition's coroutine
 * scope on ON_RESUME; other events are only logged.
 */
package com.valsaro.feature.shared.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun AttachLifeCycleEvent(onCreateCallback: (()-> Unit)? = null, onResumeCallback: (() -> Unit)? = null) {
    Timber.d("AttachLifeCycleEvent")
    // rememberUpdatedState lets the observer, built once per owner, call the newest lambdas
    // without re-registering when the caller recomposes with new ones.
    val currentOnCreate by rememberUpdatedState(onCreateCallback)
    val currentOnResume by rememberUpdatedState(onResumeCallback)
    val lifeCycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    val scope = rememberCoroutineScope()
    // Observes the owner's lifecycle and forwards ON_CREATE and ON_RESUME to the latest callbacks.
    DisposableEffect(lifeCycleOwner) {
        val lifecycle = lifeCycleOwner.lifecycle
        val eventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    Timber.d("ON_RESUME")
                    // The resume callback is launched in the composition's scope rather than run
                    // inline, so it is dropped if that scope is cancelled first.
                    scope.launch {
                        currentOnResume?.invoke()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    Timber.d("ON_PAUSE")
                }

                Lifecycle.Event.ON_CREATE -> {
                    Timber.d("OnCreate")
                    currentOnCreate?.invoke()
                }

                else -> {
                   Timber.d("Else branch of $event")
                }
            }
        }
        Timber.d("Add Observer $lifecycle -->")
        // Adding an observer to a lifecycle already past CREATED replays the missed events, so
        // ON_CREATE and ON_RESUME can fire right away.
        lifecycle.addObserver(eventObserver)
        onDispose {
            Timber.d("Removed Observer $lifecycle -->")
            lifecycle.removeObserver(eventObserver)
        }
    }
}
