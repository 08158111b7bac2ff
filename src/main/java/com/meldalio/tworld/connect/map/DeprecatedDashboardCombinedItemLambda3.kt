/*
 * Re-invokes deprecatedDashboardCombinedItem with the captured index, member and click callback,
 * ignoring the incoming flags.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard

internal class `DeprecatedDashboardCombinedItemLambda3`(private val index: Int, private val groupMember: ConnectDashboard.GroupMember, private val onItemClicked: (ConnectDashboard.GroupMember) -> Unit, private val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // The captured changed value gets its lowest bit set first, so 4 becomes 5.
        deprecatedDashboardCombinedItem(index, updateChangedFlags(changed or 1), composer, groupMember, onItemClicked);
    }
}
