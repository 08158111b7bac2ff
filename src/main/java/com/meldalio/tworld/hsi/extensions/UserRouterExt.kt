/*
 * Maps a possibly null router to the string resource naming its type, falling back to the generic
 * router name.
 */
package com.meldalio.tworld.hsi.extensions

import androidx.annotation.StringRes
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

@StringRes
internal fun UserRouter?.getRouterTypeNameRes(): Int {
    if (this == null) {
        return R.string.hsi_router
    }
    // As an expression without else, this when must cover every RouterType, so adding a type
    // breaks compilation until it is mapped here.
    return when (this.routerType) {
        RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.string.hsi_router_gx3
        RouterType.NOKIA -> R.string.hsi_router_gx4
        RouterType.ARCADYAN_KVD21, RouterType.SAGEMCOM -> R.string.hsi_router
    }
}
