/*
 * Returns a composable lambda that calls AccountActivityShimmer with no arguments. It sits inside
 * a Box spanning the full width and filled with the theme's primary background colour.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

fun accountActivityShimmerContent(): @Composable () -> Unit =
    {
        Box(
            modifier =
            Modifier
                .fillMaxWidth(1f)
                .background(LocalTWTheme.current.colours.background.primary),
        ) {
            AccountActivityShimmer()
        }
    }
