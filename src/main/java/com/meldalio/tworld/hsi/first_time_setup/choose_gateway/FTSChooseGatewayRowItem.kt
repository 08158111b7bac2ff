/*
 * Data for one selectable gateway row: its unique id and router type, a drawable resource id for
 * the illustration, a title, and a subtitle that defaults to null.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

@Stable
data class FTSChooseGatewayRowItem(
    val routerUniqueId: String,
    val routerType: RouterType,
    @DrawableRes val illustration: Int,
    val title: String,
    val subtitle: String? = null
)
