/*
 * Runs the load analytics each time the owner's lifecycle reaches RESUMED, so they are sent again
 * after every resume. The call suspends until the lifecycle is destroyed.
 */
package com.garnolia.discover.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.core.model.components.BaseComponent

internal suspend fun runSetupAnalytics(
    viewLifecycleOwner: LifecycleOwner,
    model: HomeScreenViewModel,
    modelList: List<BaseComponent>?,
) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        setupAnalyticsContent(model, modelList)
    }
}
