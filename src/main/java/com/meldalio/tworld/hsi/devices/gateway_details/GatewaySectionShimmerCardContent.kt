/*
 * Draws placeholder rows for a shimmer card. Each row gets an empty label and an empty value with
 * the third flag set true, with three rows when sectionIndex is 0 and four for every other index.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
internal fun GatewaySectionShimmerCardContent(sectionIndex: Int) {
    Column(Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal)) {
        repeat(if (sectionIndex == 0) {
            3
        } else {
            4
        }) {
            GatewayDetailRowItem("", "", true)
        }
    }
}
