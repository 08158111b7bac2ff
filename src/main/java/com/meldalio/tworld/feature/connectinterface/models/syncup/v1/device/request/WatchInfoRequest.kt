package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

/**
 * Data model holding additional device information currently only [thingId].
 *
 * @property thingId: Unique identifier of the thing.
 */
data class WatchInfoRequest(val thingId: String)
