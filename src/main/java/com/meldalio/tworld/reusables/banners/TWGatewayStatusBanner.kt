/*
 * Draws a rounded status strip whose background comes from the theme's strengthBanner colours,
 * chosen by the banner type, with the given text in the theme's title colour. The same text
 * becomes the row's content description, and the row merges its children's semantics so it is read
 * as one item.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun TWGatewayStatusBanner(
    modifier: Modifier = Modifier,
    type: TWGatewayStatusBannerType,
    text: String
) {
    val colours = LocalTWTheme.current.currentColours.strengthBanner
    val textColor = LocalTWTheme.current.currentColours.text.title
    // Spacing supplies both the corner radius (paddings.small) and the inner padding
    // (paddings.medium).
    val spacing = LocalTWValues.current

    // The when has no else branch, so a new constant fails to compile until a colour is added
    // here.
    val backgroundColour = when (type) {
        TWGatewayStatusBannerType.ONLINE -> colours.goodBackground
        TWGatewayStatusBannerType.POOR_SIGNAL -> colours.poorBackground
        TWGatewayStatusBannerType.OFFLINE -> colours.offlineBackground
        TWGatewayStatusBannerType.TAP_TO_CONNECT -> colours.adminPasswordBackground
        // TAP_TO_CONNECT and ADMIN_PASSWORD_NEEDED share adminPasswordBackground, so only their
        // text tells them apart.
        TWGatewayStatusBannerType.ADMIN_PASSWORD_NEEDED -> colours.adminPasswordBackground
        TWGatewayStatusBannerType.SERVER_ISSUES -> colours.gatewayDisconnectedBackground
    }
    // Background is applied before padding, so the colour and rounded corners cover the padded
    // area as well as the text.
    Row(
        modifier = modifier
            .background(
                color = backgroundColour,
                shape = RoundedCornerShape(spacing.paddings.small)
            )
            .semanticModifier(
                contentDescription = text,
                isHeading = false,
                mergeDescendants = true
            )
            .padding(spacing.paddings.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TWText(
            text = text,
            color = textColor,
            style = getSmallAltTextStyle()
        )
    }
}
