package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel

/**
 * Data-class equality includes sheetContent, and lambdas compare by reference. Two states with
 * equal fields but different lambda instances are therefore unequal.
 */
data class NetworkPassStatsState(
    val loading: Boolean,
    val speedTestLoading: Boolean,
    val speedTestError: Boolean,
    val isUserAuthenticated: Boolean,
    val bottomItems: List<AdditionalMenuResponseItem>,
    val statsModel: NetworkPassStatsModel?,
    val wrongZipCode: Boolean,
    val bottomSheetTitle: String,
    val sheetContent: @Composable (() -> Unit)?,
    val bottomSheetDescription: String,
    val speedTestUrl: String?,
    val isTMobilePerformanceWidgetVisible: Boolean,
    val isTMobilePerformanceNetworkVisible: Boolean,
    val isTMobilePerformanceTimeConnectedVisible: Boolean,
    val isSpeedTestWidgetVisible: Boolean,
    val isOpenFullBottomSheet: Boolean,
    val isCompareMyLocalVisible: Boolean,
    val isCompareMyLocalPerformanceVisible: Boolean,
    val isCompareMyLocalAvailabilityVisible: Boolean,
    val isCompareMyLocalSpeedVisible: Boolean,
    val openInfoBottomSheet: Boolean,
    val carriers: List<String>,
    val isInfoWidgetVisible: Boolean,
    val isSwitchToTMobileWidgetVisible: Boolean,
    val isShareWidgetVisible: Boolean,
    val errorCode: Int?
) {
    // True when the scorecard has neither a performance nor an availability value for T-Mobile
    fun hasNoTmoData(): Boolean = statsModel?.networkScorecard?.actual?.performance?.tmo == null
            && statsModel?.networkScorecard?.actual?.availability?.tmo == null
    /**
     * A null or blank name counts as no provider. The first null check also smart-casts statsModel, so
     * the second access needs no safe call.
     */
    fun hasServiceProvider(): Boolean = statsModel?.serviceProviderName != null && statsModel.serviceProviderName?.isNotBlank() == true
}
