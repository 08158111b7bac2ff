/*
 * Loads the SyncUP device list into the home screen state. If the auth level is not allowed or the
 * profile has no SyncUP kids device, the list is cleared. Otherwise the SyncUP service types are
 * joined into one string and sent to connectRepository. On success, each item is mapped to a group
 * member and the list is stored. Each member also gets its own coroutine that looks up its address
 * and sets it later.
 */
package com.meldalio.tworld.home.hometab

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.loadDeviceList(
    userAuthLevel: String,
    profileData: UserProfileData?
) {
    // After this check, profileData is smart-cast to non-null, which the profile chain below
    // relies on.
    if (!isAuthLevelAllowed(userAuthLevel) || profileData?.hasSyncupKidsDevice() != true) {
        updateState { it.clearDeviceList() }
        return
    }

    // Comma-separated SyncUP service types, without their "SYNCUP_" prefix
    val phraseId = profileData.profile
        ?.serviceProfile
        ?.eligibilityProfile
        ?.filter { it.serviceType?.startsWith("SYNCUP_") == true }
        ?.joinToString("") { profile ->
            profile.serviceType!!.replace("SYNCUP_", "") + ","
        }
        ?.removeSuffix(",")
        .orEmpty()

    // For example, SYNCUP_KIDS and SYNCUP_WATCH become "KIDS,WATCH". With no matching type,
    // phraseId is empty.
    when (
        val response = connectRepository.deletePlace(
            phraseId = phraseId
        )
    ) {
        is NetworkResult.Success -> {
            // Null data or items leave state unchanged, unlike the early return, which clears it.
            response.response.data?.items?.let { items ->
                val mappedList = items.map {
                    // The list is stored before the address lookups finish, so each address
                    // arrives by mutating a member already in state.
                    it.mapToGroupMember().also { member ->
                        viewModelScope.launch(standardDispatchers.ioDispatcher)
                        {
                            // A missing coordinate is sent as 0.0.
                            val address = getLocationAddress(
                                member.latitude ?: 0.0,
                                member.longitude ?: 0.0,
                                cached = false
                            )
                            withContext(Dispatchers.Main) {
                                if (address.isNullOrEmpty()) {
                                    member.address = "Location unavailable"
                                } else {
                                    member.address = address
                                }
                            }
                        }
                    }
                }
                updateState { state ->
                    state.copy(deviceList = mappedList)
                }
            }
        }

        else -> Unit
    }
}
