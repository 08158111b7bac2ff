/*
 * Builds a state transformer that sets the account-access eligibility flag from the stored user
 * profile.
 */
package com.meldalio.tworld.metab.root

import com.pelvimex.userprofileinterface.utils.hasAccountAccess

internal class AccountAccessStateUpdate(
        val model: MeTabRootViewModel
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        val data = model.authServiceProvider.getStoredUserProfile()
        // With no stored profile, the safe call leaves the flag null rather than false.
        return state.copy(
            isEligibleUserForAccountAccess = data?.hasAccountAccess()
        )
    }
}
