package com.meldalio.tworld.home.hometab

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

/**
 * Returning null for every index gives all rows the same content type.
 */
internal class KidsWatchItemsContentType(
    private val items: List<ConnectDashboard.GroupMember>
) : (Int) -> Any? {

    // The item is read, but no content type is given for it.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
