/*
 * Composable function object that calls HSITroubleshootGateway with the visibility flag and click
 * callback captured at construction.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.runtime.Composable

internal class HSITroubleshootGatewayRecomposeScope(
    private val isSectionVisible: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HSITroubleshootGateway(isSectionVisible, onClick)
    }
}
