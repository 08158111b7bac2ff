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
private class HSIOverviewScreenTopBarContent(
    val isTabSelected: (String) -> Boolean,
    val routerMasterData: State<RouterMasterData>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The top-bar height literal is passed on as roundedCorners.
        val elevation = LocalTWValues.current.literals.topBarHeight

        // A missing routerInfo or status is treated as UNKNOWN, which falls to else and yields no
        // colour (null).
        val topBarColor: Color? =
            when (routerMasterData.value.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                RouterStatus.OK -> LocalTWTheme.current.currentColours().topBar.ok
                RouterStatus.ONLINE_POOR_CONNECTION -> LocalTWTheme.current.currentColours().topBar.poorConnection
                RouterStatus.OFFLINE -> LocalTWTheme.current.currentColours().topBar.offline
                else -> null
            }

        // All three known statuses share alertBorder; any other status, UNKNOWN included, passes
        // null.
        val borderColor: Color? =
            when (routerMasterData.value.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                RouterStatus.OK -> LocalTWTheme.current.currentColours().borders.alertBorder
                RouterStatus.ONLINE_POOR_CONNECTION -> LocalTWTheme.current.currentColours().borders.alertBorder
                RouterStatus.OFFLINE -> LocalTWTheme.current.currentColours().borders.alertBorder
                else -> null
            }

        HSILandingTopAppBar(
            colors = topBarColor,
            borderColors = borderColor,
            isTabSelected = isTabSelected,
            roundedCorners = elevation,
        )
    }
}
