/*
 * Bundles all card colors for a light and a dark theme into one sealed class with fifteen
 * positional constructor parameters. Two of those parameters are color lists for gradients. The
 * getters below are read-only aliases that forward to three of the fields, so changing a field's
 * value also changes every alias that reads it.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class Card(
    val headerColor: Color,
    val bodyColor: Color,
    val borderColor: Color,
    val shadowColor: Color,
    val dividerColor: Color,
    val iconColor: Color,
    val highlightColor: Color,
    val accentColor: Color,
    val subtitleColor: Color,
    val linkColor: Color,
    val buttonColor: Color,
    val chipColor: Color,
    val networkPassUsageCardGradient: List<Color>,
    val shimmerColor: Color,
    val networkPassTrialGradient: List<Color>
) {
    /**
     * Six aliases return headerColor, containerColor and unselected return bodyColor, and selected
     * returns highlightColor.
     */
    val primary: Color get() = headerColor
    val surface: Color get() = headerColor
    val background: Color get() = headerColor
    val color: Color get() = headerColor
    val main: Color get() = headerColor
    val baseColor: Color get() = headerColor
    val containerColor: Color get() = bodyColor
    val selected: Color get() = highlightColor
    val unselected: Color get() = bodyColor
    /**
     * The last three arguments are networkPassUsageCardGradient, shimmerColor and
     * networkPassTrialGradient, in that order.
     */
    object Light : Card(
        Color(0xFFFFFFFF),
        Color(0xFFF5F5F5),
        Color(0xFFFFFFFF),
        Color(0xFF121212),
        Color(0xFFEAF1FF),
        Color(0xFFFFFFFF),
        Color(0xFFFFFFFF),
        Color(0xFF121212),
        Color(0xFFFFFFFF),
        Color(0xFFF8F8F8),
        Color(0xFF2F2F2F),
        Color(0xFF121212),
        listOf(Color(0xFFE20074), Color(0xFF770141)),
        Color(0xFFF5F5F5),
        listOf(Color(0xFFBEBCC3), Color(0xFFFFFFFF), Color(0xFFFFFFFF))
    )

    /**
     * The shimmer color's 0xBA alpha makes it partly transparent over the card.
     */
    object Dark : Card(
        Color(0xFF262626),
        Color(0xFF121212),
        Color(0xFF1C1C1C),
        Color(0xFF262626),
        Color(0xFFEAF1FF),
        Color(0xFF1C1C1C),
        Color(0xFF414141),
        Color(0xFFF8F8F8),
        Color(0xFF000000),
        Color(0xFFF8F8F8),
        Color(0xFF414141),
        Color(0xFF2F2F2F),
        listOf(Color(0xFFE20074), Color(0xFF770141)),
        Color(0xBA121212),
        listOf(Color(0x40B7B6BC), Color(0xFF1C1C1C), Color(0xFF1C1C1C))
    )
}
