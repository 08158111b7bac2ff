/*
 * Holds three composable lambdas, and each one wraps a single status widget in a container filled
 * with the theme's surface colour. The first draws DeviceStatusCardWidget for a fixed set of
 * DeviceStatus flags under the label "Plan". The other two each draw one "Device lock" StatusItem
 * with the primary text colour, one with a value text and one with a message text instead.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.selfcareinterface.model.local.DeviceStatus

val devicePlanStatusLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape)
    ) {
        DeviceStatusCardWidget(
            DeviceStatus(true, false, true, false, null, false, true), "Plan"
        ) {}
    }
}

val deviceLockEnabledLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape)
    ) {
        // Passes the value "Enabled" with a null message, which is the reverse of the pairing in
        // deviceLockInfoUnavailableLambda below.
        StatusItem(
            "Device lock",
            LocalTWTheme.current.currentColours.text.primary,
            "Enabled",
            null
        ) {}
    }
}

val deviceLockInfoUnavailableLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape)
    ) {
        // This is the same call as above, except that the value is null and the message is set, so
        // the two lambdas differ only in which text argument they supply.
        StatusItem(
            "Device lock",
            LocalTWTheme.current.currentColours.text.primary,
            null,
            "Info unavailable; try again later."
        ) {}
    }
}
