/*
 * Resolves a TMOPaymentIcon's label string and painter inside composition.
 */
package com.valsaro.core.designsystem.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun TMOPaymentIcon.contentDescription() = stringResource(id = contentDescriptionResourceId)

/**
 * Active defaults to true, so the enabled drawable is used unless the caller passes false.
 */
@Composable
fun paymentIconPainter(
  paymentIcon: TMOPaymentIcon,
  active: Boolean = true,
): Painter = if (active) {
  painterResource(id = paymentIcon.activeDrawableRes)
} else {
  painterResource(id = paymentIcon.disabledDrawableRes)
}
