/*
 * Renders a router's detail bottom sheet. ConnectHSIDetailBS collects the router's state from the
 * communication manager and hands each RouterMasterData value to ConnectDetailBSContent. That
 * function turns the router status into a name, a status line, a button and an illustration, then
 * adds RouterOptions underneath. RouterOptions lays out four settings entries through
 * TWItemsGroup, which draws dividers between its slots. In this file, every tap ends up as a
 * ConnectMapEvents value passed to the caller's onEvent, so navigation itself happens outside. The
 * status is read in three separate places: the text, the button event and the illustration. Any
 * new status case has to be added to all three.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlin.collections.getOrNull

/**
 * Stateless renderer for one snapshot of router data; it recomposes whenever the collected state
 * changes. A null routerInfo is treated as an unnamed router with UNKNOWN status, which lands in
 * the offline branch with error-coloured text and a badge image.
 */
@Composable
private fun ConnectDetailBSContent(
    state: RouterMasterData,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    userRouter: UserRouter,
    onEvent: (ConnectMapEvents) -> Unit,
) {
    val localLanguageService = LocalLanguageService.current
    val theme = LocalTWTheme.current.currentColours()
    val dimens = LocalTWValues.current
    // These are plain locals, not remembered state. Each recomposition starts them at empty
    // strings and the primary text colour, and the status `when` below assigns them before the
    // texts and button read them.
    var title = ""
    var btnText = ""
    var desText = ""
    // Only the fallback status branch changes this, to the error colour. OK and poor-connection
    // text keep the primary colour.
    var desColor = theme.text.primary
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min limits the row to its children's minimum intrinsic height, which the
        // text column sets. The image Box then uses fillMaxHeight to match that height instead of
        // growing the row. Weights 2.5 and 1.5 divide the width left after the spacer as 2.5/4 =
        // 62.5% for the text and 37.5% for the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = dimens.paddings.screenHorizontal),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill = true, the weight fixes this column's width at its 2.5 share. The
            // preceding fillMaxWidth does not make it take the whole row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2.5f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A missing routerInfo or a null name both give an empty title. The label is still
                // laid out, just with no text.
                title = state.routerInfo?.name ?: ""
                TWText(
                    text = title,
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_router_label"
                    ),
                    style = getSmallTextStyle()
                )
                Spacer(Modifier.height(dimens.margins.xSmall))
                // The status maps as follows: OK gives "running" text, ONLINE_POOR_CONNECTION
                // gives "weak" text, and anything else gives "offline" text. That includes UNKNOWN
                // and a null routerInfo. Both non-OK branches use the same details button label.
                // The illustration `when` further down uses the same three cases and must stay in
                // step with this one.
                when (state.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                    RouterStatus.OK -> {
                        desText = localLanguageService.getFormattedString(R.string.connect_your_internet_is_running)
                        btnText = localLanguageService.getFormattedString(R.string.connect_hsi_router_ok_button)
                    }

                    RouterStatus.ONLINE_POOR_CONNECTION -> {
                        desText = localLanguageService.getFormattedString(R.string.connect_your_internet_connection_is_weak)
                        btnText = localLanguageService.getFormattedString(R.string.connect_go_to_internet_details)
                    }

                    else -> {
                        desText = localLanguageService.getFormattedString(R.string.connect_your_internet_is_offline)
                        btnText = localLanguageService.getFormattedString(R.string.connect_go_to_internet_details)
                        // This is the only place where the description colour leaves its default.
                        desColor = theme.text.error
                    }
                }
                TWText(
                    text = desText,
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_router_status"
                    ),
                    style = getFootnoteAltTextStyle(),
                    color = desColor
                )
                Spacer(Modifier.height(dimens.margins.default))
                // isGatewayReported is true only for ONLINE_POOR_CONNECTION, so OK, offline and
                // unknown all pass false. The status comes from the state captured by this
                // composition.
                TWOutlinedButton(
                    text = btnText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onEvent.invoke(
                            ConnectMapEvents.OpenHsiFlow(
                                deeplink = null,
                                routerUniqueId = userRouter.routerUniqueId,
                                isGatewayReported = state.routerInfo?.routerStatus == RouterStatus.ONLINE_POOR_CONNECTION,
                                enabled = userRouter.isRGMEnabled
                            )
                        )
                    },
                    testTag = "connect_hsi_widget_router_button"
                )
            }
            Spacer(Modifier.width(dimens.margins.default))
            Box(
                modifier = Modifier
                    .weight(1.5f, true)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Picks the image by the same status rule as the text: the photo for OK, the
                // alternate photo for a poor connection, and the badge for every other status. The
                // router type passed to the utility comes from userRouter, not from the collected
                // state.
                val illustration =
                    when (state.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN) {
                        RouterStatus.OK -> routerIllustrationsUtility.getRouterPhoto(userRouter.routerType)
                        RouterStatus.ONLINE_POOR_CONNECTION -> routerIllustrationsUtility.getRouterPhotoAlt(
                            userRouter.routerType
                        )

                        else -> {
                            routerIllustrationsUtility.getRouterBadge(userRouter.routerType)
                        }
                    }
                // matchParentSize fills the Box without taking part in its measurement. The Box's
                // size therefore comes only from its weight and the row's intrinsic height,
                // whatever the illustration's own size.
                TWIllustration(
                    illustration = illustration,
                    modifier = Modifier
                        .matchParentSize()
                        .semanticModifier(
                            testTag = "connect_hsi_widget_router_image"
                        )
                )
            }
        }
        Spacer(Modifier.fillMaxWidth().height(dimens.margins.default))
        // Guest access sends the first entry of state.networks. getOrNull(0) yields null for an
        // empty list rather than throwing, so the event can carry a null network. The other three
        // options send their events from inside RouterOptions with the router id and RGM flag
        // passed in here.
        RouterOptions(
            routerUniqueId = userRouter.routerUniqueId,
            isRGMEnabled = userRouter.isRGMEnabled,
            onGuestAccessClicked = {
                onEvent.invoke(
                    ConnectMapEvents.OpenWifiShareBottomSheet(
                        state.networks.getOrNull(0),
                        userRouter.routerUniqueId
                    )
                )
            },
            onEvent = { onEvent(it) }
        )
    }
}

/**
 * Entry point for the sheet. collectAsStateWithLifecycle with no initial value reads the flow's
 * current value at once and updates only while the lifecycle is at least STARTED. Each new
 * RouterMasterData recomposes the content with that snapshot. The button and guest-access lambdas
 * also read state from the snapshot of the composition that created them.
 */
@Composable
internal fun ConnectHSIDetailBS(
    routerCommunicationManager: IRouterCommunicationManager,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    userRouter: UserRouter,
    onEvent: (ConnectMapEvents) -> Unit,
) {
    val routerStateFlow = routerCommunicationManager
        .observeRouter(userRouter.routerUniqueId)
        .collectAsStateWithLifecycle()
    // onEvent is forwarded through a new lambda, so events reach the caller unchanged.
    ConnectDetailBSContent(
        state = routerStateFlow.value,
        routerIllustrationsUtility = routerIllustrationsUtility,
        userRouter = userRouter,
        onEvent = { onEvent(it) }
    )
}

/**
 * The guest-access action is left to the caller. The other three items each open the HSI flow at a
 * fixed deeplink, "networks", "my_wifi" or "more", with no gateway status reported.
 */
@Composable
internal fun RouterOptions(
    routerUniqueId: String,
    isRGMEnabled: Boolean,
    onGuestAccessClicked: () -> Unit,
    onEvent: (ConnectMapEvents) -> Unit
) {
    val theme = LocalTWTheme.current.currentColours()
    val dimens = LocalTWValues.current
    val localLanguageService = LocalLanguageService.current
    // The column is painted with the primary background colour and padded to the screen's
    // horizontal inset. Inside it, the group draws its own card-coloured rounded background.
    Column(
        modifier = Modifier
            .background(color = theme.background.primary, shape = RectangleShape)
            .padding(horizontal = dimens.paddings.screenHorizontal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(dimens.margins.default))
        TWText(
            text = localLanguageService.getFormattedString(R.string.connect_router_settings),
            modifier = Modifier.semanticModifier(
                testTag = "connect_hsi_widget_router_options_label"
            ),
            style = getOverlineTextStyle().copy(color = theme.text.primary),
        )
        Spacer(Modifier.height(dimens.margins.default))
        // List order fixes the on-screen order and the item_1 to item_4 test tags. With four
        // slots, TWItemsGroup draws three dividers, one after each of the first three items.
        // Adding or removing an entry changes both the divider count and which tag sits where.
        TWItemsGroup(
            bgColor = theme.card.primary,
            items = listOf({
                // This is the only entry that doesn't build an HSI event here. It calls
                // onGuestAccessClicked, so the caller decides the payload; ConnectDetailBSContent
                // attaches the first network.
                TWDetailItemWithText(
                    title = localLanguageService.getFormattedString(R.string.connect_guest_access),
                    subTitle = localLanguageService.getFormattedString(R.string.connect_share_password_with_guest),
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_router_options_item_1"
                    ),
                    bgColor = theme.card.primary,
                    onClick = { onGuestAccessClicked() }
                )
            }, {
                TWDetailItemWithText(
                    title = localLanguageService.getFormattedString(R.string.connect_network_settings),
                    subTitle = localLanguageService.getFormattedString(R.string.connect_adjust_nw_parameter_according_to_needs),
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_router_options_item_2"
                    ),
                    bgColor = theme.card.primary,
                    onClick = {
                        onEvent.invoke(
                            ConnectMapEvents.OpenHsiFlow(
                                deeplink = "networks",
                                routerUniqueId = routerUniqueId,
                                isGatewayReported = null,
                                enabled = isRGMEnabled
                            )
                        )
                    }
                )
            }, {
                TWDetailItemWithText(
                    title = localLanguageService.getFormattedString(R.string.connect_my_wifi),
                    subTitle = localLanguageService.getFormattedString(R.string.connect_manage_wifi_and_devices),
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_router_options_item_3"
                    ),
                    bgColor = theme.card.primary,
                    onClick = {
                        onEvent.invoke(
                            ConnectMapEvents.OpenHsiFlow(
                                deeplink = "my_wifi",
                                routerUniqueId = routerUniqueId,
                                isGatewayReported = null,
                                enabled = isRGMEnabled
                            )
                        )
                    }
                )
            }, {
                TWDetailItemWithText(
                    title = localLanguageService.getFormattedString(R.string.connect_more),
                    subTitle = localLanguageService.getFormattedString(R.string.connect_reach_other_router_settings),
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_router_options_item_4"
                    ),
                    bgColor = theme.card.primary,
                    onClick = {
                        onEvent.invoke(
                            ConnectMapEvents.OpenHsiFlow(
                                deeplink = "more",
                                routerUniqueId = routerUniqueId,
                                isGatewayReported = null,
                                enabled = isRGMEnabled
                            )
                        )
                    }
                )
            })
        )
        Spacer(Modifier.fillMaxWidth().height(dimens.margins.default))
    }
}

/**
 * Public helper that stacks composable slots in one full-width column with a rounded card
 * background. The default background colour is read from the theme at the call site's composition.
 * Slots are invoked in list order inside the same Column, so each one is laid out vertically in
 * turn.
 */
@Composable
fun TWItemsGroup(
    modifier: Modifier = Modifier,
    bgColor: Color = LocalTWTheme.current.currentColours().card.bodyColor,
    items: List<@Composable () -> Unit>
) {
    val dimens = LocalTWValues.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = bgColor,
                shape = RoundedCornerShape(dimens.cards.cornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A divider follows every slot except the last, so n slots get n − 1 dividers. For four
        // items, dividers appear after indices 0, 1 and 2. Index 3 fails 3 < 3. An empty list
        // draws no slots and no dividers, leaving a zero-height column. A single item gets no
        // divider at all.
        items.forEachIndexed { index, item ->
            item.invoke()
            if (index < items.size - 1) {
                // Both divider ends are inset by the same dividerInset padding, so lines stop
                // short of the card's rounded edges on both sides.
                TWDivider(
                    modifier = Modifier.fillMaxWidth(),
                    optionalPaddingStart = dimens.paddings.dividerInset,
                    optionalPaddingEnd = dimens.paddings.dividerInset
                )
            }
        }
    }

}
