/*
 * Firmware record with an extra required flag; as a plain class it compares by reference, unlike
 * CurrentFirmwareVersion.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.firmware

/**
 * When deviceId is left out, required must be passed by name.
 */
class UpgradeFirmwareVersion(override val id: String,
                             override val deviceComponent: String,
                             override val deviceModelType: String,
                             override val version: String,
                             override val deviceId: String? = null,
                             val required: Boolean) : FirmwareVersion
