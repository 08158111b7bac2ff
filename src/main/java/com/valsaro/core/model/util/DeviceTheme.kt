/*
 * A two-value enum naming a dark theme or a light theme.
 */
package com.valsaro.core.model.util

enum class DeviceTheme {
    DARK, LIGHT
}
