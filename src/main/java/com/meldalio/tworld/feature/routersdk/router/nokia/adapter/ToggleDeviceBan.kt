/*
 * Sets whether a device may reach the internet by updating the router's parental-control profile
 * that holds its MAC. It reads the parental-control list and picks the device's profile. For a
 * profile with HomeGroup 1 it first runs a per-device control call, refetches the list and moves
 * the device into a profile found by name. Every router call goes through apiWrapper, and the
 * first failure stops the work and returns that call's message as an error.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun NokiaAdapter.toggleDeviceBan(
    device: Device,
    isBanned: Boolean
): Resource<Unit> {
    val response = apiWrapper {
        getParentalControlResponse()
    }

    // Without data from the first fetch nothing is changed, and its message is returned.
    if (response.hasData()) {
        val nokiaParentalResponse = response.data as GetInternetDisablementSchedulesResponse?
        val deviceMac = device.address?.mac
        val profile =
            findProfileByMac(macAddress = deviceMac, data = nokiaParentalResponse?.NokiaParentalControlList)
        // Starts as the found profile's Oid; the HomeGroup branch replaces it with the destination
        // Oid, so the final call targets the profile the device ends up in.
        var profileId = profile.Oid

        if (profile.HomeGroup == 1) {
            apiWrapper {
                setDeviceProfileInternetControl(
                    device = device
                )
            }.also { if (!it.hasData()) return Resource.Error(it.message) }

            apiWrapper {
                newParentalControlResponse()
            }.also { response ->

                // The move is attempted only when the refetch succeeded
                if (!response.hasData()) return Resource.Error(response.message)

                // The device index is looked up in the list from before the refetch.
                val currentDeviceProfileOid = getDeviceOidByMac(deviceMac, nokiaParentalResponse?.NokiaParentalControlList)
                val newNokiaParentalResponse = response.data as GetInternetDisablementSchedulesResponse?

                val newProfile = findProfileByName(
                    macAddress = device.address?.mac,
                    data = newNokiaParentalResponse?.NokiaParentalControlList
                )
                profileId = newProfile.Oid

                apiWrapper {
                    // For example, a move from profile 3 to profile 5 means the final call sets
                    // internet control on profile 5.
                    apiClient.getApiService().moveDevice("NPCMoveDevice", srcPid = profile.Oid, destPid = newProfile.Oid, devIdx = currentDeviceProfileOid)
                }.also { if (!it.hasData()) return Resource.Error(it.message) }

            }
        }

        // Status 0 bans, 1 allows. Throws if the device has no MAC. Failures in the move steps end
        // the call early with an error.
        return apiWrapper {
            apiClient.getApiService().setProfileInternetControl(
                "NPCSetProfile",
                deviceMac!!,
                profileId,
                if (isBanned) 0 else 1
            )
        }.let {
            if (it.hasData()) {
                Resource.Success(Unit)
            } else {
                Resource.Error(it.message)
            }
        }
    } else {
        return Resource.Error(response.message)
    }
}
