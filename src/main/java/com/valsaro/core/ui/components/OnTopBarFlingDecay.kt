package com.valsaro.core.ui.components

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Decay step of [onTopBarFling]: moves the height offset by the animated delta and stops the
 * animation once the bar cannot take it up any more.
 */
private class OnTopBarFlingDecay(
    private val lastValue: Ref.FloatRef,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val remainingVelocity: Ref.FloatRef,
) : Lambda<Unit>(1),
    Function1<AnimationScope<Float, AnimationVector1D>, Unit> {
    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        val delta = animationScope.b() - lastValue.element
        val initialHeightOffset: Float = scrollBehavior.state.heightOffset
        scrollBehavior.state.heightOffsetState.n((initialHeightOffset + delta).coerceIn(
            scrollBehavior.state.heightOffsetLimit,
            0.0f
        ))
        val consumed: Float = Math.abs(initialHeightOffset - scrollBehavior.state.heightOffset)

        lastValue.element = animationScope.b()
        remainingVelocity.element = animationScope.c()
        // avoid rounding errors and stop if anything is unconsumed
        if (Math.abs(delta - consumed) > 0.5f) animationScope.a()
    }
}
