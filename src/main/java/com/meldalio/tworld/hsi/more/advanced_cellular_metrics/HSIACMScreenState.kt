/*
 * Holds a list of telemetry results together with loading and content-unavailability flags and an
 * integer illustration value.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics

import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfoResult

/**
 * Only loading has a default; every other field must be passed.
 */
data class HSIACMScreenState(
    val telemetryList: List<TelemetryInfoResult>,
    val loading: Boolean = false,
    val isContentUnavailable: Boolean,
    val isTelemetry5GContentUnavailable:Boolean,
    val isTelemetry4GContentUnavailable:Boolean,
    val illustrationContentNotAvailable: Int

)
