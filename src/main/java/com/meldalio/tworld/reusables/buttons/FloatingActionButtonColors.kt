package com.meldalio.tworld.reusables.buttons

import androidx.compose.ui.graphics.Color

/**
 * Colours of a floating action button in each of its states.
 */
interface FloatingActionButtonColors {
    fun container(): Color
    fun content(): Color
    fun focusedContent(): Color
    fun hoveredContent(): Color
    fun pressedContent(): Color
    fun disabledContent(): Color
}
