/*
 * Runs TuesdayHeroWidgetLoad with onEvent while the lifecycle owner is resumed.
 */
package com.meldalio.tworld.home.hometab

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class TuesdayItemUiEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val onEvent: (HomeScreenEvent) -> Unit,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed, starting the block on each resume and cancelling
        // it on each pause.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            TuesdayHeroWidgetLoad(onEvent = onEvent)(this)
        }
    }
}
