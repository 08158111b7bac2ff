/*
 * Wraps one nullable Devices entry and has no other fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

data class LatentSensors(
        val device: Devices?
)
