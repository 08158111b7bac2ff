/*
 * Plain value for one settings row: title, subtitle and drawable resource id.
 */
package com.meldalio.tworld.scamshield.manage_settings

data class SettingsData(
    val title: String,
    val subtitle: String,
    val imageInt: Int
)
