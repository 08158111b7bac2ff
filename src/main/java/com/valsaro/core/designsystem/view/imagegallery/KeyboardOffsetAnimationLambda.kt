/*
 * Adapts a one-offset callback to a two-offset function: each call builds an offset from the
 * initial x and y and passes it on.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.ui.geometry.Offset

private class KeyboardOffsetAnimationLambda(private val finalValue: (Offset) -> Unit) :
    (Offset, Offset) -> Unit {
    override fun invoke(initial: Offset, target: Offset) {
        val finalOffset = Offset(
            x = initial.x,
            y = initial.y
        )

        finalValue(finalOffset)
    }
}
