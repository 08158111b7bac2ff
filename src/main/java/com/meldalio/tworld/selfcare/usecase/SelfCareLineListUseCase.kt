/*
 * Returns the account's device cards whose plan code equals the given soc, read from the
 * repository's line list and mapped by mapRemoteDataToUIData. Matches are ordered by current-user
 * line, then a per-type rank table, then newest activation. Any response other than success
 * becomes an empty error.
 */
package com.meldalio.tworld.selfcare.usecase

import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import javax.inject.Inject
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareSortingUtils
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource

class SelfCareLineListUseCase @Inject constructor(
    languageService: LanguageService,
    selfCareRepositoryImpl: ISelfCareRepository
): SelfCareBaseUseCase(languageService) {

    private val repository: ISelfCareRepository = selfCareRepositoryImpl

    /**
     * The soc match is exact string equality, so when no card matches, the result is a success
     * with an empty list.
     */
    suspend fun getDevicesData(soc: String, isRefresh: Boolean): Resource<List<SelfCareDeviceCardData>>{
        val devicesDataResponse = repository.getLineListData(isRefresh)

        return if (devicesDataResponse is Resource.Success) {
            // A line type missing from compactSortOrderByType gives a null rank, which compareBy
            // orders before any present rank, so within each current-user bucket unranked types
            // come first.
            val mappedDevicesList = mapRemoteDataToUIData(devicesDataResponse.data as SelfCareAccountDetailApiResponse?)
            /**
             * Current user's line first
             * Then Custom Sort type defined in SelfCareSortingUtils
             * Then Activation Start Date in descending Order
             */
            val devicesList = mappedDevicesList.filter { it.planSoc == soc }.sortedWith(
                compareBy<SelfCareDeviceCardData> { !it.isCurrentUserLine }
                    .thenBy { SelfCareSortingUtils.compactSortOrderByType[it.lineType] }
                    .thenByDescending { it.activationStartDate })
            Resource.Success(devicesList)
        } else {
            // Any response other than success maps to a bare Resource.Error with no details.
            Resource.Error()
        }
    }
}
