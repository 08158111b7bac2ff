/*
 * Defines two Compose icon lambdas, one an exclamation mark and one an outlined warning. Each
 * draws a drawable resource with no content description, tinted with the current theme's primary
 * icon colour.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val exclamationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_exclamation),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.iconColours.primary
    )
}

val warningOutlineIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_warning_outline),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.iconColours.primary
    )
}
