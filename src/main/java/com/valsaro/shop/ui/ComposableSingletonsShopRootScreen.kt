/*
 * Holds a shared composable lambda that draws the shop icon, tinted with the current theme's
 * default text colour and given an empty content description.
 */
package com.valsaro.shop.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal val shopRootIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_tw_world),
        contentDescription = "",
        tint = LocalTWTheme.current.currentColours().darkBorderThick.defaultText,
    )
}
