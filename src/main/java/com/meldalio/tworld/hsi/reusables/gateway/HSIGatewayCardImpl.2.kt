package com.meldalio.tworld.hsi.reusables.gateway

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Default labels are read from LocalLanguageService.current when the call is composed, so they
 * follow the current language unless the caller passes its own strings.
 */
@Composable
fun ConnectGatewayGreenCard(
    title: String,
    @DrawableRes iconRes: Int,
    isActive: Boolean,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.share_wifi_with_guest_network_button_text),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_devices_count_label),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {},
) {
    // A tap always reports RouterStatus.OK. The status is fixed by the card's colour and is not
    // taken from any parameter.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = { onEvent.invoke(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.OK)) },
        content = {
            ConnectGatewayGreenCardContent(
                onShareWifiClick = onShareWifiClick, iconRes = iconRes,
                title = title,
                isActive = isActive,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}

@Composable
fun ConnectGatewayRedCard(
    title: String,
    @DrawableRes iconRes: Int,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.red_green_card_subtitle),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_connect_router_orange),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {}
) {
    // A tap always reports SET_OFFLINE; there is no isActive here, so the red content has no
    // active or inactive variant.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = { onEvent.invoke(ConnectGatewayCardEvent.OnCardClicked(RouterStatus.SET_OFFLINE)) },
        content = {
            ConnectGatewayRedCardContent(
                onShareWifiClick = onShareWifiClick,
                iconRes = iconRes,
                title = title,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}

/**
 * Unlike the other cards, this one takes a plain callback and sends no ConnectGatewayCardEvent.
 */
@Composable
fun ConnectGatewayUnknownOrErrorCard(
    title: String,
    @DrawableRes iconRes: Int,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_refresh),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.connect_gateway_unknown_card_second_label),
    onClick: () -> Unit = {}
) {
    // The same onClick is passed to the card and to its content, so a card tap and the inner
    // action both run one callback and cannot be told apart.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = onClick,
        content = {
            ConnectGatewayUnknownOrErrorCardContent(
                onClick = onClick,
                iconRes = iconRes,
                title = title,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}

@Composable
fun ConnectGatewayYellowCard(
    title: String,
    @DrawableRes iconRes: Int,
    isActive: Boolean,
    subtitle: String,
    firstLabel: String = getFormattedString(LocalLanguageService.current, R.string.yellow_card_subtitle_status_1),
    secondLabel: String = getFormattedString(LocalLanguageService.current, R.string.yellow_card_subtitle_status_2),
    onShareWifiClick: () -> Unit = {},
    onEvent: (ConnectGatewayCardEvent) -> Unit = {}
) {
    // A tap always reports SET_ONLINE for this card, whatever the subtitle or isActive say, so
    // handlers should branch on the status in the event, not on the card's text.
    TWCard(
        modifier = Modifier.fillMaxSize(),
        shape = LocalTWValues.current.cards.shape,
        elevation = LocalTWValues.current.cards.elevation,
        onClick = {
            onEvent.invoke(
                ConnectGatewayCardEvent.OnCardClicked(RouterStatus.SET_ONLINE)
            )
        },
        content = {
            ConnectGatewayYellowCardContent(
                onShareWifiClick = onShareWifiClick, iconRes = iconRes,
                title = title,
                isActive = isActive,
                subtitle = subtitle,
                firstLabel = firstLabel,
                secondLabel = secondLabel
            )
        })
}
