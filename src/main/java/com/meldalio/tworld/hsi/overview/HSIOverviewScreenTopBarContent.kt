package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.hsi.landing.top_bar.HSILandingTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

/**
 * Bar colours follow the router status read from routerMasterData.value, so they update when that
 * state changes.
 */
@Composable
internal fun TWScaffoldTopBar(
    isTabSelected: (String) -> Boolean,
    routerStatusInfoState: State<RouterMasterData>,
) {
    // The top-bar height literal is passed on as the bar's elevation.
    val elevation = LocalTWValues.current.literals.topBarHeight
    val colours = LocalTWTheme.current.currentColours()

    // A missing routerInfo or status is treated as UNKNOWN, which falls to else and keeps the
    // bar's own colours.
    val statusColours: List<Color>? =
        when (routerStatusInfoState.value.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
            RouterStatus.OK -> colours.hsiOverviewRouterStatus.ok
            RouterStatus.ONLINE_POOR_CONNECTION -> colours.hsiOverviewRouterStatus.onlinePoorConnection
            RouterStatus.OFFLINE -> colours.hsiOverviewRouterStatus.offline
            else -> null
        }

    // All three known statuses share one tint.
    HSILandingTopAppBar(
        surfaceTintColor = statusColours?.first() ?: colours.surface.primary,
        navLabelTintColor = if (statusColours != null) colours.hsiOverviewRouterStatus.tintColor else colours.content.secondary,
        isTabSelected = isTabSelected,
        elevation = elevation,
    )
}
