/*
 * Device status: three nullable states, each beside a show flag that defaults to true, plus an
 * enabled flag.
 */
package com.meldalio.tworld.selfcareinterface.model.local

data class DeviceStatus(
    val enabled: Boolean = true,
    val showScamBlock: Boolean = true,
    val scamBlock: Boolean? = null,
    val showDeviceLockStatus: Boolean = true,
    val deviceUnlocked: Boolean? = null,
    val showNetworkCompatibility: Boolean = true,
    val device5GCompatible: Boolean? = null
)
