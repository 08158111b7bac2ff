package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * routerUniqueId is the key passed to onGatewaySelected; illustration holds a resource id.
 */
data class FTSChooseGatewayRowItem(
    val routerUniqueId: String,
    val routerType: RouterType,
    val illustration: Int,
    val title: String,
    val subtitle: String? = null
)
