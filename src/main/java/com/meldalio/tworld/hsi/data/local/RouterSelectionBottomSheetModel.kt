package com.meldalio.tworld.hsi.data.local

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * UI model for rows in the router selection bottom sheet.
 *
 * @property routerUniqueId unique id of the router shown in the row.
 * @property routerImage image resource id of the router.
 * @property title row title.
 * @property subtitle optional secondary line.
 */
data class RouterSelectionBottomSheetModel(
    val routerUniqueId: String,
    val type: RouterType,
    val title: String?,
    val subtitle: String?,
    val routerImage: Int,
)
