/*
 * Renders one wallet deal as a tappable card, with a coloured icon strip on the left and, on the
 * right, the deal's title above its message, plus a timer icon beside the message when the deal
 * asks for a clock. WalletListItem reads theme colours, dimensions and the language service from
 * composition locals, so it only works inside a composition that provides them. The expired flag
 * changes just the background behind the card and the elevation. A tap anywhere on the card hands
 * the same deal back through onClickDeal. The preview builds a deal with the clock shown.
 */
package com.valsaro.feature.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.models.wallet.DealsItem
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.wallet.R

/**
 * isExpired defaults to false, so callers only pass it for expired deals; onClickDeal always
 * receives the deal this item was built from.
 */
@Composable
fun WalletListItem(
    deal: DealsItem,
    isExpired: Boolean = false,
    onClickDeal: (deal: DealsItem) -> Unit,
) {
    val languageService = LocalLanguageService.current
    // Modifier order matters: background and clickable come before padding, so both the tint
    // behind the card and the tap target cover the padded area too. When not expired the
    // background is transparent, and the elevation is spacingMedium rather than spacingSmall.
    Card(modifier = Modifier
        .fillMaxWidth()
        .background(if (isExpired) LocalTWTheme.current.currentColours().card.bodyColor else Color.Transparent)
        .clickable { onClickDeal(deal) }
        .padding(
            horizontal = currentDimensions().horizontalPadding,
            vertical = currentDimensions().spacingMedium
        ),
        shape = RoundedCornerShape(currentDimensions().cornerRadius),
        backgroundColor = LocalTWTheme.current.currentColours().card.headerColor,
        elevation = if (isExpired) currentDimensions().spacingSmall else currentDimensions().spacingMedium
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The strip is iconBackgroundSize wide and stretches to the row's height. A null
            // background colour reaches parseComposeColor as empty text, not null.
            Column(
                modifier = Modifier
                    .width(currentDimensions().iconBackgroundSize)
                    .fillMaxHeight()
                    .background(parseComposeColor(deal.iconBackgroundColor.orEmpty())),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is composed only when assetData exists. A null url inside it is still
                // passed on as empty text. Both sides come from assetSize via toInt, which
                // truncates, so an assetSize of 40.7 gives a 40 by 40 image.
                if (deal.assetData != null) {
                    TWImageView(
                        modifier = Modifier.padding(currentDimensions().spacingMedium),
                        assetModel = Asset(
                            assetData = AssetData(
                                url = deal.assetData?.url.orEmpty(),
                                size = Size(
                                    width = currentDimensions().assetSize.toInt(),
                                    height = currentDimensions().assetSize.toInt()
                                )
                            ),
                            type = "IMAGE"
                        )
                    )
                }

            }
            // The text column repeats the card header colour with a rectangular shape, so its
            // corners stay square inside the rounded card.
            Column(
                modifier = Modifier.background(
                    color = LocalTWTheme.current.currentColours().card.headerColor,
                    RectangleShape,
                ).padding(currentDimensions().spacingLarge),
            ) {
                ConstraintLayout {
                    // All three references are created even when the timer icon is not composed,
                    // so the message constraints can always name timerIcon.
                    val (title, timerIcon, message) = createRefs()
                    TWTextView(
                        textModel = Text(value = deal.title.orEmpty()),
                        textStyle = getHintTextStyle(),
                        textColor = LocalTWTheme.current.currentColours().text.primary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .constrainAs(title) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(bottom = currentDimensions().spacingMedium)
                    )

                    // Read here because the constraint blocks are not composable
                    val space = currentDimensions().spacingMedium

                    // showClock is nullable; comparing with true treats null the same as false
                    // here and in every later check.
                    if (deal.showClock == true) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_timer),
                            contentDescription = languageService.getFormattedString(R.string.des_countdown_timer),
                            modifier = Modifier
                                .size(currentDimensions().spacingLarge)
                                .constrainAs(timerIcon) {
                                    // The icon hangs below the title with the same margin the
                                    // message uses. That puts the tops of the icon and the message
                                    // on one line.
                                    top.linkTo(title.bottom, margin = space)
                                    start.linkTo(title.start)
                                },
                            tint = LocalTWTheme.current.currentColours().imagesTint.tertiary
                        )
                    }

                    // With the clock shown, the message needs only a small gap after the icon.
                    // Without it, the message starts almost flush with the title.
                    val startPadding = if (deal.showClock == true) {
                        currentDimensions().spacingSmall
                    } else {
                        currentDimensions().spacingMinimal
                    }

                    // The end padding is chosen by the same flag: xlarge when the clock is shown,
                    // otherwise xsmall.
                    val endPadding = if (deal.showClock == true) {
                        currentDimensions().xlarge
                    } else {
                        currentDimensions().xsmall
                    }

                    // Clock deals show their message in the primary base colour, and other deals
                    // in the secondary text colour, so time-limited messages stand out.
                    TWTextView(
                        textModel = Text(value = deal.message.orEmpty()),
                        textStyle = getLargeBodyTextStyle().copy(
                            fontSize = currentDimensions().messageTextSize,
                            lineHeight = currentDimensions().messageLineHeight
                        ),
                        textColor = if (deal.showClock == true) LocalTWTheme.current.currentColours().primary.baseColor else LocalTWTheme.current.currentColours().text.secondary,
                        modifier = Modifier.fillMaxWidth()
                            .padding(
                                start = startPadding, end = endPadding
                            )
                            .constrainAs(message) {
                                // The start anchor switches between the icon's end and the title's
                                // start. Because of this, the message never overlaps the icon when
                                // one is present.
                                start.linkTo(if (deal.showClock == true) timerIcon.end else title.start)
                                top.linkTo(title.bottom, margin = space)
                                bottom.linkTo(timerIcon.bottom)
                            }
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun WalletListItemPreview() {
    // Only title, message and showClock are set. The missing asset data leaves the left strip
    // empty, and the card shows the clock layout.
    WalletListItem(
        deal = DealsItem(
            title = "Free photo book",
            message = "7h left to redeem",
            showClock = true
        ), onClickDeal = { }
    )
}
