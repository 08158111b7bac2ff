/*
 * Sets isPahUser on the card state when the profile's userType is one of three listed codes, and
 * leaves every other field as it was.
 */
package com.valsaro.billing.ui.bilingcard

import com.pelvimex.userprofileinterface.model.UserProfileData

internal class AuthStatusStateUpdate(
    private val model: BillingCardViewModel,
    private val userData: UserProfileData?
) : (BillingCardState) -> BillingCardState {
    override fun invoke(state: BillingCardState): BillingCardState {
        val userProfile = userData?.profile?.userProfile
        val userType = userProfile?.userType
        val pahUsers = listOf("PAH", "NPAH_P", "SL")
        // A null userData, profile, inner profile or type gives false rather than failing.
        val isPahUser = userType != null && userType in pahUsers

        return state.copy(
            isPahUser = isPahUser
        )
    }

}
