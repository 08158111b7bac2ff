/*
 * Pairs the current version with an upgrade record that callers must treat as possibly null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.firmware

data class FirmwareVersionCheckResponse(val currentVersion: CurrentFirmwareVersion,
                                        val firmwareVersion: UpgradeFirmwareVersion?)
