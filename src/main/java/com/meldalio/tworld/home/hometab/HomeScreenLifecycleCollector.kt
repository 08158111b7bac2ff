package com.meldalio.tworld.home.hometab

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.HomeScreenLifecycleCollector(
    onEvent: (HomeScreenEvent) -> Unit
) {
    // The block starts each time the owner reaches RESUMED and is cancelled when it drops below,
    // so events are collected only while the screen is resumed. This call suspends until the owner
    // is destroyed.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        HomeScreenLifecycleBlock(
            onEvent = onEvent
        )
    }
}

// On each resume the Tuesday inbox is reloaded first, then the home page impression is reported.
private fun HomeScreenLifecycleBlock(onEvent: (HomeScreenEvent) -> Unit) {
    onEvent(HomeScreenEvent.OnTuesdayInboxReload(true))
    onEvent(HomeScreenEvent.OnHomePageImpression)
}
