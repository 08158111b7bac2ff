/*
 * Turns a router type into a one-entry ordered map whose "model_name" value is a readable label
 * for that router model.
 */
package com.meldalio.tworld.hsi.analytics

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

object HSIAnalytics {

    fun buildModelNameMap(routerType: RouterType): LinkedHashMap<String, String> {
        return linkedMapOf(
            "model_name" to when (routerType) {
                RouterType.ARCADYAN_TMO_G4AR -> "Arcadyan V4"
                RouterType.SERCOMM_TMO_G4SE -> "Sercomm V4"
                RouterType.ARCADYAN_KVD21 -> "Arcadyan V3"
                RouterType.SAGEMCOM -> "Sagemcom"
                RouterType.NOKIA -> "Nokia"
            }
        )
    }
}
