/*
 * Holds a composable lambda that draws one DeviceInfoCardWidget inside a Column. The Column is
 * filled with the current theme's surface colour, so the card sits on that background.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.selfcareinterface.model.local.DeviceInfo

val deviceInfoCardLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape)
    ) {
        // The DeviceInfo arguments are positional, so their meaning follows the order of
        // DeviceInfo's constructor. The trailing empty lambda is a callback that does nothing.
        DeviceInfoCardWidget(DeviceInfo(true, "9876543210", "iPhone 15", true)) {}
    }
}
