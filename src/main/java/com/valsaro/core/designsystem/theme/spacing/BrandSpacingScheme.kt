package com.valsaro.core.designsystem.theme.spacing

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing steps of a brand on a 4 dp grid. The named layout spacings take their value from one of
 * the steps, so a brand only has to set the steps.
 */
@Immutable
data class BrandSpacingScheme(
    val xxSmall: Dp = 2.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val xxLarge: Dp = 40.dp,
    val xxxLarge: Dp = 48.dp,
    val iconSize: Dp = 24.dp,
    val buttonHeight: Dp = 48.dp,
    val cornerRadius: Dp = 8.dp,
) {
    val xxxSmall: Dp get() = 1.dp
    val xSmall: Dp get() = extraSmall
    val xLarge: Dp get() = extraLarge
    val spacingSmall: Dp get() = small
    val spacingMedium: Dp get() = medium
    val spacingLarge: Dp get() = large
    val standard: Dp get() = medium
    val defaultSpacing: Dp get() = medium
    val contentPadding: Dp get() = medium
    val containerPadding: Dp get() = medium
    val horizontalPadding: Dp get() = medium
    val horizontalSpacing: Dp get() = medium
    val horizontal: Dp get() = medium
    val verticalPadding: Dp get() = medium
    val vertical: Dp get() = medium
    val topSpacing: Dp get() = medium
    val dividerSpacing: Dp get() = medium
    val dividerPadding: Dp get() = medium
    val spacerHeight: Dp get() = medium
    val edgePadding: Dp get() = medium
    val buttonSpacing: Dp get() = medium
    val contentSpacing: Dp get() = medium
    val bodyBottomPadding: Dp get() = small
    val rowSpacing: Dp get() = small
    val spacerSize: Dp get() = medium
    // Two of these make room for the gallery's 24 dp dot row.
    val indicatorPadding: Dp get() = iconSize / 2
    val padding: Dp get() = medium
    val endPadding: Dp get() = medium
    val endSpacing: Dp get() = small
    val stackSpacing: Dp get() = medium
    val cornerRadiusLarge: Dp get() = medium
    val textPadding: Dp get() = small
    val textGap: Dp get() = small
    val itemSpacing: Dp get() = small
    val iconGap: Dp get() = small
    val iconTextSpacing: Dp get() = small
    val selectableVerticalSpacing: Dp get() = small
    val hintStartSpacing: Dp get() = iconSize + small
    val hintTopSpacing: Dp get() = xxSmall
    val linkIndent: Dp get() = iconSize + small
    val itemGap: Dp get() = small
    val verticalSpacing: Dp get() = small
    val gap: Dp get() = small
    val sectionSpacing: Dp get() = large
    val sectionGap: Dp get() = large
    val contentTop: Dp get() = large
    val cardHorizontal: Dp get() = medium
    val cardVertical: Dp get() = large
    val bodyTop: Dp get() = small
    val wideSpacing: Dp get() = extraLarge
    val paddingTop: Dp get() = extraSmall
    val inputHorizontal: Dp get() = medium
    val inputSupportingTop: Dp get() = extraSmall
    val counterTop: Dp get() = extraSmall
    val labelHorizontal: Dp get() = small
    val labelTextHorizontal: Dp get() = extraSmall
    val groupSpacing: Dp get() = large
    val itemPadding: Dp get() = small
    val tabRowEdgePadding: Dp get() = medium
    val dimen20: Dp get() = 20.dp
    val xlSpacingS: Dp get() = extraLarge
    val llSpacingS: Dp get() = large
    val buttonMinHeight: Dp get() = buttonHeight
    val buttonCornerRadius: Dp get() = cornerRadius
    val buttonHorizontalPadding: Dp get() = large
}
