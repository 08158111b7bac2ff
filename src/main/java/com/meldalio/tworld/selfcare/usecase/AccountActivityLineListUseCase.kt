/*
 * Turns the repository's line list into name and number entries for a device filter, one entry per
 * subscriber. Each entry is labelled with the contact's resolved display name, or with a label
 * built from the phone number and line type when that name is blank. The repository call runs on
 * the caller's context, and only the list building moves to the Default dispatcher. Any
 * non-success result from the repository becomes an empty error.
 */
package com.meldalio.tworld.selfcare.usecase

import javax.inject.Inject
import com.meldalio.tworld.selfcare.base.SelfCareBaseUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountActivityLineListUseCase @Inject constructor(
    languageService: LanguageService,
    private val selfCareRepository: ISelfCareRepository
) : SelfCareBaseUseCase(languageService) {

    suspend fun getDevicesData(): Resource<List<FilterDeviceType>> {
        val deviceListResource = selfCareRepository.getLineListData(false)
        // A Success whose data is null or has no subscribers still returns Success, carrying an
        // empty list rather than an error.
        if (deviceListResource is Resource.Success) {
            val response = deviceListResource.data
            val deviceTypeList = withContext(Dispatchers.Default) {
                val deviceTypeList = mutableListOf<FilterDeviceType>()
                (response as SelfCareAccountDetailApiResponse?)?.subscribers?.forEach { data ->
                    val firstName = data.contact?.firstName ?: ""
                    val lastName = data.contact?.lastName ?: ""
                    val nickName = data.contact?.nickName ?: ""
                    val fullName = resolveDisplayName(firstName, lastName, nickName)
                    // A blank name, for example when all three contact fields are missing, falls
                    // back to the phone and line-type label.
                    val line = if (fullName.isNotBlank()) fullName else resolveLineLabel(
                        phoneNumber = data.phoneNumber ?: "",
                        lineType = parseLineType(data.deviceClassification, data.deviceDetails?.deviceType),
                        needsPhone = true
                    )
                    val deviceType = FilterDeviceType(
                        name = line,
                        msisdn = data.phoneNumber ?: ""
                    )
                    deviceTypeList.add(deviceType)
                }
                deviceTypeList
            }
            return Resource.Success(deviceTypeList)
        } else {
            // The error carries no data, so the repository's own error details are not passed to
            // the caller.
            return Resource.Error()
        }
    }

}
