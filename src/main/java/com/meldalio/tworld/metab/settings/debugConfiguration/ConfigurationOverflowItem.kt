/*
 * One choice in a configuration's overflow menu, unselected unless stated.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

data class ConfigurationOverflowItem(
    val label: String,
    val isSelected: Boolean = false,
)
