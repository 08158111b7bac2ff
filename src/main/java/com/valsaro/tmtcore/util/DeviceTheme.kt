/*
 * Light or dark theme; getDeviceThemeMode returns these constant names, so renaming one changes
 * that string.
 */
package com.valsaro.tmtcore.util

enum class DeviceTheme {
    DARK, LIGHT,
}
