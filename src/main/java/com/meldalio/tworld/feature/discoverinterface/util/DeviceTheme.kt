/*
 * Enum with two values, one for a dark theme and one for light.
 */
package com.meldalio.tworld.feature.discoverinterface.util

enum class DeviceTheme {
    DARK,
    LIGHT
}
