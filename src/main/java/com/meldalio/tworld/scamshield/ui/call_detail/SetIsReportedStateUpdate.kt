package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * An utility class which sets the reported flag of the caller.
 *
 * @param isReported If true then the caller has been reported.
 *
 **/
internal class SetIsReportedStateUpdate(private val isReported: Boolean) :
    (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    /**
     * Only the reported flag changes, so passing false clears an earlier report mark.
     */
    override fun invoke(scamShieldState: ScamShieldCallDetailState): ScamShieldCallDetailState {
        return scamShieldState.copy(isReported = isReported)

    }
}
