/*
 * Holds a visibility flag and the winAnimation layout reference, and on each composable invoke
 * passes both to whiteBoxVisibility.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Content composable for managing white box visibility
 */
class WhiteBoxVisibilityContent(
    private val isWhiteBoxVisible: Boolean,
    private val winAnimation: ConstrainedLayoutReference,
) {
    @Composable
    operator fun invoke() {
        whiteBoxVisibility(isWhiteBoxVisible, winAnimation)
    }
}
