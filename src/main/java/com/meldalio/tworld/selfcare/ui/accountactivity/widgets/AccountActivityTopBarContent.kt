/*
 * Returns a composable lambda that draws the reusables module's ic_back drawable, tinted with the
 * theme's primary icon colour. The null content description gives it no accessibility label.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

fun topBarIconContent(): @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(com.meldalio.tworld.reusables.R.drawable.ic_back),
            contentDescription = null,
            tint = LocalTWTheme.current.colours.icon.primary,
        )
    }
