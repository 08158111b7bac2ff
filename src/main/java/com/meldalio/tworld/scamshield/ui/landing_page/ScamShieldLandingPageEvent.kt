/*
 * Defines the closed set of user and system actions that the landing screen can emit, so a single
 * handler can match them exhaustively with when. Actions without data are singletons compared by
 * identity, payload actions are data classes compared by value, and a few are plain classes whose
 * every instance is distinct. Each type is marked stable, so Compose can skip recomposition when
 * an event value it receives is unchanged.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.Stable
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic

/**
 * Sealed, so every subtype is declared here and a when over an event needs no else branch. Adding
 * a subtype forces every exhaustive when to handle it.
 */
sealed class ScamShieldLandingPageEvent {

    @Stable
    object DismissDialog : ScamShieldLandingPageEvent()

    @Stable
    object ConfirmDialog : ScamShieldLandingPageEvent()

    /**
     * A plain class rather than an object, so each instance is a new value that is unequal to any
     * other. Handlers must test it with is, and it is a separate type from ManageSettingsClick
     * below.
     */
    @Stable
    class ManageSettingClick : ScamShieldLandingPageEvent()

    @Stable
    object ManageSettingsClick : ScamShieldLandingPageEvent()

    @Stable
    data class ScamBlockToggleChanged(val isBlockOn: Boolean) : ScamShieldLandingPageEvent()

    @Stable
    object ScamAllowedNumberClick : ScamShieldLandingPageEvent()

    @Stable
    object ScamBlockedNumberClick : ScamShieldLandingPageEvent()

    @Stable
    object ScamCategoryManagerClick : ScamShieldLandingPageEvent()

    @Stable
    object ScamAllowedUsersClick : ScamShieldLandingPageEvent()

    @Stable
    object ScamVoiceMailClick : ScamShieldLandingPageEvent()

    @Stable
    object ScamBlockListClick : ScamShieldLandingPageEvent()

    @Stable
    class ScamBlockDeleteButtonClick : ScamShieldLandingPageEvent()

    @Stable
    object ScamRNLClick : ScamShieldLandingPageEvent()

    @Stable
    class ScamBlockTickerOnButtonClick : ScamShieldLandingPageEvent()

    @Stable
    class ScamBlockTickerOffButtonClick : ScamShieldLandingPageEvent()

    @Stable
    object UpgradeClick : ScamShieldLandingPageEvent()

    @Stable
    object NavigateBack : ScamShieldLandingPageEvent()

    @Stable
    object OnClickTryAgain : ScamShieldLandingPageEvent()

    @Stable
    object DismissLoginDialog : ScamShieldLandingPageEvent()

    @Stable
    object ShowLoginPrompt : ScamShieldLandingPageEvent()

    @Stable
    object InitiateAuthentication : ScamShieldLandingPageEvent()

    @Stable
    object HideProgressBar : ScamShieldLandingPageEvent()

    /**
     * Both flags default to false, so ApiResponseDialogClick() equals
     * ApiResponseDialogClick(isFailure = false, isApiSuccess = false).
     */
    @Stable
    data class ApiResponseDialogClick(
        val isFailure : Boolean = false,
        val isApiSuccess: Boolean = false
    ): ScamShieldLandingPageEvent()

    @Stable
    class ScamShieldGlobalSearchPage(): ScamShieldLandingPageEvent()

    @Stable
    data class ScamShieldCallDetailPage(val recentActivity: CallLogModelWithProfilePic): ScamShieldLandingPageEvent()

    @Stable
    object SeeAllActivityClick : ScamShieldLandingPageEvent()

    /**
     * A data object compares like a plain object, but its toString prints just the name.
     */
    @Stable
    data object DismissTFBDialog : ScamShieldLandingPageEvent()

    @Stable
    object IsContactPermissionGranted: ScamShieldLandingPageEvent()

    @Stable
    object ContactPermissionDenied: ScamShieldLandingPageEvent()

    @Stable
    object CallerIdClick: ScamShieldLandingPageEvent()

    @Stable
    data class ReportCallerBottomSheetVisible(val isReportCallerBottomSheetVisible: Boolean): ScamShieldLandingPageEvent()

    /**
     * The index is passed through here with no range check.
     */
    @Stable
    data class ReportCallerBottomSheetSwipeIndex(val reportCallerBottomSheetSwipeIndex: Int): ScamShieldLandingPageEvent()

    @Stable
    data class BottomSheetReportButtonClick(val callerToBeReported: String, val selectedRadioOptions: String) : ScamShieldLandingPageEvent() {
        // Declared in the body, so the generated data-class equality would ignore it. It is true
        // for every instance, so in comparisons only the two strings can differ.
        val isBottomSheetReportCallClicked = true

        // The flag is part of equality, hash and text form alongside the constructor values
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BottomSheetReportButtonClick) return false
            if (isBottomSheetReportCallClicked != other.isBottomSheetReportCallClicked) return false
            if (callerToBeReported != other.callerToBeReported) return false
            if (selectedRadioOptions != other.selectedRadioOptions) return false
            return true
        }

        override fun hashCode(): Int {
            // Starts from the flag's hash, which is 1231 for true, then folds in each string after
            // multiplying by 31. Swapping the two string values therefore usually yields a
            // different hash.
            var result = isBottomSheetReportCallClicked.hashCode()
            result = result * 31 + callerToBeReported.hashCode()
            result = result * 31 + selectedRadioOptions.hashCode()
            return result
        }

        override fun toString(): String =
            "BottomSheetReportButtonClick(isBottomSheetReportCallClicked=$isBottomSheetReportCallClicked, callerToBeReported=$callerToBeReported, selectedRadioOptions=$selectedRadioOptions)"
    }

    @Stable
    data object ReportBottomSheetCloseClick : ScamShieldLandingPageEvent()

    @Stable
    data object ContactPermissionDialogShown : ScamShieldLandingPageEvent()
}
