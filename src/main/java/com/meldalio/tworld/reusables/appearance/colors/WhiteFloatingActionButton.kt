/*
 * Supplies floating action button colors through the FloatingActionButtonColors interface. Each
 * object stores six Color values, and each overridden function returns one of them. Light and Dark
 * pass identical arguments, so every call gives the same result under either object.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.buttons.FloatingActionButtonColors

sealed class WhiteFloatingActionButton(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContentColor: Color,
    val hoveredContentColor: Color,
    val pressedContentColor: Color,
    val disabledContentColor: Color
) : FloatingActionButtonColors {

    object Light : WhiteFloatingActionButton(
        containerColor = Color(0xFFE20074),
        contentColor = Color(0xFFCCCCCC),
        focusedContentColor = Color(0xFFFFFFFF),
        hoveredContentColor = Color(0xFFFFFFFF),
        pressedContentColor = Color(0xFFF5F5F5),
        disabledContentColor = Color(0xFF6A6A6A)
    )

    object Dark : WhiteFloatingActionButton(
        containerColor = Color(0xFFE20074),
        contentColor = Color(0xFFCCCCCC),
        focusedContentColor = Color(0xFFFFFFFF),
        hoveredContentColor = Color(0xFFFFFFFF),
        pressedContentColor = Color(0xFFF5F5F5),
        disabledContentColor = Color(0xFF6A6A6A)
    )

    /**
     * Each override has an expression body, so its return type is inferred from the stored Color
     * field. Code that holds only the interface receives the values chosen by the object.
     */
    override fun focusedContent() = focusedContentColor

    override fun hoveredContent() = hoveredContentColor

    override fun disabledContent() = disabledContentColor

    override fun container() = containerColor

    override fun content() = contentColor

    override fun pressedContent() = pressedContentColor

}
