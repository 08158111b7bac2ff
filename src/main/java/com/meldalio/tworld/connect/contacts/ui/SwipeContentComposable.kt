/*
 * Bundles a RowScope with the arguments for its SwipeContent call into a composable function
 * object, so the call can be stored and run later.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class SwipeContentComposable(
        private val scope: RowScope,
        private val background: Long,
        private val weight: Float,
        private val onClick: () -> Unit,
        private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    /**
     * Each invocation calls SwipeContent on the stored scope with the values given at
     * construction.
     */
    @Composable
    override fun invoke() {
        scope.SwipeContent(
                background,
                weight,
                onClick,
                content
        )
    }


}
