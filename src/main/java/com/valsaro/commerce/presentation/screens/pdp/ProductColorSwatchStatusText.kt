/*
 * Returns a composable lambda that shows the product's unavailable-status text from
 * productDeviceInfo in the hint style, colored with statusColor.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle

internal fun ProductColorSwatchStatusText(
    state: ProductDetailState,
    statusColor: Color
): @Composable () -> Unit = {
    val stockResId = state.productDeviceInfo.productUnavailableStatus

    TWText(
        text = stockResId,
        style = getHintTextStyle(),
        color = statusColor
    )
}
