/*
 * Translates design tokens into concrete Compose theme values: color tokens into MaterialTheme
 * colors, typography tokens into text styles, and shape tokens into shapes chosen by enum
 * position. The color and shape lookups read MaterialTheme, so they need composition. The
 * typography lookup works on whatever Typography it is called on. Tonal elevation blends the
 * scheme's surface tint over surface with an alpha that grows logarithmically with elevation. A
 * helper zeroes the bottom corners for the flat-bottomed shape variants.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ln

/**
 * Reads the current MaterialTheme color scheme, so it must run inside composition, and its result
 * follows whichever scheme is provided at that point.
 */
@Composable
internal fun ColorSchemeKeyTokens.resolveColor(): Color {
    return when (this) {
        ColorSchemeKeyTokens.Background -> MaterialTheme.colorScheme.background
        ColorSchemeKeyTokens.Error -> MaterialTheme.colorScheme.error
        ColorSchemeKeyTokens.ErrorContainer -> MaterialTheme.colorScheme.errorContainer
        ColorSchemeKeyTokens.InverseOnSurface -> MaterialTheme.colorScheme.inverseOnSurface
        ColorSchemeKeyTokens.InversePrimary -> MaterialTheme.colorScheme.inversePrimary
        ColorSchemeKeyTokens.InverseSurface -> MaterialTheme.colorScheme.inverseSurface
        ColorSchemeKeyTokens.OnBackground -> MaterialTheme.colorScheme.onBackground
        ColorSchemeKeyTokens.OnError -> MaterialTheme.colorScheme.onError
        ColorSchemeKeyTokens.OnErrorContainer -> MaterialTheme.colorScheme.onErrorContainer
        ColorSchemeKeyTokens.OnPrimary -> MaterialTheme.colorScheme.onPrimary
        ColorSchemeKeyTokens.OnPrimaryContainer -> MaterialTheme.colorScheme.onPrimaryContainer
        ColorSchemeKeyTokens.OnSecondary -> MaterialTheme.colorScheme.onSecondary
        ColorSchemeKeyTokens.OnSecondaryContainer -> MaterialTheme.colorScheme.onSecondaryContainer
        ColorSchemeKeyTokens.OnSurface -> MaterialTheme.colorScheme.onSurface
        ColorSchemeKeyTokens.OnSurfaceVariant -> MaterialTheme.colorScheme.onSurfaceVariant
        ColorSchemeKeyTokens.OnTertiary -> MaterialTheme.colorScheme.onTertiary
        ColorSchemeKeyTokens.OnTertiaryContainer -> MaterialTheme.colorScheme.onTertiaryContainer
        ColorSchemeKeyTokens.Outline -> MaterialTheme.colorScheme.outline
        ColorSchemeKeyTokens.Primary -> MaterialTheme.colorScheme.primary
        ColorSchemeKeyTokens.PrimaryContainer -> MaterialTheme.colorScheme.primaryContainer
        ColorSchemeKeyTokens.Secondary -> MaterialTheme.colorScheme.secondary
        ColorSchemeKeyTokens.SecondaryContainer -> MaterialTheme.colorScheme.secondaryContainer
        ColorSchemeKeyTokens.Surface -> MaterialTheme.colorScheme.surface
        ColorSchemeKeyTokens.SurfaceTint -> MaterialTheme.colorScheme.surfaceTint
        ColorSchemeKeyTokens.SurfaceVariant -> MaterialTheme.colorScheme.surfaceVariant
        ColorSchemeKeyTokens.Tertiary -> MaterialTheme.colorScheme.tertiary
        ColorSchemeKeyTokens.TertiaryContainer -> MaterialTheme.colorScheme.tertiaryContainer
    }
}

/**
 * This function returns the [TextStyle] of this typography
 * for the given token.
 */
@Suppress("CyclomaticComplexMethod")
@Stable
internal fun Typography.resolveTypographyStyle(value: TypographyKeyTokens): TextStyle {
    // A pure lookup on the receiver: each token picks the matching property of this Typography,
    // with no theme read, so it can be called outside composition.
    return when (value) {
        TypographyKeyTokens.DisplayLarge -> displayLarge
        TypographyKeyTokens.DisplayMedium -> displayMedium
        TypographyKeyTokens.DisplaySmall -> displaySmall
        TypographyKeyTokens.HeadlineLarge -> headlineLarge
        TypographyKeyTokens.HeadlineMedium -> headlineMedium
        TypographyKeyTokens.HeadlineSmall -> headlineSmall
        TypographyKeyTokens.TitleLarge -> titleLarge
        TypographyKeyTokens.TitleMedium -> titleMedium
        TypographyKeyTokens.TitleSmall -> titleSmall
        TypographyKeyTokens.BodyLarge -> bodyLarge
        TypographyKeyTokens.BodyMedium -> bodyMedium
        TypographyKeyTokens.BodySmall -> bodySmall
        TypographyKeyTokens.LabelLarge -> labelLarge
        TypographyKeyTokens.LabelMedium -> labelMedium
        TypographyKeyTokens.LabelSmall -> labelSmall
    }
}

/**
 * This function applies tonal elevation to a base color.
 */
@Suppress("MagicNumber")
@Stable
internal fun ColorScheme.applyTonalElevation(backgroundColor: Color, elevation: Dp): Color {
    // Only a background equal to the scheme's surface color gets tinted; any other color is
    // returned unchanged, whatever the elevation.
    return if (backgroundColor == this.surface) {
        // Zero elevation returns plain surface; without this check the formula would still give
        // alpha 0.02, since ln(1) is 0.
        if (elevation == 0.dp) this.surface
        else {
            // For 3.dp: ln(4) ≈ 1.386, times 4.5 ≈ 6.24, plus 2 ≈ 8.24, divided by 100 gives alpha
            // ≈ 0.082, so the tint stays faint and grows slowly with elevation.
            val alpha = ((4.5f * ln(elevation.value + 1)) + 2f) / 100f
            surfaceTint.copy(alpha = alpha).compositeOver(this.surface)
        }
    } else {
        backgroundColor
    }
}

/**
 * Maps the ordinal of this token to the theme's shapes.
 */
@Suppress("MaxLineLength", "MagicNumber")
@Composable
internal fun ShapeKeyTokens.resolveShape(): Shape {
    val shapes = MaterialTheme.shapes
    // Branches on the enum's declaration position rather than its entries, so reordering or
    // inserting ShapeKeyTokens entries changes which shape each one maps to; any ordinal outside
    // 0..10 throws.
    return when (ordinal) {
        0 -> shapes.e
        1 -> shapes.e.withZeroBottomCorners()
        2 -> shapes.a
        3 -> shapes.a.withZeroBottomCorners()
        4 -> CircleShape
        5 -> shapes.d
        // Keeps the end corners of shapes.d and zeroes both start-side corners, unlike the
        // bottom-only variants at ordinals 1, 3 and 7.
        6 -> shapes.d.copy(bottomStart = CornerSize(0.0f), topStart = CornerSize(0.0f))
        7 -> shapes.d.withZeroBottomCorners()
        8 -> shapes.c
        9 -> RectangleShape
        10 -> shapes.b
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Returns a copy with both bottom corners at zero size while the top corners keep their sizes, as
 * used by ordinals 1, 3 and 7.
 */
internal fun CornerBasedShape.withZeroBottomCorners(): CornerBasedShape = copy (
    bottomStart = CornerSize(0.0f),
    bottomEnd = CornerSize(0.0f)
)
