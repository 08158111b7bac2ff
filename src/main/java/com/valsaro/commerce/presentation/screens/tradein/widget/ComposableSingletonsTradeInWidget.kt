/*
 * Renders a theme preview that stacks the trade-in widget's loading shimmer above three
 * tradeInDeviceView cards, with dividers between them. There is one card each for the DEFAULT,
 * VERIFIED and SKIPPED statuses. Every card uses the same sample device, a zero price, empty
 * detail lines and no-op click handlers, so only the title and status differ.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.components.shimmer.CommerceTradeInWidgetShimmer

/**
 * The body is wrapped in TWTheme so the previewed widgets render under that theme.
 */
@ThemePreviews
@Composable
fun tradeInWidgetPreview() = TWTheme {

    // Fills the preview with 16 dp of padding and 16 dp gaps, centring each child horizontally.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Shows the widget's loading shimmer, using the same title as the DEFAULT card below.
        CommerceTradeInWidgetShimmer(title = "Confirm your trade-in device", focusRequester = FocusRequester())

        TWDivider()

        // DEFAULT status, titled to prompt confirmation.
        tradeInDeviceView(title = "Confirm your trade-in device", header = "Your trade-in device", deviceName = "iPhone 12 | 128 GB", contactName = "Jordan (555) 010-0100", imageUrl = "https://via.placeholder.com/50x80", detail1 = "", detail2 = "", price = 00.00, verifyText = "Verify trade-in conditions", skipText = "Skip trade-in", editText = "Edit", status = TradeInStatus.DEFAULT, onVerifyClick = { }, onSkipClick = {}, onEditClick = {})

        TWDivider()

        // VERIFIED status, with an eligible-device title.
        tradeInDeviceView(title = "Eligible trade-in device", header = "Your trade-in device", deviceName = "iPhone 12 | 128 GB", contactName = "Jordan (555) 010-0100", imageUrl = "https://via.placeholder.com/50x80", detail1 = "", detail2 = "", price = 00.00, verifyText = "Verify trade-in conditions", skipText = "Skip trade-in", editText = "Edit", status = TradeInStatus.VERIFIED, onVerifyClick = { }, onSkipClick = {}, onEditClick = {})

        TWDivider()

        // SKIPPED status, titled to match the skip action.
        tradeInDeviceView(title = "Skip trade-in", header = "Your trade-in device", deviceName = "iPhone 12 | 128 GB", contactName = "Jordan (555) 010-0100", imageUrl = "https://via.placeholder.com/50x80", detail1 = "", detail2 = "", price = 00.00, verifyText = "Verify trade-in conditions", skipText = "Skip trade-in", editText = "Edit", status = TradeInStatus.SKIPPED, onVerifyClick = { }, onSkipClick = {}, onEditClick = {})

    }

}
