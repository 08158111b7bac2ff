/*
 * Lays out the offline state of a gateway card as a composable lambda. A top row pairs text on the
 * left with the router picture on the right, a divider follows, and a clickable troubleshoot row
 * closes the card. Strings, the image id and the click handler are fixed at construction. Spacing,
 * sizes, line heights and colours come from composition locals read on each invoke. No event
 * callback is taken, so the troubleshoot row is the only interactive part.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The parameter order differs from ConnectGatewayRedCardCall, so callers passing arguments by
 * position must follow this order.
 */
internal class ConnectGatewayRedCardContent (
    private val onTroubleShootClick: () -> Unit,
    private val routerImage: Int,
    private val routerName: String,
    private val networkName: String,
    private val youROfflineText: String,
    private val troubleshootButtonText: String,
) : @Composable () -> Unit {
    /**
     * The router picture uses ContentScale.Fit inside a box v.literals.imageHeight tall, so it
     * keeps its aspect ratio. Its null content description makes accessibility services skip it.
     * routerImage must be a drawable id that painterResource can load. The troubleshoot icon
     * instead gets a localized description from LocalLanguageService.
     */
    @Composable
    override fun invoke() {
        // Both locals are read during composition, so a change in the provided values or theme
        // recomposes the card with the new spacing and colours.
        val v = LocalTWValues.current
        val twColours = LocalTWTheme.current.colors().textColors
        // A blank network name is not shown
        val normalized = networkName.takeIf { it.isNotBlank() }

        // The text column takes 60% of the top row's inner width, and the image, measured after
        // it, fills what is left. With 300dp between the row's large paddings, that gives 180dp of
        // text and up to 120dp of image. In the troubleshoot row, clickable follows padding, so
        // taps count only inside the padded inset and each one runs onTroubleShootClick.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Row Start
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = v.paddings.large, vertical = v.paddings.small)
                    .semanticModifier(testTag = "home_hsi_widget_view_card"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Network Name Text Start
                Column(
                    Modifier
                        .fillMaxWidth(0.60f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Each text style is copied with only its line height replaced from
                    // v.literals, leaving the rest of the footnote style intact.
                    TWText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(testTag = "home_hsi_widget_label_router"),
                        text = routerName,
                        style = getFootnoteAltTextStyle().copy(lineHeight = v.literals.footnoteLineHeight),
                        color = twColours.primary
                    )

                    // Vertical padding on an empty Spacer applies to top and bottom, so the gap is
                    // twice v.paddings.medium; an 8dp medium padding gives 16dp.
                    Spacer(modifier = Modifier.padding(vertical = v.paddings.medium))

                    // A whitespace-only name such as "  " becomes null and drops only this row.
                    // Both spacers stay, so the router name and banner are then separated by 4 ×
                    // medium.
                    if (normalized != null) {
                        Row(
                            Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The network name is held to one line and ends in an ellipsis when it
                            // overflows the 60% column.
                            TWText(
                                modifier = Modifier.semanticModifier(testTag = "home_hsi_widget_label_primary_network"),
                                text = normalized,
                                style = getFootnoteAltTextStyle().copy(lineHeight = v.literals.footnoteLineHeight),
                                color = twColours.accent,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                    // Network Name Text End

                    Spacer(modifier = Modifier.padding(vertical = v.paddings.medium))
                    // The banner is always the OFFLINE type and always shown, whether or not a
                    // network name is present.
                    TWStrengthInfoBanner(
                        type = TWStrengthInfoBannerType.OFFLINE,
                        text = youROfflineText
                    )
                }

                // Image Start
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(v.literals.imageHeight),
                    painter = painterResource(id = routerImage),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                // Image End
            }
            // Row End

            TWDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = v.paddings.small)

            )

            // Troubleshoot Row Start
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = v.paddings.large, vertical = v.paddings.large)
                    .clickable(onClick = { onTroubleShootClick() }),
                verticalAlignment = Alignment.Top,
            ) {
                // Troubleshoot Icon Start
                Image(
                    modifier = Modifier.size(v.literals.iconSize),
                    painter = painterResource(id = R.drawable.ic_troubleshoot),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.ht_troubleshoot)
                )
                // Troubleshoot Icon End

                // Troubleshoot Text Start
                TWText(
                    modifier = Modifier
                        .padding(start = v.paddings.small)
                        .align(Alignment.CenterVertically),
                    text = troubleshootButtonText,
                    style = getMediumAltTextStyle().copy(lineHeight = v.literals.mediumLineHeight),
                    color = twColours.accent,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Troubleshoot Text End
            }
            // Troubleshoot Row End
        }
    }
}
