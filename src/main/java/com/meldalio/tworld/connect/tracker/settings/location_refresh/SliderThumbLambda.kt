/*
 * Draws the Material 3 slider thumb through a callable object holding the slider's interaction
 * source, so the thumb reacts to the same interactions as its slider.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class SliderThumbLambda(
    private val interactionSource: MutableInteractionSource
) {
    @Composable
    operator fun invoke(position: SliderPositions) {
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            thumbSize = DpSize(
                LocalTWValues.current.literals.sliderThumbSize,
                LocalTWValues.current.literals.sliderThumbSize
            )
        )
    }
}
