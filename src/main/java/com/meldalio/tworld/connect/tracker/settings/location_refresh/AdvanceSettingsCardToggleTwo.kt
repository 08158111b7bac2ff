/*
 * Holds a private callback that takes a Boolean and does nothing.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

private val AdvanceSettingsCardToggleTwo = { bool: Boolean -> }
