/*
 * Draws the top header of a device detail screen from one DeviceDetailsUIData. A full-width box
 * filled with the theme's vertical line-details gradient holds a row with the device image on the
 * left and text on the right. The text side depends on the device name: a non-blank name gets a
 * bold line above the number, and otherwise the number alone takes the bold style. Sizes and
 * paddings come from LocalTWValues, and a private preview renders a sample device inside the theme
 * wrapper.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareLineImageView
import com.meldalio.tworld.selfcareinterface.model.local.DeviceDetailsUIData
import com.meldalio.tworld.twcore.extensions.formatUsPhone

/**
 * Stateless. Null text and URL fields become empty strings, while the bitmap and placeholder are
 * passed through, so a partly filled model still renders.
 */
@Composable
fun DeviceDetailTopHeader(deviceDetails: DeviceDetailsUIData) {
    // Read once so the row padding, image size and spacers all use the same set of theme values.
    val twValues = LocalTWValues.current
    // The gradient sits behind the padded row, so it also fills the padding band around the image
    // and text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    LocalTWTheme.current.colours.lineDetailsGradient.colors
                )
            )
    ) {
        // The vertical padding uses xLargeAlt, the same value as the gap after the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = twValues.paddings.xLargeAlt, horizontal = twValues.paddings.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Initials are switched off, so the name passed here is not drawn as initials.
            // SelfCareLineImageView decides which source wins among the URL, the bitmap and the
            // placeholder resource, and the result is cropped to the square buttonBackground size.
            SelfCareLineImageView(
                modifier = Modifier
                    .size(size = twValues.literals.buttonBackground)
                    .semanticModifier(
                        contentDescription = "device_detail_device_image"
                    ),
                imageUrl = deviceDetails.imageUrl ?: "",
                name = deviceDetails.deviceName ?: "",
                showInitialsView = false,
                imageBitmap = deviceDetails.imageBitmap,
                contentScale = ContentScale.Crop,
                placeholder = deviceDetails.imagePlaceholder
            )
            // Horizontal gap between the image and the text block.
            Spacer(modifier = Modifier.width(twValues.paddings.xLargeAlt))
            // Name and number when a device name is known, otherwise the number alone
            if (!deviceDetails.deviceName.isNullOrBlank())
                // This has no weight, so fillMaxWidth takes only the width left after the image
                // and spacer, because Row measures its unweighted children in order.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The elvis only satisfies the nullable type, since the branch has already
                    // made sure the name is not blank.
                    TWText(
                        text = deviceDetails.deviceName ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = "device_detail_device_name"
                            ),
                        style = boldBodyTextStyle
                    )
                    // Places the number just below the name, in the smaller overline style.
                    Spacer(modifier = Modifier.height(twValues.paddings.xSmall))
                    // A null number becomes an empty string before formatUsPhone, so the text
                    // never receives null.
                    TWText(
                        text = (deviceDetails.phoneNumber ?: "").formatUsPhone(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = "device_detail_device_number"
                            ),
                        style = overlineTextStyle
                    )
                }
            else
                TWText(
                    text = (deviceDetails.phoneNumber ?: "").formatUsPhone(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            contentDescription = "device_detail_device_number"
                        ),
                    style = boldBodyTextStyle
                )
        }
    }
}

/**
 * The preview is private and only renders in the IDE.
 */
@Preview
@Composable
private fun Preview() {
    TWThemeWrapper {
        // The sample has a device name, so the preview shows the two-line name-and-number branch
        // with a null bitmap.
        DeviceDetailTopHeader(
            deviceDetails = DeviceDetailsUIData(
                deviceName = "Galaxy",
                phoneNumber = "5555550100",
                imageUrl = "",
                imagePlaceholder = R.drawable.ic_phone_fallback,
                imageBitmap = null
            )
        )
    }
}
