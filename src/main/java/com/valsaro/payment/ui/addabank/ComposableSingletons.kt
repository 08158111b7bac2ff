/*
 * Provides a reusable composable that draws the filled information icon, tinted from the current
 * theme.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * The null content description leaves the icon undescribed for accessibility services, and its
 * tint follows whichever theme is current.
 */
val informationIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_tw_information_circle_filled),
        null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
    )
}
