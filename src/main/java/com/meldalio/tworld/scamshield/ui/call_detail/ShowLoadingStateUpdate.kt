package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * An utility class which sets the loading flag to isLoading.
 *
 * @param isLoading If false then no loading and the loading is not visible
 * to the user, if true then its loading.
 *
 **/
internal class ShowLoadingStateUpdate(private val isLoading: Boolean) :
    (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    /**
     * Only isLoading changes, so showing or hiding the loader never resets any other state.
     */
    override fun invoke(scamShieldState: ScamShieldCallDetailState): ScamShieldCallDetailState {
        return scamShieldState.copy(isLoading = isLoading)

    }

}
