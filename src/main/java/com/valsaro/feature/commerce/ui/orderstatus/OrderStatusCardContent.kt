/*
 * Renders the order status section of a commerce screen from an OrderStatusCardViewModel's state,
 * and reports back to that model as events what it shows. OrderStatusCardContent reads the state
 * flow and asks the model to load data. It shows a shimmer while loading, then turns order details
 * into single or grouped cards and trade-in details into trade-in cards. Each shown card sends a
 * loaded event carrying its status or relative-date text. getStatusText builds both the single
 * card's headline and those events, so the card and its event carry the same text.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.OrderStatusCardShimmer
import com.valsaro.feature.commerceinterface.models.OrderDetailResponse
import timber.log.Timber
import unnamed.OrderStatusMultipleCardView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Entry composable for the section. isLoading is a trigger from the caller, not the shown loading
 * state: it starts a load, while the shimmer follows state.isLoading from the model.
 */
@Composable
fun OrderStatusCardContent(
    isLoading: Boolean = false,
    model: OrderStatusCardViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this function on each new state emission.
    val state by model.state.collectAsState()
    val languageService = LocalLanguageService.current
    // This return comes before the LaunchedEffect below, so nothing is drawn and no load event is
    // sent when the feature is off or the model reports no authenticated user.
    if (!state.isOrderStatusEnabled || !model.isAuthenticated()) return
    // The load event is sent once each time the caller switches isLoading to true.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            model.handleEvent(OrderStatusCardEvent.LoadInitialData)
        }
    }
    // While the model reports loading, only the shimmer placeholder shows; order and trade-in
    // cards appear once state.isLoading turns false.
    if (state.isLoading) {
        OrderStatusCardShimmer()
    } else {
        // groupBy keeps the order in which each orderId first appears, so ids A, B, A yield the
        // group [A, A] first and [B] second; details with a null orderId form one group of their
        // own.
        state.orderStatusResponse?.orderDetails?.let {
            // Orders sharing an id are shown together as one card with a count
            it.groupBy { orderDetail -> orderDetail.orderId }.values.forEach { orderDetails ->
                    if (orderDetails.count() == 1) {
                        // A group of one is drawn with the full single-order card.
                        orderDetails.firstOrNull()?.let { orderDetail ->
                            OrderStatusCardView(model, orderDetail, languageService)
                            val statusText = getStatusText(languageService,orderDetail.status)
                            // Keyed on the id and the status text, the loaded event is sent again
                            // only when either changes, not on every recomposition.
                            LaunchedEffect(orderDetail.orderId, statusText) {
                                model.handleEvent(
                                    OrderStatusCardEvent.OnOrderStatusCardLoaded(statusText)
                                )
                            }
                        }
                    } else {
                        // groupBy never yields an empty group, so first() is safe here. For a
                        // group of two or more, the first detail stands for the group, and its
                        // count field is set to the group size before the grouped card reads it;
                        // in the A, B, A example the first A gets count 2.
                        orderDetails.first()?.let { orderDetail ->
                            orderDetail.count = orderDetails.size
                            OrderStatusMultipleCardView(model, orderDetailResponse = orderDetail,languageService)
                            val statusText = getStatusText(languageService,orderDetail.status)
                            LaunchedEffect(orderDetail.orderId, statusText) {
                                model.handleEvent(
                                    OrderStatusCardEvent.OnOrderStatusCardLoaded(statusText)
                                )
                            }
                        }
                    }
                }
        }
        state.orderStatusResponse?.tradeInDetails?.let {
            for (tradeIn in it) {
                // Any missing link in the return-authorization chain leaves date null, and that
                // null is passed on to getRelativeDateText as is.
                val date = tradeIn.returnAuthorization?.returnEffectivePeriod?.endDate
                val relativeDateText = model.getRelativeDateText(date)
                // Keyed on the trade-in and its relative text, so each trade-in card reports once
                // per distinct pair of values rather than on every recomposition.
                LaunchedEffect(tradeIn, relativeDateText) {
                    model.handleEvent(OrderStatusCardEvent.OnOrderTradeCardLoaded(relativeDateText))
                }
                TradeInStatusCardContent(tradeIn, languageService,model)
            }
        }
    }
}

/**
 * Draws one dismissible order card: the product image on the left, then the status date with a
 * close button, the status headline, the order-number line and the display name. Tapping the card
 * sends OnOrderCardClicked to the model; tapping the close icon only hides the card here.
 */
@Composable
fun OrderStatusCardView(
    orderStatusCardViewModel: OrderStatusCardViewModel,
    orderDetailResponse: OrderDetailResponse,
    languageService: LanguageService?,
) {
    // True means the card is visible, and the close button sets it to false. It is held with
    // remember, so the dismissal lasts only while this composable stays in composition and is
    // never sent to the model.
    var isCrossTapped by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isCrossTapped) {
            // A click anywhere on the card sends OnOrderCardClicked; the close button inside
            // handles its own click instead.
            TWCard(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    orderStatusCardViewModel.handleEvent(OrderStatusCardEvent.OnOrderCardClicked)
                }, shape = LocalTWValues.current.shapes.card, content = {
                val twValues = LocalTWValues.current
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = twValues.paddings.small,
                            start = twValues.paddings.medium,
                            end = twValues.paddings.small,
                            bottom = twValues.paddings.medium
                        )
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image box has a fixed height of itemWidth, so the row height does not
                    // depend on the size of the loaded image.
                    Box(
                        modifier = Modifier.requiredHeight(twValues.literals.itemWidth),
                        contentAlignment = Alignment.TopStart
                    ) {
                        NetworkImage(
                            contentScale = ContentScale.Inside,
                            modifier = Modifier.align(Alignment.Center),
                            imageUrl = orderDetailResponse.imageURL,
                        )
                    }
                    Column(
                        modifier = Modifier.padding(start = twValues.paddings.medium),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A null statusDate becomes an empty string, which formatStatusDate
                            // cannot parse, so the label is then empty.
                            TWText(
                                text = formatStatusDate(languageService,orderDetailResponse.statusDate ?: ""),
                                style = labelTextStyle,
                                modifier = Modifier.align(Alignment.CenterStart)
                            )
                            // Dismissal only flips the local flag; the model is not told.
                            IconButton(
                                modifier = Modifier.align(Alignment.CenterEnd),
                                onClick = {
                                    isCrossTapped = false
                                }
                            ) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_blue_cross),
                                    contentDescription = stringResource(R.string.arrow_forward),
                                    modifier = Modifier
                                )
                            }
                        }
                        // Uses the same mapping as the loaded events in OrderStatusCardContent,
                        // capped at two lines.
                        TWText(
                            text = getStatusText(languageService,orderDetailResponse.status),
                            style = mediumAltTextStyle,
                            color = LocalTWTheme.current.currentColours.text.primary,
                            maxLines = 2,
                        )
                        Spacer(modifier = Modifier.height(TWValues.literals.spacingMedium))
                        // The order-number line appears only when orderId is present; if
                        // languageService is null the line's text is empty.
                        orderDetailResponse.orderId?.let {
                            val orderTitle =
                                (languageService?.getTranslationWithArgs(
                                    R.string.congrats_order_subtitle,
                                    it
                                ) ?: "").toString()
                            TWText(
                                text = orderTitle, style = smallTextStyle,
                                color = LocalTWTheme.current.currentColours.text.primary
                            )
                        }
                        Spacer(modifier = Modifier.height(TWValues.literals.spacingSmall))
                        // The display name line is left out entirely when displayName is null.
                        orderDetailResponse.displayName?.let {
                            TWText(
                                text = it,
                                style = labelTextStyle,
                                modifier = Modifier.align(Alignment.Start)
                            )
                        }
                    }
                }
            },)
            // This trailing gap sits inside the visibility check, so a dismissed card leaves no
            // space behind.
            Spacer(modifier = Modifier.height(TWValues.paddings.medium))
        }
    }
}


/**
 * Turns a "yyyy-MM-dd time" string into the month name, a two-digit day, the translated at text
 * and the time. Any failure is logged with Timber and yields an empty string instead of an
 * exception.
 */
fun formatStatusDate(languageService: LanguageService?, date: String): String {
    try {
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // parse reads from the start of the string and does not need to consume all of it, so the
        // trailing time is ignored here; a string that does not start with a date throws
        // ParseException.
        val inputDate: Date? = inputDateFormat.parse(date)
        val outputDateFormat = SimpleDateFormat("MMMM dd")
        // MMMM gives the full month name and dd a two-digit day, so day 5 becomes 05. Both
        // formatters use the device's default locale, not languageService.
        val statusDate = outputDateFormat.format(inputDate)
        // The time part follows the date after a space
        val time = date.split(" ")[1] ?: ""
        // The time is the second space-separated piece; a string with no space makes index 1
        // throw, and the catch below turns that into an empty result.
        return "$statusDate ${languageService.getFormattedString(R.string.at)} $time"
    } catch (e: Exception) {
        Timber.e(e)
    }
    return ""
}

/**
 * Maps a raw status to translated headline text by comparing it with the toString of each
 * OrderStatusStages value. A null status or any unmatched status falls through to the in-transit
 * text.
 */
fun getStatusText(languageService: LanguageService?, status: String?): String {
    return when (status) {
        // Matching is exact string equality, so a status that differs from a stage's text only in
        // letter case goes to the else branch.
        OrderStatusStages.DELIVERED.toString() -> {
            languageService.getFormattedString(R.string.delivered)
        }

        OrderStatusStages.DELAYED.toString() -> {
            languageService.getFormattedString(R.string.delayed)
        }

        OrderStatusStages.CANCELLED.toString() -> {
            languageService.getFormattedString(R.string.cancelled)
        }

        OrderStatusStages.PLACED.toString() -> {
            languageService.getFormattedString(R.string.order_placed)
        }

        OrderStatusStages.PICKEDUP.toString() -> {
            languageService.getFormattedString(R.string.picked_up)
        }

        OrderStatusStages.SHIPPED.toString() -> {
            languageService.getFormattedString(R.string.shipped)
        }

        else -> {
            languageService.getFormattedString(R.string.in_transit)
        }
    }
}
