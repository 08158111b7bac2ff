/*
 * Top-level composable lambdas, each created once, so callers can pass the same slot content
 * instead of building a new lambda each time.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Renders PrevContent as the whole screen body.
 */
internal val permissionsScreenContent: @Composable () -> Unit = {
    PrevContent()
}

/**
 * Decorative full-width image: a null contentDescription makes accessibility services skip it.
 */
internal val batteryRestrictionImageItem: @Composable LazyItemScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_allow_though_battery_restriction),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(1f)
    )
}

internal val emptyRowContent: @Composable RowScope.() -> Unit = {}
