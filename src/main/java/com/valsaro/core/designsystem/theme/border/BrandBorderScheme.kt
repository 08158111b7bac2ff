/*
 * Holds one brand's corner radii, stroke weights and input and secondary-button strokes as one
 * immutable Compose value. A few shorthand getters rename existing fields, and an extension turns
 * a design token into a BorderStroke.
 */
package com.valsaro.core.designsystem.theme.border

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import com.valsaro.design_tokens.BorderToken

/**
 * A data class, so two schemes built from the same tokens are equal by value.
 */
@Immutable
data class BrandBorderScheme(
    val borderRadiusSize4: Dp,
    val borderRadiusSize12: Dp,
    val borderRadiusSize22: Dp,
    val inputActive: BorderStroke,
    val inputCritical: BorderStroke,
    val inputDefault: BorderStroke,
    val inputDisabled: BorderStroke,
    val inputFilled: BorderStroke,
    val secondaryDefault: BorderStroke,
    val secondaryDisabled: BorderStroke,
    val weightSizeOne: Dp,
    val weightSizeTwo: Dp,
    val weightSizeThree: Dp
) {
    /**
     * Each alias reads through to a constructor field. Note that thick maps to weightSizeTwo, and
     * loaderWidth to weightSizeThree.
     */
    val thin: Dp get() = weightSizeOne
    val cornerRadius: Dp get() = borderRadiusSize12
    val loaderWidth: Dp get() = weightSizeThree
    val thick: Dp get() = weightSizeTwo
    val buttonSecondary: BorderStroke get() = secondaryDefault
    val buttonSecondaryDisabled: BorderStroke get() = secondaryDisabled
}

/**
 * Copies only the token's width and color into a new solid-colour BorderStroke.
 */
fun BorderToken.toBorderStroke() = BorderStroke(
    width = width,
    color = color
)
