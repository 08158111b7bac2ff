/*
 * Provides background, text and border colors for commerce upgrade views, in light and dark
 * variants.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class CommerceUpgradeViewsColors(
                                        val backgroundColor:Color,
                                        val textColor:Color,
                                        val borderColor:Color
) {
    /**
     * As a data object, it prints as its own name and compares equal only to itself.
     */
    data object Light:CommerceUpgradeViewsColors(Color(0xFFF5F5F5),Color(0xFFF5F5F5) ,Color(0xFF121212))
    data object Dark:CommerceUpgradeViewsColors(Color(0xFF1C1C1C),Color(0xFF121212) ,Color(0xFFF5F5F5))
}
