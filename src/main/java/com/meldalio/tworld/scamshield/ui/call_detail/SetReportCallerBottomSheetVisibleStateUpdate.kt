package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * An utility class which sets the report caller bottom sheet dialog's visibility flag.
 *
 * @param isReportCallerBottomSheetVisible If false then the report caller bottom sheet dialog
 * is not visible to the user and if true then its visible.
 *
 **/
internal class SetReportCallerBottomSheetVisibleStateUpdate(private val isReportCallerBottomSheetVisible: Boolean) :
    (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    /**
     * Passing false closes the bottom sheet; the other flags stay as they are, so visibility is
     * controlled by this update alone.
     */
    override fun invoke(scamShieldState: ScamShieldCallDetailState): ScamShieldCallDetailState {
        return scamShieldState.copy(isReportCallerBottomSheetVisible = isReportCallerBottomSheetVisible)

    }
}
