/*
 * Decides whether the refer-a-friend card shows by combining the user's profile flags with the
 * subscriber line list from the self-care repository. getReferAFriendVisibility runs on the IO
 * dispatcher, fetches the line list, and maps each subscriber's classification and device type to
 * a line type through the private toLineType extension. The result is always wrapped in
 * Resource.Success, so a failed fetch never surfaces as an error and the answer falls back to the
 * profile flags alone.
 */
package com.meldalio.tworld.metab.link_farm_card.usecase

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.pelvimex.userprofileinterface.utils.isGroupFamilyAccount
import com.pelvimex.userprofileinterface.utils.isSyncAccount
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LinkFarmUseCase @Inject constructor(
    private val selfCareRepo: ISelfCareRepository,
    private val dispatchers: StandardDispatchers
) {
    /**
     * A null profile counts as neither group nor sync. An empty subscriber list makes all() true,
     * so the card shows. Null data or null subscribers give false.
     */
    suspend fun getReferAFriendVisibility(userProfileData: UserProfileData?) =
        withContext(dispatchers.ioDispatcher) {
            // The line list is fetched before the profile checks, so the repository call is made
            // even when a profile flag alone decides the result.
            val response = selfCareRepo.getLineListData(false)
            val isGroupMember = userProfileData?.isGroupFamilyAccount() ?: false
            val isSyncAccount = userProfileData?.isSyncAccount() ?: false
            val filterDevice = (isGroupMember || isSyncAccount)

            // Visible for group/sync accounts, or when every line is a tracker, car tracker or home internet line
            Resource.Success<Boolean>(
                when (response) {
                    is Resource.Success<*> -> filterDevice ||
                            ((response.data as SelfCareAccountDetailApiResponse?)
                                ?.subscribers
                                ?.all {
                                    // Example: classification "CONNECT" with device type
                                    // "SYNCUP_DRIVE" gives CAR_TRACKER and passes. "CONNECT" with
                                    // "HOTSPOT" gives HOTSPOT and fails, which hides the card
                                    // unless a profile flag is set.
                                    it.deviceClassification?.toLineType(it.deviceDetails?.deviceType) in setOf(
                                        SelfCareUILineType.CAR_TRACKER,
                                        SelfCareUILineType.TRACKER,
                                        SelfCareUILineType.HSI
                                    )
                                } ?: false)

                    else -> filterDevice
                }
            )
        }

    /**
     * The receiver is the classification, and type is read only for "CONNECT". A null or unmatched
     * value on either side maps to OTHER.
     */
    private fun String?.toLineType(type: String?): SelfCareUILineType {
        return when (this) {
            "PHONE" -> SelfCareUILineType.PHONE
            "TABLET" -> SelfCareUILineType.TABLET
            "DIGITS" -> SelfCareUILineType.DIGITS
            "HINT" -> SelfCareUILineType.HSI
            "CONNECT" -> when (type) {
                "SYNCUP_DRIVE" -> SelfCareUILineType.CAR_TRACKER
                "SYNCUP_KIDSWATCH" -> SelfCareUILineType.KIDS_WATCH
                "SYNCUP_TRACKER" -> SelfCareUILineType.TRACKER
                "HOTSPOT" -> SelfCareUILineType.HOTSPOT
                else -> SelfCareUILineType.OTHER
            }

            else -> SelfCareUILineType.OTHER
        }
    }
}
