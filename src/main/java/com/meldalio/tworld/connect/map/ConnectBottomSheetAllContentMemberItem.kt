/*
 * Renders one group-member row of a lazy list by casting the item at the given index to a group
 * member and choosing a bottom-sheet item composable by its thing type. Each branch wraps the
 * shared action callback in a type-specific handler, remembered per callback so the same handler
 * is kept across recompositions until the callback itself changes.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meldalio.tworld.connect.kids_watch.ConnectKidsWatchBottomSheetItem
import com.meldalio.tworld.connect.nbl.ConnectNBLBottomSheetItem
import com.meldalio.tworld.connect.phonelocation.ConnectPhoneLocationBottomSheetItem
import com.meldalio.tworld.connect.tracker.ConnectTrackerBottomSheetItem
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes

class ConnectBottomSheetAllContentMemberItem constructor(
    private val items: List<Any>,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) {
    @Composable
    operator 	fun invoke(scope: LazyItemScope, index: Int){
        // The cast throws if the item at this index is not a group member, so only member items
        // may be routed here.
        val member = (items[index] as ConnectDashboard.GroupMember)
        // A thing type matching none of the branches renders nothing for this row.
        when(member.thingType){
          DashboardCombinedTypes.NETWORK_BASED_LOCATION.key ->{
              ConnectNBLBottomSheetItem(member, remember(handleAction) { NblSelectionHandler(handleAction) })
          }

           DashboardCombinedTypes.PHONE_LOCATION.key ->{
                ConnectPhoneLocationBottomSheetItem(
                    member, index,
                    remember(handleAction) { GroupMemberClickHandler(handleAction) },
                )
            }

             // Profile rows get two remembered handlers, one for fixing permissions and one for
             // taps, along with the UI state.
             DashboardCombinedTypes.USER_PROFILE.key ->{
                 ConnectUserProfileBottomSheetItem(
                     member,
                     uiState,
                     remember(handleAction) { FixPermissionsHandler(handleAction) },
                     remember(handleAction) { GroupMemberTapHandler(handleAction) }
                 )
             }

            // Unlike the other branches, the watch handler is built anew on each recomposition
            // rather than remembered, and it also receives the member itself.
            DashboardCombinedTypes.KIDSWATCH.key -> {
                ConnectKidsWatchBottomSheetItem(
                    member,
                    WatchSelectionHandler(member,handleAction),
                    handleAction,
                    uiState.isFFPairWatchEnabled,
                    uiState,
                    index
                )
           }

            DashboardCombinedTypes.TRACKER.key ->{
                ConnectTrackerBottomSheetItem(index, member, remember(handleAction) { TrackerSelectionHandler(handleAction) })
            }

            DashboardCombinedTypes.DRIVE.key ->{
                ConnectVehicleBottomSheetItem(groupMember = member, onItemClicked = remember(handleAction) { VehicleSelectionHandler(handleAction) })
            }


        }
    }
}
