/*
 * Draws a router's Wi-Fi network list as Compose UI, choosing the layout from router state
 * observed through the injected communication manager. showNetworks collects that state and picks
 * one of four views: a full list, a compact preview, a gateway-offline screen, or an error/reload
 * view. It also hosts two bottom sheets whose visibility flags it keeps in saveable state.
 * NetworkCardContent trims the list to maxItems, draws one ConnectNetworkListItem per network,
 * then adds either an add-network button or a show-all link, routing clicks to onEvent through the
 * NetworkCardContent*Click helpers. Every reload path calls fetchNetworks from a coroutine scope
 * tied to the composition, and the new data only appears when the observed router flow emits
 * again.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline.ConnectGatewayOfflineBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTertiaryButton
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.error.TWErrorScreen
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLinkTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.parenthesize
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import javax.inject.Inject

/**
 * Implements IHSINetworks. holder supplies the router type and the user router for offline checks
 * and illustrations, and routerCommunicationManager is both the source of router state and the
 * target of resync requests.
 */
class HSINetworksCardImpl @Inject constructor(
    private val holder: HSIUserRouterDataHolder,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    val routerCommunicationManager: IRouterCommunicationManager,
) : IHSINetworks {

    /**
     * The add button is always drawn, but it is disabled when showAddBtn is false. In that case a
     * label explaining the limit is placed above it, so the user sees why the button is inactive.
     */
    @Composable
    fun AddNetworkListItem(showAddBtn: Boolean, onAddClick: () -> Unit) {
        val languageServices = LocalLanguageService.current

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.medium)) {

            // The bottom padding is the text-to-button spacing, so the message sits directly above
            // the disabled button it explains.
            if (!showAddBtn) {
                TWText(
                    text = languageServices.getFormattedString(R.string.hsi_gateway_only_in_one_tarif_msg),
                    style = getLabelTextStyle(),
                    color = LocalTWTheme.current.colors.icons.secondary,
                    modifier = Modifier.padding(bottom = LocalTWValues.current.spacings.textToButton)
                )
            }

            TWTertiaryButton(label = languageServices.getFormattedString(R.string.hsi_network_add_new_button_label), icon = TMOIcon.PLUS, onClick = {
                onAddClick.invoke()
            }, enabled = showAddBtn, modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(testTag = "hsi_overview_network_button_add"))
        }
    }

    /**
     * Draws one network row: a circular icon, the SSID with an "active" link under it, and an
     * overflow button. index only feeds test tags; the icon tag uses index as is while the SSID
     * tag uses index + 1, so the first network gets tags ending in _item_0 and _ssid_1.
     */
    @Composable
    fun ConnectNetworkListItem(
        showDivider: Boolean,
        isLast: Boolean,
        network: Network,
        showOverflow: Boolean = false,
        index: Int,
        onClick: () -> Unit = {},
        onEvent: (Any) -> Unit,
        onOverflowClick: () -> Unit,
    ) {

        val languageServices = LocalLanguageService.current

        Column(
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.paddings.medium,
                    top = LocalTWValues.current.paddings.large,
                    end = LocalTWValues.current.paddings.medium,
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(LocalTWValues.current.paddings.xxLarge)
                        .clip(CircleShape)
                        .background(LocalTWTheme.current.colors.background.primary)
                        .semanticModifier(testTag = "hsi_overview_network_wifi_item_$index"),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.shape),
                        contentDescription = null,
                        tint = LocalTWTheme.current.colors.icon.primary
                    )
                }
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                // weight(1f) lets the text column take all width left after the icon and the
                // overflow button, so long SSIDs do not push the overflow button off the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    TWText(
                        text = network.ssid.toString(),
                        style = getBodyTextStyle().copy(color = LocalTWTheme.current.colors.icon.primary),
                        modifier = Modifier.semanticModifier(testTag = "hsi_overview_label_network_ssid_${index + 1}"),
                    )
                    // Only the link text is clickable, not the whole row. A tap runs onClick first
                    // and then onEvent with this row's network, in that order.
                    TWText(text = languageServices.getFormattedString(R.string.hsi_network_menu_label_active),
                        style = getLinkTextStyle().copy(color = LocalTWTheme.current.colors.icons.highlight),
                        modifier = Modifier
                            .padding(top = LocalTWValues.current.paddings.small)
                            .clickable {
                                onClick.invoke()
                                onEvent.invoke(network)
                            })
                }
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clip(CircleShape),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    // The overflow button only calls onOverflowClick. Its accessibility
                    // description comes from a numeric resource id passed straight to
                    // getFormattedString, with the Button role set for screen readers.
                    IconButton(
                        onClick =  {
                            onOverflowClick.invoke()
                        },
                        modifier = Modifier.semanticModifier(
                            contentDescription = languageServices.getFormattedString(2132019598),
                            testTag = "hsi_overview_overflow_menu_network_card",
                            role = Role.Button,
                        )
                    ) {
                        Icon(painterResource(id = R.drawable.shape), null)
                    }
                }
            }

            // A spacer replaces the divider only when showDivider and showOverflow are both true
            // and the row is not last; any other combination ends the row with a divider.
            // NetworkCardContent never passes showOverflow, so with its default of false every row
            // drawn there ends in a divider.
            if (showDivider && showOverflow && !isLast) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            } else {
                TWDivider(modifier = Modifier.padding(top = LocalTWValues.current.paddings.medium))
            }

        }
    }

    /**
     * Loading placeholder that copies the row layout of ConnectNetworkListItem: a circle, two
     * shimmering bars of different heights, and a small trailing circle, so the card keeps a
     * similar shape while networks load.
     */
    @Composable
    private fun ShimmerCard() {
        Column(modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.medium)) {
            // Always three placeholder rows, whatever the number of networks that will arrive.
            for (i in 0 until 3) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.clip(CircleShape).size(LocalTWValues.current.paddings.xLarge).shimmer(true))
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                    Column(modifier = Modifier.weight(1f)) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(LocalTWValues.current.paddings.xSmall))
                                .height(LocalTWValues.current.paddings.large)
                                .shimmer(true)
                        )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xSmall))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(LocalTWValues.current.paddings.xSmall))
                                .height(LocalTWValues.current.paddings.small)
                                .shimmer(true)
                        )
                    }
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                    Box(modifier = Modifier.clip(CircleShape).size(LocalTWValues.current.paddings.medium).shimmer(true))
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.xLarge))
                }
                // no divider after the last placeholder row
                if (i != 2) {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                    TWDivider(modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                }
            }
        }
    }

    /**
     * A full-width clickable row with a centred label and trailing icon. The semantics modifier
     * gives it the Button role and a description from a numeric resource id, so accessibility
     * services treat the row as one button.
     */
    @Composable
    private fun ShowAllNetworkItem(onClick: () -> Unit) {
        val languageServices = LocalLanguageService.current
        TWTextWithHorizontalImage(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    contentDescription = languageServices.getFormattedString(2132019657),
                    role = Role.Button,
                )
                .clickable { onClick.invoke() }
                .padding(LocalTWValues.current.paddings.medium),
            space = LocalTWValues.current.paddings.xSmall.value,
            horizontalArrangement = Arrangement.Center,
            text = {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_network_wifi_show_all_button_label),
                    style = getLabelTextStyle(),
                )
            },
            rightImage = {
                Icon(painter = painterResource(id = R.drawable.shape), contentDescription = null)
            },
        )
    }

    /**
     * Chooses the view in a fixed order. With showAll, the list is drawn when there is no error
     * and there are networks or a load in progress; otherwise the small reload card is drawn.
     * Without showAll, a gateway-offline error wins first, then the list rules apply, and any
     * remaining case falls to a full error screen. Example: showAll false, no error flags, empty
     * list, not loading gives TWErrorScreen.
     */
    @Composable
    override fun showNetworks(
        routerUniqueId: String,
        modifier: Modifier,
        onShareWifiPasswordClickEvent: () -> Unit,
        showAll: Boolean,
        maxItems: Int?,
        onEvent: (Any) -> Unit
    ) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
        // every emission recomposes this function with the latest RouterMasterData.
        val router by routerCommunicationManager.observeRouter(routerUniqueId).collectAsStateWithLifecycle()
        val coroutineScope = rememberCoroutineScope()
        // rememberSaveable keeps both sheet flags across configuration changes, so an open sheet
        // stays open after rotation.
        var openBottomSheet = rememberSaveable { mutableStateOf(false) }
        var isSupportBottomSheetVisible = rememberSaveable { mutableStateOf(false) }
        val languageServices = LocalLanguageService.current
        // The support sheet is always composed, and its visibility depends only on the flag. The
        // offline sheet's contact-support action sets this flag without clearing openBottomSheet,
        // which is only reset by the offline sheet's own dismiss.
        FTSSupportBottomSheet(
            isVisible = isSupportBottomSheetVisible.value,
            onDismiss = { isSupportBottomSheetVisible.value = false },
        )

        // The router type is read from holder on each composition and passed to the offline sheet;
        // the illustrations below read it again separately.
        val routerType = holder.getRouterType()

        ConnectGatewayOfflineBottomSheet(
            routerType = routerType,
            isVisible = openBottomSheet.value,
            onContactSupportClicked = {
                isSupportBottomSheetVisible.value = true
            },
            onDismiss = {
                openBottomSheet.value = false
            },
        )

        // In the full-list mode the gateway-offline case is never checked. An offline router
        // therefore shows either its list or the compact OverviewErrorCard, depending on the
        // error, list and loading flags.
        if (showAll) {
            if (!router.isNetworksErrorFaced && (router.networks.isNotEmpty() || router.isNetworksLoading))
                NetworkCardContent(
                    true, data = router, onShareWifiPasswordClickEvent = onShareWifiPasswordClickEvent, maxItems, onEvent
                )
            else
                OverviewErrorCard {
                    // The reload runs in the composition's scope, so leaving the screen cancels a
                    // pending sync request.
                    coroutineScope.launch {
                        fetchNetworks(routerUniqueId)
                    }
                }
        } else if (router.isNetworkErrorDueToGatewayOffline) {
            // The troubleshoot button does not act directly; it only opens the offline bottom
            // sheet through openBottomSheet.
            NetworksErrorGatewayOfflineScreen(
                illustrationToShow = routerIllustrationsUtility.getRouterIllustration(
                    holder.getRouterType()
                ),
                onTroubleshootClicked = {
                    openBottomSheet.value = true
                },
            )

        } else if (!router.isNetworksErrorFaced && (router.networks.isNotEmpty() || router.isNetworksLoading)) {

            // Shows a header-only card with an empty body when the router reports OFFLINE and the
            // user router is from the HSI line. The == true check treats a null userRouter as not
            // from that line, and a null routerInfo yields a null status, so both of those cases
            // fall through to the list.
            if(router.routerInfo?.routerStatus == RouterStatus.OFFLINE && holder.userRouter?.isFromHSILine == true){
                TWCardWithTitle(
                    modifier = Modifier.fillMaxWidth().padding(bottom = LocalTWValues.current.paddings.medium),
                    title = languageServices.getFormattedString(R.string.hsi_dashboard_network_header),
                    titleModifier = Modifier.semanticModifier(testTag = "hsi_overview_label_networks_header"),
                ){

                }
            }else {
                // The compact preview gets small top and large bottom spacing around the card,
                // which the full-list branch does not add.
                Column {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                    NetworkCardContent(
                        false,
                        data = router,
                        onShareWifiPasswordClickEvent = onShareWifiPasswordClickEvent,
                        maxItems,
                        onEvent
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                }
            }
        } else {
            // Reached on a network error that is not gateway-offline, or when the list is empty
            // and nothing is loading. The retry button resyncs through fetchNetworks.
            TWErrorScreen(
                illustrationToShow = routerIllustrationsUtility.getRouterIllustration(holder.getRouterType()),
                title = languageServices.getFormattedString(R.string.data_fcatching_error),
                subtitle = languageServices.getFormattedString(R.string.try_again),
                buttonText = languageServices.getFormattedString(R.string.reload),
                onTryAgainClick = {
                    coroutineScope.launch {
                        fetchNetworks(routerUniqueId)
                    }
                })
        }
    }

    /**
     * Only forwards to syncRouter and returns nothing itself. Callers see new networks only when
     * observeRouter emits the updated router state.
     */
    override suspend fun fetchNetworks(routerUniqueId: String) {
        routerCommunicationManager.syncRouter(routerUniqueId, true, false)
    }

    /**
     * Works out what to draw from maxItems. With maxItems 3 and 5 networks, 3 rows are drawn, the
     * add button is enabled (3 < 4) and the show-all link appears (5 > 2). With maxItems null,
     * every network is drawn and no show-all link appears. The add-button check counts the trimmed
     * list, not all networks.
     */
    @Composable
    fun NetworkCardContent(showAll: Boolean, data: RouterMasterData, onShareWifiPasswordClickEvent: () -> Unit = {}, maxItems: Int?, onEvent: (Any) -> Unit) {
        val languageServices = LocalLanguageService.current
        val filteredLists: List<Network> = if (maxItems == null) data.networks else data.networks.take(maxItems)
        val showGestWifiButton: Boolean = filteredLists.size < 4
        val showAllClickable: Boolean = maxItems != null && data.networks.size > maxItems - 1
        val title = languageServices.getFormattedString(R.string.hsi_dashboard_network_header)

        // In full mode the title ends with the total network count, for example 5 networks add a
        // parenthesized "5", even if maxItems trimmed the rows.
        TWCardWithTitle(
            title = if (showAll) title + data.networks.size.toString().parenthesize() else title,
            modifier = Modifier.fillMaxWidth().padding(bottom = LocalTWValues.current.paddings.medium),
            titleModifier = Modifier.semanticModifier(testTag = "hsi_overview_label_networks_header"),
        ) {
            // While loading, the shimmer replaces both the rows and the footer, so neither the add
            // button nor the show-all link appears until loading ends.
            if (data.isNetworksLoading) {
                ShimmerCard()
            } else {
                // Each row's lambdas capture their own network, so the share and detail events
                // always carry the network of the row that was tapped.
                filteredLists.forEachIndexed { index, network ->
                    ConnectNetworkListItem(
                        showDivider = showAll,
                        isLast = index == filteredLists.lastIndex,
                        network = network,
                        index = index,
                        onClick = onShareWifiPasswordClickEvent,
                        onEvent = { NetworkCardContentShareClick(onEvent)(network) },
                        onOverflowClick = NetworkCardContentDetailClick(onEvent, network),
                    )
                }
                // The footer is exclusive: full mode always gets the add item, compact mode gets
                // the show-all link only when showAllClickable is true, and otherwise nothing
                // follows the rows.
                if (showAll) {
                    AddNetworkListItem(showAddBtn = showGestWifiButton, onAddClick = NetworkCardContentAddClick(onEvent))
                } else if (showAllClickable) {
                    ShowAllNetworkItem(onClick = NetworkCardContentShowAllClick(onEvent))
                }
            }
        }
    }

    /**
     * Compact error state for the full-list mode: the normal card title with a clickable reload
     * label as its only content.
     */
    @Composable
    fun OverviewErrorCard(onClick: () -> Unit) {
        TWCardWithTitle(
            title = LocalLanguageService.current.getFormattedString(R.string.hsi_dashboard_network_header)
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.reload),
                style = getLabelTextStyle(),
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(LocalTWValues.current.paddings.medium),
            )
        }
    }

}

/**
 * Full-screen gateway-offline message. The default text parameters are read from
 * LocalLanguageService at the call site, so callers that pass nothing get localized strings.
 * showNetworks overrides only the illustration and the click action.
 */
@Composable
fun NetworksErrorGatewayOfflineScreen(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline_screen__title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline__subtitle),
    descriptionText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline__description_with_troubleshooting_option),
    troubleshootButtonText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline__troubleshoot_button_text),
    illustrationToShow: Int = R.drawable.cl_b_no_internet,
    onTroubleshootClicked: () -> Unit = {}
) {
    // fillMaxSize gives the column a bounded height, which the weighted spacer further down needs
    // in order to push the button to the bottom.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(LocalTWTheme.current.currentColours().background.backgroundColor)
            .padding(LocalTWValues.current.paddings.large)
    ) {
        TWText(
            text = titleText,
            modifier = Modifier.semanticModifier("hsi_overview_devices_title"),
            style = getHeadlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.color,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

        TWText(
            text = subtitleText,
            modifier = Modifier.semanticModifier("hsi_overview_devices_description"),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.color,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        TWIllustration(
            illustration = illustrationToShow,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))

        TWText(
            text = descriptionText,
            modifier = Modifier.semanticModifier("hsi_overview_devices_description"),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.color
        )

        // Takes all remaining vertical space, so the troubleshoot button sits at the bottom with
        // only the final medium spacer below it.
        Spacer(modifier = Modifier.weight(1f))

        TWPrimaryButton(
            text = troubleshootButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onTroubleshootClicked
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

/**
 * Preview with literal text, the default illustration and a no-op troubleshoot action, so it
 * renders without localization lookups for the text.
 */
@Preview
@Composable
fun NetworksErrorGatewayOfflineScreenPreview() {
    NetworksErrorGatewayOfflineScreen(
        titleText = "Network",
        subtitleText = "Customize your network name, password, and settings.",
        descriptionText = "Wi-Fi networks can't be managed when your gateway is offline.\n\nYou can find a few troubleshooting tips on your home screen.",
        troubleshootButtonText = "Troubleshoot"
    )
}
