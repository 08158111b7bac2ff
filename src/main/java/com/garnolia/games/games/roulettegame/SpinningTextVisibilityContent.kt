/*
 * Holds a visibility flag and an Android Context, and on each composable invoke hands both
 * unchanged to manageSpinningTextVisibility.
 */
package com.garnolia.games.games.roulettegame

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Content composable for managing spinning text visibility
 */
class SpinningTextVisibilityContent(
    private val isSpinningTextVisible: Boolean,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        manageSpinningTextVisibility(isSpinningTextVisible, context)
    }
}
