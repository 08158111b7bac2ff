/*
 * Gives a lazy-list key for an index by looking up that member and passing both to the stored key
 * function.
 */
package com.meldalio.tworld.home.hometab

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

internal class KidsWatchItemsKey(
    private val key: (index: Int, item: ConnectDashboard.GroupMember) -> Any,
    private val items: List<ConnectDashboard.GroupMember>
) : (Int) -> Any {

    override fun invoke(index: Int) = key(index,items[index])

}
