/*
 * Defines the closed set of events the network pass stats screen can emit: user clicks, widget
 * loads, speed test results, bottom sheet changes and an information update. Because the class is
 * sealed, a `when` over it can be exhaustive, so adding a subtype makes such a `when` fail to
 * compile until the new case is handled.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel

/**
 * Subtypes without data are data objects, so each is a single shared instance. Subtypes with data
 * are data classes, compared by their property values.
 */
sealed class NetworkPassStatsEvent {

    data object OnCoverageAvailabilityWidgetLoadEvent : NetworkPassStatsEvent()
    /**
     * The handler receives the Android Context with the event rather than holding one of its own.
     */
    data class OnCustomerCallClicked(val context: Context) : NetworkPassStatsEvent()
    data class OnDeeplinkClicked(val link: String) : NetworkPassStatsEvent()
    data object OnHelpButtonClicked : NetworkPassStatsEvent()
    data object OnLinkClickAction : NetworkPassStatsEvent()
    /**
     * A null errorCode means the load event carries no code.
     */
    data class OnNetworkPassErrorWidgetLoad(val errorCode: Int?) : NetworkPassStatsEvent()
    data object OnNetworkPassUsageWidget : NetworkPassStatsEvent()
    data class OnShareClicked(val context: Context) : NetworkPassStatsEvent()
    data object OnSwitchTMobileGetStartedClicked : NetworkPassStatsEvent()
    data object OnSwitchNetworkPassUILoadEvent : NetworkPassStatsEvent()
    data object OnSpeedTestButtonClick : NetworkPassStatsEvent()
    data object OnSpeedTestAgainClick : NetworkPassStatsEvent()
    data object OnSpeedTestError : NetworkPassStatsEvent()
    data object OnBackClicked : NetworkPassStatsEvent()
    data object OnSpeedTestLoadEvent : NetworkPassStatsEvent()
    data object OnSpeedTestLoadingLoadEvent : NetworkPassStatsEvent()
    data object OnSpeedTestErrorLoadEvent : NetworkPassStatsEvent()
    data object OnNoSpeedTestLoadEvent : NetworkPassStatsEvent()
    data object OnNetworkExperienceLoadEvent : NetworkPassStatsEvent()
    data object OnTimeConnectedLoadEvent : NetworkPassStatsEvent()
    data object OnNetworkPassDashboardLoadEvent : NetworkPassStatsEvent()
    data class OnSpeedTestSuccess(val speedTestData: NetworkPassStatsModel.SpeedTest) : NetworkPassStatsEvent()
    /**
     * Data class equality compares the lambda by reference, so two events with the same title but
     * different lambda instances are not equal.
     */
    data class UpdateBottomSheetContent(val title: String, val sheetContent: @Composable () -> Unit) : NetworkPassStatsEvent()
    data object OpenInfoBottomSheetClosed : NetworkPassStatsEvent()
    data object OnSpeedTestResultWidgetLoadEvent  : NetworkPassStatsEvent()
    data object OnCorePerformanceWidgetLoadEvent  : NetworkPassStatsEvent()
    data object OnTryAgainSpeedTestClick  : NetworkPassStatsEvent()
    data object OnCancelSpeedTestClick  : NetworkPassStatsEvent()
    data object OnInfoFAQClick  : NetworkPassStatsEvent()
    data object OnInfoInstructionClick  : NetworkPassStatsEvent()
    data object OnPerformanceWidgetErrorLoad  : NetworkPassStatsEvent()
    /**
     * One event both opens and closes the sheet; isOpen picks which.
     */
    data class ShowUpdateInformationFullBottomSheet(val isOpen: Boolean) : NetworkPassStatsEvent()
    /**
     * Carrier and zip code are passed as plain strings, and this type does not check their format.
     */
    data class OnUpdateInformationSave(val carrier: String, val zipCode : String) : NetworkPassStatsEvent()
    data object OnTermsClicked : NetworkPassStatsEvent()
}
