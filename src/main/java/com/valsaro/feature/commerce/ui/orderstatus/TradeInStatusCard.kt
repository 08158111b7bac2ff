/*
 * Shows a dismissible trade-in card with an image, a "return by" label built from the return end
 * date, relative date text from the view model and an optional order number. Two remembered flags
 * drive it: one opens the "how trade works" bottom sheet and one keeps the card on screen. The
 * card, the sheet's tab callback and the sheet's own events all send events only to
 * orderStatusCardViewModel.onEvent. The card reads nothing back from the view model except
 * getRelativeDateText.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerceinterface.models.TradeInDetails

import java.text.SimpleDateFormat

/**
 * When service is null, both translated lines fall back to an empty string instead of being
 * skipped.
 */
@Composable
fun TradeInStatusCardContent(
    tradeInDetails: TradeInDetails,
    service: LanguageService?,
    orderStatusCardViewModel: OrderStatusCardViewModel,
) {
    // Only a card tap sets this to true, and only the sheet's dismiss callback sets it back to
    // false.
    var isTradeInBottomSheetOpen by remember { mutableStateOf(false) }
    if (isTradeInBottomSheetOpen) {
        // The sheet sits outside the isCrossTapped branch, so its visibility depends only on its
        // own flag.
        TradeInBottomSheet(
            onDismissRequest = {
                isTradeInBottomSheetOpen = false
            },
            onTabClicked = {orderStatusCardViewModel.onEvent(OrderStatusCardEvent.OnHowTradeWorkTabSelected(it))},
            onEvent = orderStatusCardViewModel::onEvent
        )
        // This runs as an effect, so the event is sent once each time the sheet opens.
        LaunchedEffect(Unit) {
            // A tap sends OnTradeCardClicked at once from the click handler, and this effect runs
            // after the next composition, so OnHowTradeWorksDisplayed always follows it. Keying on
            // Unit works because closing the sheet removes the effect from composition.
            orderStatusCardViewModel.onEvent(OrderStatusCardEvent.OnHowTradeWorksDisplayed)
        }
    }
    // True means the card is visible. The close button sets it to false. It uses remember, so the
    // card returns if this composable leaves composition and is composed again.
    var isCrossTapped by remember { mutableStateOf(true) }

    if (isCrossTapped) {
        // The whole card is the tap target for opening the sheet. The close button is its own
        // clickable, so a tap on it does not also open the sheet.
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // The flag changes before the event is sent, but the sheet only appears on the
                    // next recomposition.
                    isTradeInBottomSheetOpen = true
                    orderStatusCardViewModel.onEvent(OrderStatusCardEvent.OnTradeCardClicked)
                },
            contentPaddings = LocalTWValues.current.cardPaddings.small,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalTWValues.current.paddings.medium,
                        top = LocalTWValues.current.paddings.small,
                        end = LocalTWValues.current.paddings.small,
                        bottom = LocalTWValues.current.paddings.medium
                    )
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed-width box gives the image a set column width. ContentScale.Inside
                // shrinks a larger drawable to fit and never enlarges a smaller one.
                Box(
                    Modifier
                        .width(LocalTWValues.current.literals.imageWidth),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_tmo_tradein_img),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.Center),
                        contentScale = ContentScale.Inside
                    )
                }
                    // This column sits beside the image box in the row, offset by its start
                    // padding.
                    Column(
                        modifier = Modifier
                            .padding(start = LocalTWValues.current.paddings.medium),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The box stacks the label and the close button in one layer, with the
                        // label at the start and the button at the end.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // A null at any point in the chain, or a parse exception, gives an
                            // empty string. For example, a yyyy-MM-dd value comes out as the full
                            // month name in the default locale plus a two-digit day, so day 5
                            // prints as 05.
                            val returnEndDateStr =
                                tradeInDetails.returnAuthorization?.returnEffectivePeriod?.endDate?.let { endDateStr ->
                                    try {
                                        // SimpleDateFormat is lenient by default and parse reads
                                        // from the start of the string, so trailing text after the
                                        // date is ignored instead of being rejected.
                                        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                                        val outputFormat = SimpleDateFormat("MMMM dd")
                                        val date = inputFormat.parse(endDateStr)
                                        date?.let { outputFormat.format(it) }
                                    } catch (e: Exception) {
                                        ""
                                    }
                                }.orEmpty()
                            // The label is still built when the date is empty, with the empty
                            // string passed as the format argument.
                            TWText(
                                modifier = Modifier
                                    .align(Alignment.CenterStart),
                                text = (service?.getTranslationWithArgs(
                                    R.string.tmo_trade_in_status_card_return_by,
                                    returnEndDateStr
                                ) ?: "").toString(),
                                style = getLabelTextStyle()
                            )

                            // Closing only hides the card locally and sends no event to the view
                            // model.
                            IconButton(
                                onClick = {
                                    isCrossTapped = false
                                },
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterEnd),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null
                                    )
                                }
                            )
                        }

                        // The raw unformatted end date, or null, goes to the view model, not the
                        // string built for the label.
                        val returnEndDate =
                            tradeInDetails.returnAuthorization?.returnEffectivePeriod?.endDate
                        val toDoProgress =
                            orderStatusCardViewModel.getRelativeDateText(returnEndDate)

                        // The relative date text is capped at two lines.
                        TWText(
                            text = toDoProgress,
                            style = getMediumAltTextStyle(),
                            maxLines = 2,
                            color = LocalTWTheme.current.currentColours.text.primary
                        )

                        Spacer(modifier = Modifier.height(TWValues.literals.textSpacing))

                        // Unlike the translation fallback, a null orderId removes this line
                        // completely.
                        tradeInDetails.orderId?.let { orderId ->
                            TWText(
                                text = (service?.getTranslationWithArgs(
                                    R.string.tmo_order_status_card_order_number,
                                    orderId
                                ) ?: "").toString(),
                                color = LocalTWTheme.current.currentColours.text.primary,
                                style = getSmallTextStyle()
                            )
                        }
                    }
            }
        }
        // The spacer is inside the isCrossTapped branch, so closing the card also removes the gap
        // below it.
        Spacer(modifier = Modifier.height(TWValues.paddings.medium))
    }
}
