/*
 * Bundles one setting with its mutable current value, its overflow-menu open flag and its list of
 * choices.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

data class DebugConfigurationGroup(
    val configuration: BuildConfiguration,
    var value: String,
    var isOverflowMenuOpen: Boolean,
    val configurationOverflowItems: List<ConfigurationOverflowItem>
)
