/*
 * Sealed set of gateway-choice screen actions; the back action carries a Context, and a gateway
 * pick carries its unique id and model name.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

import android.content.Context

sealed class FTSChooseGatewayEvent {
    data class OnBackClicked(val context: Context) : FTSChooseGatewayEvent()
    data class OnGatewayClicked(val routerUniqueId: String, val modelName: String) : FTSChooseGatewayEvent()
    data class OnEventIconClick(val backPress: Boolean) : FTSChooseGatewayEvent()
}
