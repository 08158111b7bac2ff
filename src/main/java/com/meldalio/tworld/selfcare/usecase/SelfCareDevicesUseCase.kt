/*
 * Fetches the account's line list from the repository, maps it to device cards with
 * mapRemoteDataToUIData, and splits the cards into groups keyed PHONE, TABLET, HINT, CONNECT,
 * DIGITS and OTHER. A group is added only when it has cards and its CMS switch is not false. Every
 * group uses the same sort order. Any response other than success yields an error with no payload.
 */
package com.meldalio.tworld.selfcare.usecase

import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import javax.inject.Inject
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * The language service is only handed to the SelfCareBaseUseCase constructor; the repository and
 * CMS helper are kept in the fields below.
 */
class SelfCareDevicesUseCase @Inject constructor(
    languageService: LanguageService,
    selfCareRepositoryImpl: ISelfCareRepository,
    mSelfCareUtils: SelfCareCMSUtils
) : SelfCareBaseUseCase(languageService) {
    private val repository: ISelfCareRepository = selfCareRepositoryImpl
    private val cmsUtils: SelfCareCMSUtils = mSelfCareUtils

    /**
     * isRefresh is passed unchanged to getLineListData, so this method has no caching of its own.
     */
    suspend fun getMyAccountDevicesData(isRefresh: Boolean): Resource<Map<String, List<SelfCareDeviceCardData>>> {
        val devicesDataResponse = repository.getLineListData(isRefresh)

        return if (devicesDataResponse is Resource.Success) {
            // A null payload passes the nullable cast and reaches the mapper as null.
            val mappedDevicesList = mapRemoteDataToUIData(devicesDataResponse.data as SelfCareAccountDetailApiResponse?)
            // mutableMapOf keeps insertion order, so callers iterating the map see groups in the
            // order they are added below. A group that is skipped has no key at all rather than an
            // empty list.
            val finalResult = mutableMapOf<String, List<SelfCareDeviceCardData>>()
            // Current user's line first, then newest activation first
            val sortBy = compareBy<SelfCareDeviceCardData> { !it.isCurrentUserLine }
                .thenByDescending { it.activationStartDate }

            val phoneLines = mappedDevicesList.filter { it.lineType == SelfCareUILineType.PHONE }
            // If the config is missing or any step of the chain is null, the elvis default of true
            // counts the card as enabled, so only an explicit false hides it; the config is read
            // again for each group.
            if (phoneLines.isNotEmpty() &&
                (cmsUtils.cmsRepository.getCmsConfig()?.modules?.selfcare?.myAccount?.enablePhonesCard
                    ?: true)
            ) {
                // Example: the current user's phone activated earlier and another phone activated
                // later sort as current user's first, then the other; lines of other users are
                // ordered newest activation first.
                finalResult["PHONE"] = phoneLines.sortedWith(sortBy)
            }
            val tabletsList = mappedDevicesList.filter { it.lineType == SelfCareUILineType.TABLET }
            if (tabletsList.isNotEmpty() &&
                (cmsUtils.cmsRepository.getCmsConfig()?.modules?.selfcare?.myAccount?.enableTabletsCard
                    ?: true)
            ) {
                finalResult["TABLET"] = tabletsList.sortedWith(sortBy)
            }
            val hintsList = mappedDevicesList.filter { it.lineType == SelfCareUILineType.HSI }
            if (hintsList.isNotEmpty() &&
                (cmsUtils.cmsRepository.getCmsConfig()?.modules?.selfcare?.myAccount?.enableHomeInternetCard
                    ?: true)
            ) {
                finalResult["HINT"] = hintsList.sortedWith(sortBy)
            }
            // Kids watches, car trackers and trackers are merged into one CONNECT group.
            val connectors = mappedDevicesList.filter {
                it.lineType == SelfCareUILineType.KIDS_WATCH ||
                        it.lineType == SelfCareUILineType.CAR_TRACKER ||
                        it.lineType == SelfCareUILineType.TRACKER
            }
            if (connectors.isNotEmpty() &&
                (cmsUtils.cmsRepository.getCmsConfig()?.modules?.selfcare?.myAccount?.enableConnectCard
                    ?: true)
            ) {
                finalResult["CONNECT"] = connectors.sortedWith(sortBy)
            }
            val digitsList = mappedDevicesList.filter { it.lineType == SelfCareUILineType.DIGITS }
            if (digitsList.isNotEmpty() &&
                (cmsUtils.cmsRepository.getCmsConfig()?.modules?.selfcare?.myAccount?.enableDigitsCard
                    ?: true)
            ) {
                finalResult["DIGITS"] = digitsList.sortedWith(sortBy)
            }
            // OTHER and HOTSPOT share the OTHER group; a card whose line type matches none of
            // these filters appears in no group.
            val otherList = mappedDevicesList.filter {
                it.lineType == SelfCareUILineType.OTHER ||
                        it.lineType == SelfCareUILineType.HOTSPOT
            }
            if (otherList.isNotEmpty() &&
                (cmsUtils.cmsRepository.getCmsConfig()?.modules?.selfcare?.myAccount?.enableOthersCard
                    ?: true)
            ) {
                finalResult["OTHER"] =
                    otherList.sortedWith(sortBy)
            }

            Resource.Success(finalResult)
        } else {
            // The repository's own error is not passed on, so callers cannot tell why the fetch
            // failed.
            Resource.Error()
        }
    }

}
