/*
 * Adapts a one-float callback to a two-float function that forwards the initial value to it.
 */
package com.valsaro.core.designsystem.view.imagegallery

private class KeyboardScaleAnimationLambda(private val finalValue: (Float) -> Unit) :
    (Float, Float) -> Unit {
    override fun invoke(initial: Float, target: Float) {
        val finalScale = initial

        finalValue(finalScale)
    }
}
