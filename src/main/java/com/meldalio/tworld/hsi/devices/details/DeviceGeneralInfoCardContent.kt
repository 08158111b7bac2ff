/*
 * Builds the body of a device details card as one padded, full-width column: a read-only name
 * field, a divider, an optional "connected to" block, then a connection strength row with an icon
 * and a label. Everything is read from the passed Device and the isRouterMeshEligible flag, with
 * no local state. The theme, spacing values and localized strings come from composition locals.
 * The icon depends on whether the device counts as connected. The label is chosen in a fixed
 * order: medium first, then connection state, then signal level.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.extensions.getConnectionIconRes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.extensions.isConnected
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * General content of the device
 *
 * Contains information about the device: the name of the device, the device it is connected to (only when
 * isRouterMeshEligible) and its connection strength.
 */
@Composable
internal fun DeviceGeneralInfoCardContent(device: Device, isRouterMeshEligible: Boolean) = Column(
    modifier = Modifier.fillMaxWidth()
        .padding(all = LocalTWValues.current.paddings.large)
) {

    // The field is display-only: enabled is false and onChange ignores input, so it always shows
    // device.name as given.
    TWTmoTextField(
        label = LocalLanguageService.current.getFormattedString(R.string.hsi_device_details_title_device_name),
        text = device.name,
        onChange = {},
        modifier = Modifier.semanticModifier(testTag = "hsi_device_details_field_device_name"),
        enabled = false
    )

    // Equal spacers above and below the divider keep it centred between the name field and the
    // sections that follow.
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

    TWDivider(modifier = Modifier.fillMaxWidth())

    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))


    // The block renders only when both the flag is true and connectedToName is non-null; otherwise
    // nothing is drawn, including its trailing spacer.
    if (isRouterMeshEligible) {
        // Copying the property into a local lets the compiler treat it as non-null inside the
        // following if.
        val connectedToName = device.connectedToName
        if (connectedToName != null) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_router_mesh_device_connected_to),
                    textStyle = getButtonTextStyle().copy(color = LocalTWTheme.current.colors.text.primary)
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

                TWText(
                    text = connectedToName,
                    textStyle = getButtonTextStyle().copy(color = LocalTWTheme.current.colors.text.primary)
                )

                // This spacer belongs to the optional block, so the gap above the strength section
                // exists only when the block is shown.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            }
        }
    }

    // The container's test tag joins the label tag and the icon row tag with a hyphen.
    Column(
        modifier = Modifier.fillMaxWidth()
            .semanticModifier(
                testTag =
                    "hsi_device_details_label_connection_strength-hsi_device_details_image_connection_strength"
            )
    ) {

        TWText(
            text = LocalLanguageService.current.getFormattedString(
                R.string.hsi_device_details_title_connection_strength
            ),
            modifier = Modifier.semanticModifier(
                testTag = "hsi_device_details_label_connection_strength"
            ),
            textStyle = getButtonTextStyle().copy(color = LocalTWTheme.current.colors.text.primary)
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

        Row(
            modifier = Modifier.semanticModifier(
                testTag = "hsi_device_details_image_connection_strength"
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Disconnected devices get one fixed icon in the error tint; connected devices get an
            // untinted image whose resource comes from getConnectionIconRes.
            if (!device.isConnected()) {
                // Disconnected devices show a fixed, tinted icon
                Icon(
                    painter = painterResource(R.drawable.ic_wifi_full_red_limy),
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        R.string.hsi_device_details_icon_connection_strength
                    ),
                    tint = LocalTWTheme.current.colors.text.error
                )
            } else {

                Image(
                    painter = painterResource(device.getConnectionIconRes()),
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        R.string.hsi_device_details_title_connection_strength
                    ),
                )

            }
            // Extra-small gap between the icon and the strength label.
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.extraSmall))

            // Branch order matters: an ethernet device takes the first branch even if
            // connectionInfo.isConnected is false. If connectionInfo is null, both comparisons are
            // false, because null equals neither ETHERNET nor false, so the label falls through to
            // the signal level.
            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    when {
                        ((device.connectionInfo?.connectionMedium) == ConnectionMedium.ETHERNET) ->
                            2132022249

                        (device.connectionInfo?.isConnected == false) -> {
                            // Reached only for non-ethernet devices whose connectionInfo
                            // explicitly reports isConnected as false.
                            2132022252
                        }

                        // Text by signal strength level
                        else -> when (device.getPositiveSignalValueForSignalStrength()) {
                            // Levels 2, 3 and 4 each map to their own string. Any other value, for
                            // example 0, 1 or 5, uses the last id.
                            2 -> 2132022248
                            3 -> 2132022251
                            4 -> 2132022250
                            else -> 2132022253

                        }
                    }
                ),
                textStyle = getOverlineTextStyle().copy(color = LocalTWTheme.current.colors.text.primary),
            )
        }
    }

}
