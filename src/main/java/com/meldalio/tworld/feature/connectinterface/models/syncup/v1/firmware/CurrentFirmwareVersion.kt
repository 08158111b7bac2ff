/*
 * Implements FirmwareVersion as a data class, so equality, hashCode and copy() cover all five
 * fields, with deviceId defaulting to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.firmware

data class CurrentFirmwareVersion(override val id: String,
                                  override val deviceComponent: String,
                                  override val deviceModelType: String,
                                  override val version: String,
                                  override val deviceId: String? = null) : FirmwareVersion
