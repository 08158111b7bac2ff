package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Appbar of the device detail screen; a back click is reported as an analytics event
 */
@Composable
internal fun HSIDeviceDetailAppBarContent(onEvent: (HSIDeviceDetailEvent) -> Unit) {
    TWBackTitleAppBar(
        LocalLanguageService.current.getFormattedString(2132019072)
    ) {
        // A back click only emits this analytics event with three fixed strings; any navigation
        // depends on how onEvent handles it.
        onEvent(HSIDeviceDetailEvent.OnAnalyticsEvent("Device Detail Back Clicked", "Back", "Device Details"))
    }
}
