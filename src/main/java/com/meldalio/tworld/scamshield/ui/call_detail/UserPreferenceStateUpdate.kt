package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * Clears the caller id flag and shows the update loader while a user preference is stored.
 **/
internal object UserPreferenceStateUpdate : (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    /**
     * Every other field of the state is carried over unchanged by copy.
     */
    override fun invoke(scamShieldState: ScamShieldCallDetailState): ScamShieldCallDetailState {
        return scamShieldState.copy(isHideCallWithCallerId = false, isTwlUpdateLoader = true)

    }

}
