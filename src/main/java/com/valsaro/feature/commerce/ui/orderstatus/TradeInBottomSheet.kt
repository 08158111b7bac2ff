/*
 * Shows a modal bottom sheet that compares the two trade-in options (the send-it-in and
 * go-in-store tabs) and links to the order status. TradeInBottomSheet hosts the sheet and passes
 * its three callbacks to bottomSheetContent. bottomSheetContent draws a header with a close
 * button, a two-tab bar and the body of the selected tab. The selected tab is remembered local
 * state: a tab change updates it, which swaps between sendItInContent and goInStoreContent, and
 * also reports the choice upward through onTabClicked. Both bodies end with SeeOrderStatus, whose
 * row and chevron both emit SeeOrderStatusClick through onEvent.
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.tabbars.TWTabBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.commerce.reusables.TWTradeListView
import com.valsaro.feature.commerceinterface.models.TradeInListItem

@ExperimentalMaterial3Api
@Composable
fun TradeInBottomSheet(onDismissRequest: () -> Unit, onTabClicked: (Boolean) -> Unit, onEvent: (event: OrderStatusCardEvent) -> Unit) {
    // With skipPartiallyExpanded set to true there is no half-open stop, so the sheet opens
    // straight to full height and a drag takes it straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Swipe-down and scrim taps report through onDismissRequest, and the sheet stays on screen
    // until the caller stops calling TradeInBottomSheet.
    ModalBottomSheet(
        modifier = Modifier.padding(top = TWValues.literals.spacingTopLarge),
        onDismissRequest = onDismissRequest,
        sheetState = sheetState
    ) {
        // The sheet's content lambda is a column, so the Column and the trailing Spacer that
        // bottomSheetContent emits stack vertically inside it.
        bottomSheetContent(onDismissRequest,onTabClicked,onEvent)
    }
}

/**
 * Builds the sheet body and owns the tab selection. Calling it outside the sheet works too, but
 * the trailing Spacer then lands in whatever layout the caller provides.
 */
@ExperimentalMaterial3Api
@Composable
fun bottomSheetContent(
    onDismissRequest: () -> Unit,
    onTabClicked: (Boolean) -> Unit,
    onEvent: (event: OrderStatusCardEvent) -> Unit
) {
    // Because remember ties this to the current composition, each fresh showing of the sheet
    // starts at 0, the send-it-in tab, regardless of the last tab chosen.
    var tabIndex by remember { mutableIntStateOf(0) }
    val languageService = LocalLanguageService.current

    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, modifier = Modifier.padding(horizontal = TWValues.literals.spacingHorizontal)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            TWText(modifier = Modifier.align(Alignment.CenterStart).padding(
                start = TWValues.literals.spacingTopLarge),
                text = getFormattedString(languageService, R.string.order_status_dialog),
                style = getFootnoteTextStyle()
            )
            // The close button calls the same onDismissRequest as a swipe does, without animating
            // sheetState first, so the caller handles both dismiss paths the same way.
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onDismissRequest,
                content = {
                    Icon(
                        modifier = Modifier.padding(
                            end = TWValues.literals.spacingTopLarge,
                        ),
                        painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                        contentDescription = getFormattedString(
                            languageService,
                            R.string.settings_resultCloseIcon
                        )
                    )
                }
            )
        }

        // Each destination passes the same localized string for both constructor arguments, and
        // the list order fixes the positions: send-it-in is 0 and go-in-store is 1, matching the
        // when branches below.
        val tabs = listOf(TWAppBarTabDestination(getFormattedString(languageService,R.string.order_sendit),
            getFormattedString(languageService,R.string.order_sendit)),
            TWAppBarTabDestination(getFormattedString(languageService,R.string.order_goinstore),
                getFormattedString(languageService,R.string.order_goinstore)))

        // onTabChanged receives the tapped position and does two things: it stores the position in
        // tabIndex, which recomposes the body, and it maps it to a Boolean for onTabClicked, so
        // position 0 gives true and position 1 gives false.
        TWTabBar(modifier = Modifier.fillMaxWidth().padding(horizontal = TWValues.literals.spacingHorizontalSmall,
            vertical = TWValues.literals.spacingBottomSmall),
            tabList = tabs , selectedTabPosition = 0, onTabChanged = {
                tabIndex = it
                // The first tab is the send-it-in option
                onTabClicked(it == 0)
            })

        // Only indices 0 and 1 have a body, so any other value would leave just the header and tab
        // bar visible.
        when (tabIndex) {
            0 -> {
                sendItInContent(languageService = languageService, onEvent = onEvent)
            }

            1 -> {
                goInStoreContent(languageService = languageService, onEvent= onEvent)
            }
        }
    }
    // The Spacer sits outside the padded Column, so its height is added below all of the content
    // rather than inside the horizontal padding.
    Spacer(modifier = Modifier.height(TWValues.literals.spacingHeight))
}

/**
 * Body of the first tab: a subtitle, a bullet text, a four-entry trade list and the order-status
 * link.
 */
@Composable
fun sendItInContent(
    languageService: LanguageService?,
    onEvent: (event: OrderStatusCardEvent) -> Unit
) {
    // This horizontal padding stacks on the outer Column's padding, so the tab body is inset twice
    // as far as the header.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = TWValues.literals.spacingHorizontal)
    ) {
        TWText(
            modifier = Modifier.padding(bottom = TWValues.literals.spacingBottomTiny),
            text = getFormattedString(languageService, R.string.order_sieoption),
            style = getSubtitleTextStyle()
        )

        TWText(
            modifier = Modifier.padding(bottom = TWValues.literals.spacingBottomSmall),
            text = getFormattedString(languageService, R.string.order_bullets),
            style = getFootnoteAltTextStyle()
        )

        // Each TradeInListItem pairs a title string with a description string, and entries appear
        // in list order.
        TWTradeListView(
            tradeInListItem = listOf(
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_sieimapge),
                    getFormattedString(languageService, R.string.order_sieisize)
                ),
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_sieextrapage),
                    getFormattedString(languageService, R.string.order_sieimgsize)
                ),
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_sieicboxpage),
                    getFormattedString(languageService, R.string.order_sieiboxsize)
                ),
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_sieiruberpage),
                    getFormattedString(languageService, R.string.order_sieirubersize)
                )
            )
        )

        // SeeOrderStatus emits its divider and row straight into this Column, below the list.
        SeeOrderStatus(onEvent, languageService)
    }
}


/**
 * Body of the second tab. It has the same shape as sendItInContent, but with a single message
 * instead of subtitle plus bullets, and a three-entry list.
 */
@Composable
fun goInStoreContent(languageService: LanguageService?,onEvent: (event: OrderStatusCardEvent) -> Unit) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = TWValues.literals.spacingHorizontal)
    ) {

        TWText(
            modifier = Modifier.padding(bottom = TWValues.literals.spacingBottomSmall),
            text = getFormattedString(languageService, R.string.order_goinstoremsg),
            style = getSubtitleTextStyle()
        )

        TWTradeListView(
            tradeInListItem = listOf(
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_goinstore_first),
                    getFormattedString(languageService, R.string.order_goinstore_first_desc)
                ),
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_goinstore_second),
                    getFormattedString(languageService, R.string.order_goinstore_second_desc)
                ),
                TradeInListItem(
                    getFormattedString(languageService, R.string.order_goinstore_third),
                    getFormattedString(languageService, R.string.order_goinstore_third_desc)
                )
            )
        )

        SeeOrderStatus(onEvent, languageService)
    }
}

/**
 * Draws a divider followed by a full-width "check status" link. It emits into the caller's layout
 * and holds no state of its own.
 */
@Composable
fun SeeOrderStatus(onEvent: (event: OrderStatusCardEvent) -> Unit, languageService: LanguageService?) {
    TWDivider(modifier = Modifier.padding(bottom = TWValues.literals.spacingBottomLarge))
    // Both the whole row and the chevron button send SeeOrderStatusClick, so a tap anywhere across
    // the width acts as the same link.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = { onEvent(OrderStatusCardEvent.SeeOrderStatusClick) }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text all width left over after the chevron, pushing the icon to the
        // end. The semantics description repeats the visible string, and the "headerText" tag lets
        // UI tests find the text.
        TWText(
            text = getFormattedString(languageService, R.string.orderHistory_check_status),
            style = getHintTextStyle(),
            color = LocalTWTheme.current.currentColours.actions.primary,
            modifier = Modifier
                .semantics { contentDescription = getFormattedString(languageService, R.string.orderHistory_check_status) }
                .testTag("headerText")
                .weight(1f),
            textAlign = TextAlign.Start
        )
        // The icon has a null contentDescription, so accessibility services skip the chevron and
        // the text beside it carries the label.
        IconButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            onClick = { onEvent(OrderStatusCardEvent.SeeOrderStatusClick) },
            content = {
                Icon(
                    painter = iconPainter(TMOIcon.CHEVRON_RIGHT),
                    contentDescription = null
                )
            }
        )
    }
}
