package com.valsaro.feature.commerce.ui.deviceDetails

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.feature.commerce.R

/**
 * Composable singletons for DeviceDetailsScreen.
 * Used to avoid recomposition of lambdas when no state is captured.
 */
internal object ComposableSingletonsDeviceDetailsScreen {
    /**
     * Icon lambda using ic_nav_left with the default tint.
     */
    val iconLambda: @Composable () -> Unit =
        @Composable {
            // contentDescription is null, so screen readers skip this icon and any label must come
            // from the element that hosts it.
            Icon(
                painter = painterResource(id = R.drawable.ic_nav_left),
                contentDescription = null,
            )
        }

    /**
     * Icon lambda using ic_cancel tinted with the theme's icon colour.
     */
    val tintedIconLambda: @Composable () -> Unit =
        @Composable {
            // The tint is read from LocalTWTheme inside the lambda at composition, so a theme
            // change still reaches this shared, never-recreated lambda.
            Icon(
                painter = painterResource(id = R.drawable.ic_cancel),
                contentDescription = null,
                tint = LocalTWTheme.current
                    .currentColours().icon.tint,
            )
        }
}
