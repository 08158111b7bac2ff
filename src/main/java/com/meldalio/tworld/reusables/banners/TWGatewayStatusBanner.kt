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
import com.meldalio.tworld.reusables.utils.accessibilitySemantics

@Composable
fun TWGatewayStatusBanner(
    modifier: Modifier = Modifier,
    type: TWGatewayStatusBannerType,
    text: String
) {
    val colours = LocalTWTheme.current.currentColours.gatewayStatus
    val spacing = LocalTWValues.current

    // The when has no else branch, so a new constant fails to compile until a colour pair is added
    // here.
    val (backgroundColour, textColor) = when (type) {
        TWGatewayStatusBannerType.ONLINE -> colours.onlineBackground to colours.onlineText
        TWGatewayStatusBannerType.POOR_SIGNAL -> colours.poorSignalBackground to colours.poorSignalText
        TWGatewayStatusBannerType.OFFLINE -> colours.offlineBackground to colours.offlineText
        TWGatewayStatusBannerType.TAP_TO_CONNECT -> colours.tapToConnectBackground to colours.tapToConnectText
        TWGatewayStatusBannerType.ADMIN_PASSWORD_NEEDED -> colours.adminPasswordNeededBackground to colours.adminPasswordNeededText
        TWGatewayStatusBannerType.SERVER_ISSUES -> colours.serverIssuesBackground to colours.serverIssuesText
    }
    // Background is applied before padding, so the rounded fill also covers the padded area around
    // the text.
    Row(
        modifier = modifier
            .background(
                color = backgroundColour,
                shape = RoundedCornerShape(spacing.paddings.small)
            )
            .accessibilitySemantics(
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
