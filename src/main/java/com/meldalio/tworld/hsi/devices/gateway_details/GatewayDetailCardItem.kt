/*
 * Wraps the device info rows in a titled card that is shown as one item of a lazy list, with the
 * title text looked up by numeric id.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Renders the device info card (Model Name, Model Number, Firmware Version).
 */
@Composable
internal fun LazyItemScope.GatewayDetailCardItem(state: HSIGatewayDetailScreenState) {
    // The state is passed unchanged to GatewayDetailCardContent, which decides which rows appear.
    TWCardWithTitle(
        title = LocalLanguageService.current.getFormattedString(2132022271),
        content = { GatewayDetailCardContent(state) }
    )
}
