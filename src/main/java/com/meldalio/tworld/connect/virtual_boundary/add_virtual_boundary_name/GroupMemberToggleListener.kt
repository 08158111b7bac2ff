/*
 * Handles one member's on/off toggle. It builds a copy of the member at the given index with only
 * enabled changed and stores it in viewModel.groupMembers. In edit mode, the first toggle also
 * updates the screen state so saving becomes possible.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData

class GroupMemberToggleListener(private val viewModel: AddVirtualBoundaryNameViewModel) : Function2<Int, Boolean, Unit>{

    override fun invoke(index: Int, selected : Boolean) {

       val data =  viewModel.memberList[index]

        //Copy of the member with the new toggle state
        val updatedList =
            GroupMemberData(data.avatarUrl,data.memberId,data.inviteId, data.joinedBy, data.deviceId, data.inviteMsisdn, data.name, enabled = selected, thingType = data.thingType)
                viewModel.groupMembers[index] = updatedList

        // isToggleChanged acts as a one-way latch, so only the first toggle in edit mode calls
        // updateState, and later toggles skip it.
        if(!viewModel.isToggleChanged && (viewModel.state.value as AddVirtualBoundaryNameScreenState).isFromEdit){
            viewModel.isToggleChanged = true
            viewModel.updateState {
                AddVirtualBoundaryNameScreenState.AddVirtualBoundaryNameViewState.enableSaveOnToggleChange(viewModel)
            }

        }

    }

}
