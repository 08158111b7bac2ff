/*
 * Describes the client device and browser for an event; every field is nullable, and @Keep stops
 * code shrinking from stripping or renaming the fields.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep

@Keep
data class Device(
    val browser: String?,
    val browser_locale: String?,
    val browser_timezone: String?,
    val browser_version: String?,
    val device_brand: String?,
    val device_category: String?,
    val device_manufacturer: String?,
    val device_model: String?,
    val device_resolution: String?,
    val ip_address: String?,
    val view_port_height: String?,
    val view_port_width: String?,
    val location_enabled: Boolean?
)
