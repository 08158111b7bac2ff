package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.os.Bundle

internal suspend fun TrackerLightSensorScreenEffect(
    viewModel: TrackerLightSensorViewModel,
    args: Bundle?,
) {
    // Null if args is null or the key is absent; initSensor receives it anyway.
    val thingId = args?.getString("THING_ID")

    viewModel.initSensor(thingId)
}
