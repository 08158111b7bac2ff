package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

/**
 * Starts with empty title and items; init replaces both except on auto-select.
 */
data class FTSChooseGatewayScreenState(
    val title: String,
    val items: List<FTSChooseGatewayRowItem>
)
