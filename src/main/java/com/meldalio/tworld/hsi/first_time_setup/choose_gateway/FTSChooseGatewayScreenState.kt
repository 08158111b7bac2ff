/*
 * Screen title and the ordered list of gateway rows.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

import androidx.compose.runtime.Stable

@Stable
data class FTSChooseGatewayScreenState(
    val title: String,
    val items: List<FTSChooseGatewayRowItem>
)
