/*
 * Fills the gateway detail screen's lazy list with a fixed run of eleven items: the gateway card,
 * the troubleshoot and restart sections, connected devices, the detail card and an advanced-info
 * card, with 16dp spacers between groups. The class acts as a LazyListScope lambda built once from
 * the screen state, an event callback, the connected-devices component and the router id. Clicks
 * inside the sections are passed to onEvent as HSIGatewayDetailEvent values.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class GatewayDetailLazyColumnContent(private val state: HSIGatewayDetailScreenState, private val onEvent: (HSIGatewayDetailEvent) -> Unit, private val connectedDevicesUIComponent: IHSIDevices, private val routerUniqueId: String) : Function1<LazyListScope, Unit> {

    /**
     * Items are added without keys, so each one is identified only by its position in this order.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            HSIGatewayDetailCard(state = state)
        }
        lazyListScope.item {
            // Visibility is passed as a flag instead of skipping the item, so the item count and
            // positions stay the same whether or not the section shows.
            HSITroubleshootGateway(isVisible = state.isTroubleshootSectionVisible) { onEvent(HSIGatewayDetailEvent.OnTroubleshootGatewayClick) }
        }
        lazyListScope.item {
            Spacer(Modifier.height(16.dp))
        }
        lazyListScope.item {
            RestartGatewayCard(isVisible = state.isRestartGatewaySectionVisible) { onEvent(HSIGatewayDetailEvent.OnRestartGatewayClick) }
        }
        lazyListScope.item {
            Spacer(Modifier.height(16.dp))
        }
        lazyListScope.item {
            // The devices component, router id and onEvent are handed through unchanged.
            GatewayDetailConnectedDevicesItem(connectedDevicesUIComponent = connectedDevicesUIComponent, routerUniqueId = routerUniqueId, onEvent = onEvent)
        }
        lazyListScope.item {
            Spacer(Modifier.height(16.dp))
        }
        lazyListScope.item {
            GatewayDetailCardItem(state = state)
        }
        lazyListScope.item {
            Spacer(Modifier.height(16.dp))
        }
        lazyListScope.item {
            TWCardWithTitle(modifier = Modifier.semanticModifier(text = "hsi_mesh_gateway_detail_screen_card_heading_advanced_info"), title = LocalLanguageService.current.getFormattedString(R.string.h_mesh_gateway_advanced_info_header), content = {
                Column(Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal)) {
                    // Each cellular identifier row appears only when its value is neither null nor
                    // empty, and its divider appears with it. If all four values are empty, the
                    // card shows its title over an empty column.
                    if (!state.imei.isNullOrEmpty()) {
                        GatewayDetailRowItem(LocalLanguageService.current.getFormattedString(R.string.h_mesh_gateway_imei), state.imei)
                        TWDivider(modifier = Modifier.height(1.dp))
                    }
                    if (!state.imsi.isNullOrEmpty()) {
                        GatewayDetailRowItem(LocalLanguageService.current.getFormattedString(R.string.h_mesh_gateway_imsi), state.imsi)
                        TWDivider(modifier = Modifier.height(1.dp))
                    }
                    if (!state.iccid.isNullOrEmpty()) {
                        GatewayDetailRowItem(LocalLanguageService.current.getFormattedString(R.string.h_mesh_gateway_iccid), state.iccid)
                        TWDivider(modifier = Modifier.height(1.dp))
                    }
                    // MSISDN has no trailing divider, so when it is absent the last row shown
                    // keeps its divider.
                    if (!state.msisdn.isNullOrEmpty()) {
                        GatewayDetailRowItem(LocalLanguageService.current.getFormattedString(R.string.h_mesh_gateway_msisdn), state.msisdn)
                    }
                }
            })
        }
        lazyListScope.item {
            Spacer(Modifier.height(16.dp))
        }
    }
}
