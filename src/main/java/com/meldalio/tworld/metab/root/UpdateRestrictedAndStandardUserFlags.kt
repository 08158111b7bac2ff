/*
 * Reads the cached user profile and records whether its account holder type marks a restricted or
 * a standard user.
 */
package com.meldalio.tworld.metab.root

import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType

internal suspend fun MeTabRootViewModel.updateRestrictedAndStandardUserFlags() {
    val data = authServiceProvider.getCachedUserProfile()
    // With no cached profile the type is null and both flags become false; because one type can
    // match only one constant, at most one flag is set.
    val accountHolderType = data?.getAccountHolderType()

    val isRestrictedUser =
        accountHolderType == UserProfileAccountHolderType.NON_PAH_WITH_RES_PER
    val isStandardUser =
        accountHolderType == UserProfileAccountHolderType.NON_PAH_WITH_NO_PER

    updateState {
        copy(
            isRestrictedUser = isRestrictedUser,
            isStandardUser = isStandardUser
        )
    }
}
