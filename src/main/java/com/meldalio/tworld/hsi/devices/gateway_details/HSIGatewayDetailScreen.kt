/*
 * Renders a gateway detail screen in Jetpack Compose and picks what to show from flags in
 * HSIGatewayDetailScreenState. HSIGatewayDetailScreen wraps the body in a TWScaffold.
 * GatewayDetailContent checks the flags in a fixed order: loading shows a shimmer placeholder, an
 * error shows the error screen, and otherwise it shows bottom sheets and a lazy list. User actions
 * leave as HSIGatewayDetailEvent values through onEvent, built by handler helpers. The one piece
 * of local state is the support sheet's visibility, which lives in a saveable flag.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.ConnectImproveConnectionQualityBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline.ConnectGatewayOfflineBottomSheet
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.error.TWErrorScreen
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws the loading placeholder as two stacked sections. Each section has a shimmering title, then
 * a card holding two shimmering rows, then a large spacer, so the last section also ends with
 * trailing space.
 */
@Composable
internal fun GatewaySectionShimmerCard() {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        repeat(2) {
            TWText(
                text = " ",
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .shimmer(show = true),
                style = getLargeTitleTextStyle(),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            TWCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = LocalTWValues.current.cards.cornerRadius,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(LocalTWValues.current.paddings.large),
                ) {
                    // Single-space strings still lay out one line in the given text style, so the
                    // shimmer covers a row as tall as real text.
                    GatewayDetailRowItem(" ", " ", showShimmer = true)
                    Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
                    GatewayDetailRowItem(" ", " ", showShimmer = true)
                }
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        }
    }
}

/**
 * Builds the full-screen scaffold with the shared top bar and the screen background colour; all
 * state-dependent content comes from the helper inside it.
 */
@Composable
internal fun HSIGatewayDetailScreen(
    state: HSIGatewayDetailScreenState,
    routerUniqueId: String,
    connectedDevicesUIComponent: IHSIDevices,
    onEvent: (HSIGatewayDetailEvent) -> Unit,
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(1f),
        topBar = topBarLambda,
        containerColor = LocalTWTheme.current.currentColours().backgrounds.screen,
    ) {
        // HSIGatewayDetailScreenPullToRefreshContent returns a composable function rather than
        // drawing anything, so the trailing () calls it at once inside the scaffold's content
        // slot.
        HSIGatewayDetailScreenPullToRefreshContent(connectedDevicesUIComponent, routerUniqueId, state, onEvent)()
    }
}

@Composable
internal fun GatewayDetailContent(
    state: HSIGatewayDetailScreenState,
    routerUniqueId: String,
    connectedDevicesUIComponent: IHSIDevices,
    onEvent: (HSIGatewayDetailEvent) -> Unit,
) {
    // The owner is read from the composition here so the effect observes the lifecycle of whatever
    // currently hosts this screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The devices are reloaded on every resume of the owner.
    GatewayDetailLifecycleEffect(lifecycleOwner, connectedDevicesUIComponent, routerUniqueId)
    // Loading is checked before errors, so a state with both isLoading and isErrorFaced set still
    // shows the shimmer; the error screen appears only once loading is false.
    if (state.isLoading) {
        Column(
            modifier = Modifier
                .background(
                    color = LocalTWTheme.current.currentColours().backgrounds.screen,
                    shape = RectangleShape,
                )
                .padding(LocalTWValues.current.paddings.large),
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_gateway_detail_screen_label_access_points),
                modifier = Modifier.fillMaxWidth(1f),
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = getBoldBodyTextStyle(),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            // While loading, only the access points heading and the shimmer card are shown; no
            // bottom sheet or list is composed.
            GatewaySectionShimmerCard()
        }
    } else {
        if (state.isErrorFaced) {
            TWErrorScreen(
                illustrationToShow = state.errorIllustration,
                title = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_gateway_detail_error_screen_title),
                subtitle = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_gateway_detail_error_screen_subtitle),
                buttonText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_gateway_detail_error_screen_button_text),
                onTryAgainClick = tryAgainClickHandler(onEvent),
            )
        } else {
            // The sheet gets a constant true for visibility, so it closes only when an event from
            // the dismiss handler clears isPoorConnectionTroubleshootBSOpen in state.
            if (state.isPoorConnectionTroubleshootBSOpen) {
                ConnectImproveConnectionQualityBottomSheet(
                    true,
                    onRunGPAClicked = openGpaClickHandler(onEvent),
                    onDismissRequest = dismissPoorConnectionHandler(onEvent),
                )
            }
            // rememberSaveable keeps the flag across configuration changes. It sits inside the
            // content branch, so switching to loading or error drops it, and it starts again as
            // false.
            var isSupportBottomSheetVisible by rememberSaveable {
                mutableStateOf(false)
            }
            // Always composed, with visibility driven by the local flag rather than by screen
            // state; dismissing resets the flag without sending any event.
            FTSSupportBottomSheet(
                isSupportBottomSheetVisible,
                onDismiss = { isSupportBottomSheetVisible = false },
            )
            // Shown only while state asks for it. If both troubleshoot flags are true, this sheet
            // and the poor-connection sheet are composed together.
            if (state.isOfflineTroubleshootBSOpen) {
                // Unlike the poor-connection sheet, contact support here opens the local support
                // sheet instead of sending an event.
                ConnectGatewayOfflineBottomSheet(
                    routerType = state.routerType,
                    isVisible = true,
                    onContactSupportClicked = {
                        isSupportBottomSheetVisible = true
                    },
                    onDismiss = dismissOfflineHandler(onEvent),
                )
            }
            // Padding is applied to start, end and bottom only, so the list content can reach the
            // top edge. The items come from GatewayDetailLazyColumnContent, which gets the same
            // state, callback, device component and router id.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .background(LocalTWTheme.current.currentColours().backgrounds.screen)
                    .padding(
                        start = LocalTWValues.current.paddings.large,
                        end = LocalTWValues.current.paddings.large,
                        bottom = LocalTWValues.current.paddings.large,
                    ),
                content = GatewayDetailLazyColumnContent(state, onEvent, connectedDevicesUIComponent, routerUniqueId),
            )
        }
    }
}

/**
 * Shows a title above its value, with medium spacing both above and below. In shimmer mode both
 * texts are masked by the shimmer modifier.
 */
@Composable
internal fun GatewayDetailRowItem(
    title: String,
    value: String,
    showShimmer: Boolean = false,
) {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        // When shimmering, the title fills only 30% of the width, so the placeholder looks like a
        // short label while the value line stays full width.
        TWText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(if (showShimmer) .3f else 1f)
                .shimmer(show = showShimmer),
            color = LocalTWTheme.current.currentColours().texts.primary,
            style = getFootnoteAltTextStyle(),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
        TWText(
            text = value,
            modifier = Modifier
                .fillMaxWidth(1f)
                .shimmer(show = showShimmer),
            color = LocalTWTheme.current.currentColours().texts.primary,
            style = getMediumTextStyle(),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

/**
 * Shows the gateway's name, a status banner and the router illustration side by side. The row is
 * drawn shifted upward.
 */
@Composable
internal fun HSIGatewayDetailCard(state: HSIGatewayDetailScreenState) {
    // The offset is negative half of the extra large padding. If extraLarge were 32.dp, the card
    // would be drawn 16.dp higher.
    val offset = -LocalTWValues.current.paddings.extraLarge / 2
    Row(
        modifier = Modifier
            // Places the card shifted by half of the extra large padding
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Reports the unshifted size, so neighbours are laid out as if nothing moved. Only
                // the drawing moves up, overlapping whatever sits above and leaving an equal gap
                // below.
                layout(placeable.width, placeable.height) {
                    placeable.place(0, offset.roundToPx())
                }
            }
            .wrapContentHeight()
            .background(LocalTWTheme.current.currentColours().surfaces.primary)
            .padding(LocalTWValues.current.paddings.large),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column and the illustration both take weight 1f, so the row's width is split
        // evenly between them.
        Column(modifier = Modifier.weight(1f)) {
            TWText(
                text = state.gatewayName.orEmpty(),
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = getLargeTitleTextStyle(),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            // Each of the four listed status types maps to a fixed label. Any other value gives an
            // empty label, and the banner type itself is passed through unchanged.
            TWStrengthInfoBanner(
                type = state.gatewayStatus,
                layoutId = "hsi_mesh_gateway_detail_screen_textview_signal_strength",
                text = when (state.gatewayStatus) {
                    TWStrengthInfoBannerType.GOOD -> "Online"

                    TWStrengthInfoBannerType.POOR -> "Poor signal"

                    TWStrengthInfoBannerType.OFFLINE -> "Offline"

                    TWStrengthInfoBannerType.UNKNOWN -> "Unknown"

                    else -> ""
                },
            )
        }
        TWIllustration(
            illustration = state.routerIllustration,
            modifier = Modifier
                .size(LocalTWValues.current.sizes.illustration)
                .weight(1f),
        )
    }
}

/**
 * Composes nothing unless isVisible is true, and the default is false, so callers must opt in. The
 * card content comes from a helper that returns a composable function, called at once inside the
 * card.
 */
@Composable
internal fun HSITroubleshootGateway(isVisible: Boolean = false, onClick: () -> Unit) {
    if (isVisible) {
        TWCard(
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            content = { HSITroubleshootGatewayContent(onClick)() },
        )
    }
}

/**
 * Uses the same visibility gate and content pattern as the troubleshoot card, with the content
 * built by RestartGatewayCardContent from the same click callback.
 */
@Composable
internal fun RestartGatewayCard(isVisible: Boolean = false, onClick: () -> Unit) {
    if (isVisible) {
        TWCard(
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            content = { RestartGatewayCardContent(onClick)() },
        )
    }
}
