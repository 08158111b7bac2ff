/*
 * Fetches the account's line list from the repository, splits subscribers into "PEOPLE" and
 * "DEVICE" lines, turns each group into device cards and sorts each group with its own comparator.
 * The result is a triple of people cards, device cards and the account number. Any non-success
 * repository result becomes an empty Resource.Error.
 */
package com.meldalio.tworld.selfcare.usecase

import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import javax.inject.Inject
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareMeTabSectionUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareSortingUtils
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailLineData
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource

internal class SelfCareMeTabSectionUseCaseImpl @Inject constructor(
    languageService: LanguageService,
    private val selfCareRepositoryImpl: ISelfCareRepository
) : SelfCareBaseUseCase(languageService), ISelfCareMeTabSectionUseCase {
    override suspend fun getMeTabSectionData(forceRefresh: Boolean): Resource<Triple<List<SelfCareDeviceCardData>, List<SelfCareDeviceCardData>, String?>> {
        // forceRefresh is passed straight to the repository.
        return when (val response = selfCareRepositoryImpl.getLineListData(forceRefresh)) {
            is Resource.Success -> {
                // If data is null, both lists come out empty through orEmpty and the account
                // number is null.
                val data = response.data as SelfCareAccountDetailApiResponse?
                val peopleLines = data?.subscribers?.filter { it.lineClassification == "PEOPLE" }
                // Subscribers with any other classification land in neither list.
                val deviceLines = data?.subscribers?.filter { it.lineClassification == "DEVICE" }

                // Cards for the current user come first, because false sorts before true. Ties are
                // broken by the rank in sortOrderByType, then by newest activation date. A type
                // missing from the map ranks as null, which sorts ahead of any number.
                val peopleTabLineOrder = compareBy<SelfCareDeviceCardData> { !it.isCurrentUserLine }
                    .thenBy { SelfCareSortingUtils.sortOrderByType[it.lineType] }.thenByDescending { it.activationStartDate }

                // Same ordering as the people tab but ranked with alternateSortOrderByType.
                val deviceTabLineOrder = compareBy<SelfCareDeviceCardData> { !it.isCurrentUserLine }
                    .thenBy { SelfCareSortingUtils.alternateSortOrderByType[it.lineType] }.thenByDescending { it.activationStartDate }

                Resource.Success(Triple(first =  toDeviceCards(
                    "PEOPLE", peopleLines.orEmpty()).sortedWith(peopleTabLineOrder),
                    second =  toDeviceCards(
                        "DEVICE", deviceLines.orEmpty()).sortedWith(deviceTabLineOrder),
                    third =  data?.accountNumber
                ))
            }

            else -> Resource.Error()
        }
    }


    /**
     * Keeps input order; only the "PEOPLE" category alters the mapped cards.
     */
    fun toDeviceCards(category: String, lines: List<SelfCareAccountDetailLineData>): ArrayList<SelfCareDeviceCardData> {
        val responseList = arrayListOf<SelfCareDeviceCardData>()

        lines.forEach { data ->
            var deviceCardUIData = mapLineToCardData(data)
            if (category == "PEOPLE") {
                // For people, a connect-type card hides phone number and edit UI and keeps its
                // placeholder; any other card gets the phone icon, and shows its number unless the
                // name is a fallback.
                deviceCardUIData = deviceCardUIData.copy(shouldShowPhoneNumber = deviceCardUIData.run {
                    !isDeviceTypeConnect() && !isFallbackLineName
                },
                    shouldShowEditUI = deviceCardUIData.run {
                    !isDeviceTypeConnect()
                }, imagePlaceholder = if (deviceCardUIData.isDeviceTypeConnect()){
                        deviceCardUIData.imagePlaceholder
                    }else{
                        R.drawable.ic_android_phone
                    }
                    )
            }
            responseList.add(deviceCardUIData)
        }


        return responseList
    }
}
