/*
 * Defines a shared composable lambda that draws one fixed drawable icon, tinted with the icon
 * colour of the theme in effect where it is composed.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * The content description is null, so accessibility services treat the icon as decorative.
 */
internal val orderConfirmationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_telekom_open),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().icon.color
    )
}
