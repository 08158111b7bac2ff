/*
 * Starts the screen by passing the optional args Bundle to viewModel.initialize, from a coroutine.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.os.Bundle

internal suspend fun TrackerLightSensorScreenEffect(
    viewModel: TrackerLightSensorViewModel,
    args: Bundle?,
) {
    viewModel.initialize(args)
}
