package com.valsaro.core.ui.components

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Lambda

/**
 * Sets the height offset to the animated value of [onTopBarFling]'s snap animation.
 */
private class OnTopBarFlingTo(
    private val scrollBehavior: TopAppBarScrollBehavior
) : Lambda<Unit>(1),
    Function1<AnimationScope<Float, AnimationVector1D>, Unit> {
    override fun invoke(animationScope: AnimationScope<Float, AnimationVector1D>) {
        scrollBehavior.state.heightOffsetState.n(animationScope.b())
    }
}
