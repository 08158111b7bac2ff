/*
 * Renders a wallet deals card whose state comes from a Hilt view model and whose user actions go
 * back to that view model as DiscoverWalletWidgetEvent values. DiscoverWalletWidgetImpl collects
 * the view model's state and passes it to DiscoverWalletWidgetContent, which draws nothing unless
 * there are at least two deals. When it does draw, a WidgetHeader sits above a horizontally
 * scrolling row of ItemCard entries. Each composable that reacts to the user gets a single onEvent
 * lambda, and these lambdas all lead to handleEvent. The caller learns through
 * onDataLoadUpdateListener whether the card is shown, and it requests refreshes by setting a
 * boolean flag.
 */
package com.garnolia.discover.reusable.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletDealsLocalData
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Inject

/**
 * The class takes no injected dependencies and holds no fields, so all widget data lives in the
 * view model that displayWallet obtains on each composition.
 */
class DiscoverWalletWidgetImpl @Inject constructor() : IDiscoverWalletReusableInterface {

    @Composable
    override fun displayWallet(
        cardTitle: String,
        onRefreshDataRequestInvocation: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit,
    ) {
        // Scope the ViewModel to the surrounding view model store owner
        val walletDealsViewModel: DiscoverWalletWidgetViewModel = hiltViewModel()

        // Collects the view model's state as Compose state
        val state by walletDealsViewModel.state.collectAsStateWithLifecycle()

        // Requests a data refresh whenever the flag changes to true
        LaunchedEffect(onRefreshDataRequestInvocation) {
            // Setting the flag back to false restarts the effect but sends nothing, so the caller
            // must reset it to false before a later true can trigger another refresh; a flag that
            // is true on first composition refreshes at once.
            if (onRefreshDataRequestInvocation) {
                walletDealsViewModel.handleEvent(DiscoverWalletWidgetEvent.OnRefreshData)
            }
        }

        // The wrapper lambda sends every UI event, whether from the header, the scroll row or a
        // card, into the same handleEvent.
        DiscoverWalletWidgetContent(
            cardTitle = cardTitle,
            walletWidgetData = state,
            onDataLoadUpdateListener = onDataLoadUpdateListener,
            onEvent = { walletDealsViewModel.handleEvent(it) }
        )

    }
}

/**
 * Stateless renderer: it draws only from walletWidgetData and emits events through onEvent, so
 * previews can call it without a view model.
 */
@Composable
internal fun DiscoverWalletWidgetContent(
    cardTitle: String,
    walletWidgetData: DiscoverWalletWidgetState,
    onDataLoadUpdateListener: (Boolean) -> Unit,
    onEvent: (DiscoverWalletWidgetEvent) -> Unit,
) {
    // Together the two checks need at least two items: an empty list or a single item hides the
    // card and reports false, while a list of four shows it.
    if (walletWidgetData.dealsData.isNotEmpty() && walletWidgetData.dealsData.size != 1) {
        // The listener is called straight from composition, not from an effect, so it runs again
        // on every recomposition of this branch, not only when visibility changes.
        onDataLoadUpdateListener.invoke(true)
        TWCardWithTitle(
            modifier = Modifier.fillMaxWidth(),
            title = cardTitle,
            optionalTitleTextColor = LocalTWTheme.current.currentColours().textColours.primary,
            titleModifier = Modifier.semanticModifier(tag = "home_tab_discover_card_title"),
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = LocalTWValues.current.paddings.large)
                    .height(IntrinsicSize.Max),
            ) {
                // The header gets one less than the list size: with four items it receives 3 and
                // picks the plural string, and with two items it receives 1 and picks the
                // singular.
                WidgetHeader(
                    walletWidgetData.dealsData.size - 1,
                    { event -> onEvent.invoke(DiscoverWalletWidgetEvent.OnRedeemYourDealsClick(event)) },
                )
                // The scroll state is remembered, so the row keeps its position across
                // recompositions while this card stays composed.
                val scrollState = rememberScrollState()
                // The effect is keyed on isScrollInProgress, so OnMyStuffScroll fires once when a
                // gesture starts.
                val isScrolling = scrollState.isScrollInProgress
                // When the gesture ends, the key changes to false and the effect restarts without
                // sending anything, so each new gesture yields exactly one event.
                LaunchedEffect(isScrolling) {
                    if (isScrolling) {
                        onEvent.invoke(DiscoverWalletWidgetEvent.OnMyStuffScroll)
                    }
                }
                Row(
                    modifier = Modifier
                        .horizontalScroll(state = scrollState),
                    verticalAlignment = Alignment.Top,
                ) {
                    val dataList = walletWidgetData.dealsData
                    // The index feeds the per-card test tags, and the size comparison marks only
                    // the final item so that it gets the wider end padding.
                    dataList.forEachIndexed { index, item ->
                        ItemCard(
                            item,
                            index,
                            (index == dataList.size - 1),
                            { event -> onEvent.invoke(event) },
                        )
                    }
                }
            }
        }
        // This runs once each time the shown card enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // If the list drops below two items and later grows again, the card leaves and
            // re-enters composition, so this event is sent again.
            onEvent.invoke(DiscoverWalletWidgetEvent.OnTuesdaysMyStuffLoad)
        }
    } else {
        // This also runs during composition, so the false report repeats on each recomposition
        // while the list stays too short.
        onDataLoadUpdateListener.invoke(false)
    }
}

/**
 * dealType decides both the layout and the click event: only "type_deal" shows a network image and
 * expiry text, and any other value, empty or unknown included, shows the static find-more layout.
 */
@Composable
private fun ItemCard(
    data: WalletDealsLocalData,
    index: Int,
    isLastItem: Boolean,
    onEvent: (DiscoverWalletWidgetEvent) -> Unit,
) {
    val startPadding = LocalTWValues.current.paddings.large
    // Every card gets large start padding, and cards other than the last end with cardSpacing, so
    // neighbouring cards sit cardSpacing plus large apart. The last card ends with large padding
    // instead, so the row closes with the same margin it opens with.
    val endPadding = if (isLastItem) LocalTWValues.current.paddings.large else LocalTWValues.current.literals.cardSpacing

    // The whole column is the click target: a "type_deal" card sends OnDealCardClick with its
    // incentive id and name, and any other type sends OnFindMoreDealClick with no payload.
    Column(
        modifier = Modifier
            .padding(start = startPadding, end = endPadding)
            .semanticModifier(
                contentDescription = data.title,
                tag = "home_tab_discover_widget_" + index,
                role = Role.Button,
            )
            .width(LocalTWValues.current.literals.walletCardSize)
            .clickable(
                onClickLabel = data.title,
                onClick = {
                    when (data.dealType) {
                        "type_deal" -> onEvent.invoke(
                            DiscoverWalletWidgetEvent.OnDealCardClick(
                                incentiveId = data.incentiveId,
                                incentiveName = data.incentiveName,
                            ),
                        )

                        else -> onEvent.invoke(DiscoverWalletWidgetEvent.OnFindMoreDealClick)
                    }
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (data.dealType == "type_deal") {
            // The same drawable serves as both the loading and the error placeholder, so a failed
            // image load looks like one that has not finished.
            NetworkImage(
                modifier = Modifier
                    .size(LocalTWValues.current.literals.walletCardSize)
                    .semanticModifier(tag = "home_tab_discover_widget_image_" + index),
                imageUrl = data.imageUrl,
                placeHolder = R.drawable.discover_wallet_widget_default_image,
                errorPlaceholder = R.drawable.discover_wallet_widget_default_image,
                contentScale = ContentScale.Crop,
                cornerRadius = LocalTWValues.current.literals.cornerRadius,
            )
        } else {
            // The image has no content description of its own, because the surrounding column's
            // semantics already carry the title.
            Image(
                painter = painterResource(R.drawable.draw_discover_find_more_deals),
                contentDescription = null,
                modifier = Modifier
                    .size(LocalTWValues.current.literals.walletCardSize)
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.cornerRadius))
                    .semanticModifier(tag = "home_tab_discover_widget_image_" + index),
                contentScale = ContentScale.Crop,
            )
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        // Titles longer than two lines are cut off with an ellipsis, so every card in the row
        // keeps a bounded height.
        Text(
            text = data.title,
            modifier = Modifier.semanticModifier(tag = "home_tab_discover_widget_title_" + index),
            style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours().textColours.primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

        // Only deal cards get the time-left row, so find-more cards end after their title.
        if (data.dealType == "type_deal") {
            // showClock drives both the highlight text colour and the timer icon, so an urgent
            // deal always gets both together.
            val textColor = if (data.showClock) {
                LocalTWTheme.current.currentColours().textColours.highlight
            } else {
                LocalTWTheme.current.currentColours().textColours.primary
            }
            TWTextWithHorizontalImage(
                space = LocalTWValues.current.paddings.small.value,
                leftImage = if (data.showClock) {
                    {
                        Icon(
                            painter = painterResource(R.drawable.ic_timer),
                            contentDescription = data.timeLeftToRedeemText,
                            tint = LocalTWTheme.current.currentColours().iconColours.highlight,
                        )
                    }
                } else {
                    // A null leftImage leaves the text without an icon when showClock is false.
                    null
                },
                text = {
                    Text(
                        text = data.timeLeftToRedeemText,
                        modifier = Modifier.semanticModifier(tag = "home_tab_discover_widget_body_" + index),
                        style = getLargeBodyTextStyle().copy(color = textColor),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
            )
        }

        // This fires for every card once when it appears, not on each recomposition of the card.
        LaunchedEffect(data.incentiveName) {
            // Each card has its own effect keyed on incentiveName, so cards that share a name
            // still each send the event. A card whose incentiveName changes in place sends the
            // event again.
            onEvent.invoke(DiscoverWalletWidgetEvent.OnCardViewCreated(data.incentiveName))
        }
    }
}

/**
 * Builds the tappable header, choosing a singular or plural headline from dealsSize, and hands
 * that headline string to onClick, which wraps it in OnRedeemYourDealsClick.
 */
@Composable
private fun WidgetHeader(
    dealsSize: Int,
    onClick: (String) -> Unit,
) {
    val languageService = LocalLanguageService.current
    // A count above 1 picks the plural string, and 1 or less picks the singular. Because the
    // content passes size minus one only when size is at least 2, the count here is always at
    // least 1.
    val redeemYourDeals = if (dealsSize > 1) {
        languageService.getFormattedString(
            R.string.redeem_your_deals
        )
    } else {
        languageService.getFormattedString(
            R.string.redeem_your_deal
        )
    }

    // clickable comes before padding in the chain, so the padded margin around the text also
    // responds to taps.
    Row(
        modifier = Modifier
            .clickable {
                onClick.invoke(redeemYourDeals)
            }
            .padding(
                horizontal = LocalTWValues.current.paddings.large,
                vertical = LocalTWValues.current.paddings.large
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The filled weight lets the text column take all the free width, which pushes the arrow
        // icon to the row's end.
        Column(
            modifier = Modifier
                .weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = languageService.getFormattedString(
                    R.string.missing_you
                ),
                modifier = Modifier.semanticModifier(tag = "home_tab_discover_card_header"),
                style = getLargeBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().textColours.primary),
            )

            Text(
                text = redeemYourDeals,
                modifier = Modifier.semanticModifier(tag = "home_tab_discover_card_headline"),
                style = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().textColours.primary),
            )
        }

        Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))

        // The arrow has no content description, so screen readers read only the two header texts.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.semanticModifier(tag = "home_tab_discover_card_header_icon"),
            tint = LocalTWTheme.current.currentColours().iconColours.primary,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DiscoverWalletWidgetContentPreview() {
    // The preview builds four items, the last with a non-deal type, so the header shows the plural
    // form for 3 and the row ends with a find-more card. The first three items leave dealType at
    // the data class default.
    val data = WalletDealsLocalData(
        timeLeftToRedeemText = "6h left to redeem",
        title = "$5 movie ticket",
        showClock = true,
    )
    val data1 = WalletDealsLocalData(
        timeLeftToRedeemText = "1d left to redeem",
        title = "\$5 Dunkin’ card",
        showClock = false,
    )
    val data2 = WalletDealsLocalData(
        timeLeftToRedeemText = "2d left to redeem",
        title = "Free super cool pool float",
        showClock = false,
    )
    val data3 = WalletDealsLocalData(
        title = "Find more deals",
        dealType = "type_find_more_deals"
    )
    DiscoverWalletWidgetContent(
        cardTitle = "Deals and Rewards",
        walletWidgetData = DiscoverWalletWidgetState(listOf(data, data1, data2, data3)),
        onEvent = {},
        onDataLoadUpdateListener = {}
    )
}

@Preview
@Composable
private fun ItemCardPreview() {
    // Index 0 with isLastItem true gives the preview card large padding on both sides, and the
    // empty trailing lambda discards every event.
    ItemCard(
        WalletDealsLocalData(
            timeLeftToRedeemText = "6h left to redeem",
            title = "Free super cool pool float",
            showClock = true,
        ),
        0,
        true
    ) {

    }
}
