/*
 * Holds one composable lambda that draws the next-arrow icon, with no content description, tinted
 * in the current theme's primary base colour.
 */
package com.meldalio.tworld.onboarding.quicktour

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal class ComposableSingletonsWelcomeQuickTourScreen {
    companion object {
        val iconLambda: @Composable () -> Unit =
            { Icon(painterResource(id = R.drawable.ic_next_arrow), null, tint = LocalTWTheme.current.colors().primary.base) }
    }
}
