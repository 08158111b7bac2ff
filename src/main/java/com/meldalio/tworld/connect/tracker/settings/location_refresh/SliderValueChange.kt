/*
 * Function object that writes each value it receives into the shared slider state.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.runtime.MutableFloatState

private class SliderValueChange(
    private val sliderPosition: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(changeVal: Float) {
        // Writing to floatValue makes composables that read this state recompose.
        sliderPosition.floatValue = changeVal
    }
}
