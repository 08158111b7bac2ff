/*
 * Exposes the latest lifecycle event of the composition's current lifecycle owner as Compose
 * state, so callers recompose when it changes. rememberLifecycleEvent attaches an observer through
 * DisposableEffect, and the observer passes each event to updateEventState, which writes it into
 * the remembered state.
 */
@file:JvmName("ComposableExtentionsKt")

package com.valsaro.commerce.presentation.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun rememberLifecycleEvent(): Lifecycle.Event {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds ON_ANY until the owner delivers its first event.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on the owner, so a new owner removes the old observer before adding one for itself.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleStateObserver(state)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Reading the value here makes the calling composable recompose on each new event.
    return state.value
}

// Stores every lifecycle event of the observed owner in the given state.
private class LifecycleStateObserver(private val state: MutableState<Lifecycle.Event>) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        updateEventState(state, owner, event)
    }
}

internal fun updateEventState(
    state: MutableState<Lifecycle.Event>,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // The owner argument is not used; only the event is stored.
    state.value = event
}
