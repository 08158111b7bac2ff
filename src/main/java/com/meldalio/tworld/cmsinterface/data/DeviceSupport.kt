/*
 * Holds one non-null minimum version, stored as text rather than a number.
 */
package com.meldalio.tworld.cmsinterface.data

data class DeviceSupport(
    val minimumVersion: String
)
