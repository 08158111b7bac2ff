package com.meldalio.tworld.selfcare.usecase

import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import javax.inject.Inject
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareSortingUtils
import com.meldalio.tworld.selfcareinterface.model.local.Plan
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource

class SelfCarePlanDetailsUseCase @Inject constructor(languageService: LanguageService, private val selfCareRepositoryImpl: ISelfCareRepository) : SelfCareBaseUseCase(languageService) {
    /**
     * Any non-success fetch returns an Error carrying no data.
     */
    suspend fun getMyAccountPlansData(forceRefresh : Boolean): Resource<List<Plan>?> {
        // Retrieve meteredServicesRemote data using the fetchDevices function from the repository
        val meteredServicesRemote = when (val response = selfCareRepositoryImpl.getLineListData(forceRefresh)) {
            is Resource.Success -> response.data as SelfCareAccountDetailApiResponse?
            else -> return Resource.Error()
        }

        // Define a comparator to sort the deviceCardData list
        val comparator = compareBy<SelfCareDeviceCardData> {
            !it.isCurrentUserLine // current user line first
        }.thenBy {
            // A lineType missing from the table yields null and sorts ahead of all ranked types.
            SelfCareSortingUtils.sortOrderByType[it.lineType] // then sort by type
        }.thenByDescending { it.activationStartDate }  // then sort by most recent activation date

        // Sort the deviceCardData list using the defined comparator
        val deviceCardData = mapRemoteDataToUIData(meteredServicesRemote).sortedWith(comparator)

        // Group device cards by planSoc using a HashMap where the key is planSoc and the value is a Plan object
        val groupMap = HashMap<String?, Plan>()
        // Cards arrive in sorted order, so each plan's devices keep that order and its name comes
        // from its first card. HashMap leaves the order of the returned plans unspecified.
        deviceCardData.forEach { deviceCard ->
            // Check if the groupMap contains the planSoc key
            if (groupMap.containsKey(deviceCard.planSoc)) {
                // If it does, add the deviceCard to the devices list of the corresponding Plan object
                groupMap[deviceCard.planSoc]?.let { groupMap[deviceCard.planSoc] = it.copy(devices = it.devices + deviceCard) }
            } else {
                // If it doesn't, create a new Plan object with deviceCard as the only device in the devices list
                groupMap[deviceCard.planSoc] =
                    Plan(deviceCard.planName, deviceCard.planSoc, arrayListOf(deviceCard))
            }
        }

        // Return the grouped Plan objects as a Resource.Success
        return Resource.Success(groupMap.values.toList())
    }
}
