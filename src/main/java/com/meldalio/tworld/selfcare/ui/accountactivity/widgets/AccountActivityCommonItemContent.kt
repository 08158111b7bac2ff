/*
 * Returns a composable lambda that shows AccountActivityCommonItem with four fixed strings. The
 * item sits in a full-width Box painted with the theme's primary background colour.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

fun commonItemContent(): @Composable () -> Unit =
    {
        Box(
            modifier =
            Modifier
                .fillMaxWidth(1f)
                .background(LocalTWTheme.current.colours.background.primary),
        ) {
            // These arguments are positional, so their order must match the parameter order of
            // AccountActivityCommonItem.
            AccountActivityCommonItem(
                "5/9/2023",
                "New bill available: $0.00",
                "1234567890",
                "Account activity description",
            )
        }
    }
