/*
 * Sends a screen-tracking event with the given title each time the lifecycle enters RESUMED, and
 * repeatOnLifecycle keeps the calling coroutine suspended until the lifecycle is destroyed.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun trackScreenOnResume(
    lifecycleOwner: LifecycleOwner,
    viewModel: MeTabSettingViewModel,
    screenTitle: String,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.trackLocationSettingEvent(
            name = "User Manage Settings Screen",
            action = "Screen",
            label = screenTitle
        )
    }
}
