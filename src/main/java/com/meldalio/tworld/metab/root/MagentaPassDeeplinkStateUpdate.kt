/*
 * Derives the Magenta Pass deeplink and two eligibility flags from the feature switch and the
 * Tuesday and kids-line flags already in model.state.value.
 */
package com.meldalio.tworld.metab.root

import com.pelvimex.authenticator.model.AuthorizationLevels

internal class MagentaPassDeeplinkStateUpdate(
    val deeplink: String?,
    val magentaPassDeeplink: String?,
    val isMagentaPassEnabled: Boolean,
    val model: MeTabRootViewModel
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        val userAuthLevel = model.state.value.userAuthLevel
        // A non-null deeplink wins, so "a" with "b" gives "a", and null with "b" gives "b". The
        // MSISDN-only flag adds an auth-level check and can be true only when the Tuesday flag is.
        return state.copy(
            magentaPassDeeplink = (deeplink ?: magentaPassDeeplink),
            isMagentaPassEnabledForMsisdnOnly = isMagentaPassEnabled && (userAuthLevel == AuthorizationLevels.MSISDN_ONLY.code) && model.state.value.isUserTuesdayEligible && !model.state.value.isUserKidsLineEnabled,
            isMagentaPassEnabledForTuesday = isMagentaPassEnabled && model.state.value.isUserTuesdayEligible && !model.state.value.isUserKidsLineEnabled
        )
    }
}
