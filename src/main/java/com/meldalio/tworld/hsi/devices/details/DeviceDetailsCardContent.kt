/*
 * Renders a read-only details block for one device, showing connection type, IP address and MAC
 * address in that order. The device is fixed at construction, and the UI is drawn by calling the
 * instance, so every recomposition reads that same object. Colours, spacing and the language
 * service come from composition locals. The instance must therefore be invoked inside a
 * composition that provides LocalTWValues, LocalTWTheme and LocalLanguageService. Each field is a
 * bold, secondary-coloured label above a primary-coloured value.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.extensions.isConnected
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds only the device; invoke() reads it again each time it composes, so showing a different
 * device takes a new instance.
 */
class DeviceDetailsCardContent(private val device: Device) {
    @Composable
    operator fun invoke() {
        // The small padding separates a label from its value, while the large padding separates
        // sections and pads the outer column.
        val appearanceValues = LocalTWValues.current
        val languageService = LocalLanguageService.current
        val colors = LocalTWTheme.current.currentColours()

        // The outer column applies the large padding once around all three sections, and the inner
        // columns add none of their own.
        Column(
            modifier = Modifier.fillMaxWidth(1f).padding(appearanceValues.paddings.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each label passes a label_key tag to semanticModifier; the IP and MAC values
                // pass matching label_value tags.
                TWText(
                    text = languageService.getFormattedString(R.string.hsi_device_details_connection_label),
                    modifier = Modifier.semanticModifier(
                        tag = "hsi_device_details_label_key_connection_type"
                    ),
                    style = getBoldBodyTextStyle().copy(color = colors.text.secondary)
                )
                Spacer(modifier = Modifier.height(appearanceValues.paddings.small))
                TWText(
                    text = when {
                        // Branches are checked in order, so a disconnected device shows the
                        // not-available string even when its medium is ETHERNET. A connected
                        // device whose connectionInfo or connectionMedium is null, or whose medium
                        // is anything but ETHERNET, falls through to the Wi-Fi string.
                        !device.isConnected() -> languageService.getFormattedString(R.string.hsi_device_details_connection_notAvailable)
                        device.connectionInfo?.connectionMedium == ConnectionMedium.ETHERNET -> languageService.getFormattedString(R.string.hsi_device_details_connection_ethernet)
                        else -> languageService.getFormattedString(R.string.hsi_device_details_connection_wifi)
                    },
                    style = getBodyTextStyle().copy(color = colors.text.primary)
                )
                // A spacer, divider and spacer close the connection and IP sections; the MAC
                // section comes last and has no trailing divider.
                Spacer(modifier = Modifier.height(appearanceValues.paddings.large))
                TWDivider(modifier = Modifier.fillMaxWidth(1f))
                Spacer(modifier = Modifier.height(appearanceValues.paddings.large))
            }
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.hsi_device_details_ip_address_label),
                    modifier = Modifier.semanticModifier(
                        tag = "hsi_device_details_label_key_ip_address"
                    ),
                    style = getBoldBodyTextStyle().copy(color = colors.text.secondary)
                )
                Spacer(modifier = Modifier.height(appearanceValues.paddings.small))
                // The value shows "-" when the address or its ip is null. Its width is capped at
                // half the screen width from LocalConfiguration, so a 411 dp wide screen gives a
                // 205.5 dp maximum; the MAC value below has no such cap.
                TWText(
                    text = device.address?.ip ?: "-",
                    modifier = Modifier.widthIn(max = (LocalConfiguration.current.screenWidthDp.toFloat() / 2).dp)
                        .semanticModifier(
                            tag = "hsi_device_details_label_value_ip_address"
                        ),
                    style = getBodyTextStyle().copy(color = colors.text.primary)
                )
                Spacer(modifier = Modifier.height(appearanceValues.paddings.large))
                TWDivider(modifier = Modifier.fillMaxWidth(1f))
                Spacer(modifier = Modifier.height(appearanceValues.paddings.large))
            }

            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.hsi_device_details_mac_address_label),
                    modifier = Modifier.semanticModifier(
                        tag = "hsi_device_details_label_key_mac_address"
                    ),
                    style = getBoldBodyTextStyle().copy(color = colors.text.secondary)
                )
                Spacer(modifier = Modifier.height(appearanceValues.paddings.small))
                // Uses the same "-" fallback as the IP value when the address or its mac is null.
                TWText(
                    text = device.address?.mac ?: "-",
                    modifier = Modifier.semanticModifier(
                        tag = "hsi_device_details_label_value_mac_address"
                    ),
                    style = getBodyTextStyle().copy(color = colors.text.primary)
                )
            }
        }
    }
}
