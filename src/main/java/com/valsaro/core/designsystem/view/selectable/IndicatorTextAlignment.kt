package com.valsaro.core.designsystem.view.selectable

import androidx.compose.ui.unit.Dp

/**
 * A class that describes the text alignment of a selectable component, like [TMOCheckbox] or
 * [TMORadioButton].
 *
 * @param indicatorPadding - the padding to be applied to the right of a [TMOCheckbox] indicator to
 * match the text alignment
 * @param labelPadding - the padding to be applied to the top of the label composable found in a
 * selectable component
 */
internal data class IndicatorTextAlignment(
    val indicatorPadding: Dp,
    val labelPadding: Dp
)
