/*
 * Reducer that derives authentication flags for the settings state from an authorization level
 * code and copies three flags supplied by the caller unchanged. It also reads account access from
 * the stored user profile at the moment it runs.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.hasAccountAccess

internal class CheckForAuthenticationStatusUpdate(
    private val viewModel: MeTabSettingViewModel,
    private val authLevel: String,
    private val isUserAuthenticated: Boolean,
    private val isBelowLOA2: Boolean,
    private val isBelowLOA1: Boolean
) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        // This is null when no stored profile exists, so state.hasAccountAccess can be null rather
        // than false.
        val hasAccountAccess = viewModel.authServiceProvider.getStoredUserProfile()?.hasAccountAccess()
        // For example, an authLevel equal to the LOA1 code gives isAuthenticated true but
        // isAboveLoa1 false, and a string matching none of the three codes gives both false.
        // isBelowLOA2 and isBelowLOA1 are not derived from authLevel.
        val isAboveLoa1 = authLevel == AuthorizationLevels.LOA2.code ||
            authLevel == AuthorizationLevels.LOA3.code
        val isAuthenticated = authLevel == AuthorizationLevels.LOA1.code ||
            authLevel == AuthorizationLevels.LOA2.code ||
            authLevel == AuthorizationLevels.LOA3.code
        return state.copy(
            isAuthenticated = isAuthenticated,
            isUserAuthenticated = isUserAuthenticated,
            isBelowLOA2 = isBelowLOA2,
            isBelowLOA1 = isBelowLOA1,
            isAboveLoa1 = isAboveLoa1,
            hasAccountAccess = hasAccountAccess
        )
    }
}
