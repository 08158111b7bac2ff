/*
 * Factory that builds a new TopAppBarScrollState from three stored starting values each time it is
 * invoked, passed in constructor order.
 */
package com.valsaro.core.ui.components

internal class TMTAppBarScrollStateInitializer(
    private val initialOffsetLimit: Float,
    private val initialOffset: Float,
    private val initialContentOffset: Float
) : () -> TopAppBarScrollState {
    override fun invoke(): TopAppBarScrollState =
        TopAppBarScrollState(
            initialOffsetLimit,
            initialOffset,
            initialContentOffset
        )
}
