/*
 * Holds a single link's title, the only field a link entry carries.
 */
package com.meldalio.tworld.scamshield.manage_settings

data class SettingsLinksData(
    val title: String
)
