/*
 * Adapts a navigation-entry content lambda into a BoxScope content lambda by binding one
 * back-stack entry; the box scope and incoming flags are ignored and a fixed constant is passed
 * instead.
 */
package com.instabug.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

internal class LegacyIbgComposableContentLambda(
    private val content: (NavBackStackEntry, Composer, Int) -> Unit,
    private val entry: NavBackStackEntry
) : (androidx.compose.foundation.layout.BoxScope, Composer, Int) -> Unit {

    @Suppress("InvalidComposableAnnotation")
    @Composable
    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        content(entry, p2, 8)
    }
}
