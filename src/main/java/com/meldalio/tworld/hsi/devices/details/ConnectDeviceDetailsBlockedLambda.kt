/*
 * Draws a full-width warning banner that says the given device is blocked, using the device's name
 * and a localized description.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.meldalio.tworld.reusables.banners.TWWarningBanner
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

class ConnectDeviceDetailsBlockedLambda(private val device: Device) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The message is the device name inside literal double quotes, then a space, then the
        // localized description, so a device named TV gives "TV" followed by that text.
        TWWarningBanner(
            warningMessage = AnnotatedString(
                "\"${device.name}\" ${LocalLanguageService.current.getFormattedString(R.string.hsi_device_details_device_blocked_label_description)}"
            ),
            modifier = Modifier.fillMaxWidth(),
            iconLayoutId = "hsi_device_details_device_blocked_image_warning",
            textLayoutId = "hsi_device_details_device_blocked_label_description"
        )
    }
}
