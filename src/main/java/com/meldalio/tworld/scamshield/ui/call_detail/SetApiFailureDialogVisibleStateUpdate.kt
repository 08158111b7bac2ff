package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * An utility class which sets the api failure dialog visibility flag.
 *
 * @param isFailure If true then an api error state occurred and the error dialog will be visible
 * to the user, if false then no api error state happened.
 *
 **/
internal class SetApiFailureDialogVisibleStateUpdate(private val isFailure: Boolean) :
    (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    /**
     * Passing false hides the dialog again; every other state field is kept as it was.
     */
    override fun invoke(scamShieldState: ScamShieldCallDetailState): ScamShieldCallDetailState {
        return scamShieldState.copy(isApiFailureDialogVisible = isFailure)

    }
}
