/*
 * Adds exactly one lazy-list item holding a section-height spacer followed by the restart card,
 * whose click emits OnRestartGatewayClick.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal fun LazyListScope.restartGatewayItem(
    state: HSIGatewayDetailScreenState,
    onEvent: (HSIGatewayDetailEvent) -> Unit,
) {
    // The item and its spacer are always added; isRestartGatewaySectionVisible is only passed on
    // to RestartGatewayCard.
    item(
        content = {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))
            val isRestartGatewaySectionVisible = state.isRestartGatewaySectionVisible
            RestartGatewayCard(isVisible = isRestartGatewaySectionVisible) {
                // This trailing lambda is the card's click callback, and it forwards a fixed event
                // with no payload.
                onEvent(HSIGatewayDetailEvent.OnRestartGatewayClick)
            }
        }
    )
}
