/*
 * Holds a single Float, 0.8f by default, for the tracker screen's text field.
 */
package com.meldalio.tworld.reusables.appearance.values

data class TrackerScreen(
    val textField: Float = 0.8f
)
