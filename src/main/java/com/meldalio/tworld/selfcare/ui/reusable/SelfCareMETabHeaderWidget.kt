/*
 * Supplies a composable lambda that draws the signed-in icon in the theme's accent tint, with an
 * empty content description.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val meTabHeaderWidgetLambda: @Composable () -> Unit
    @Composable
    get() = {

        Icon(
            painter = painterResource(
                id = R.drawable.ic_signed_in
            ),
            contentDescription = "",
            tint = LocalTWTheme.current.currentColours.icons.accent
        )
    }
