package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import com.valsaro.prospectexperience.domain.usecase.networkpass.NPHomeCardState

/**
 * equals and hashCode compare sheetContent by lambda reference, so two states built with separate
 * but identical lambdas are unequal. Layout ids default to null.
 */
data class NetworkPassWidgetState(
    val state: NPHomeCardState?,
    val data: TrialStatusModel? = null,
    val summaryLoading: Boolean = false,
    val loading: Boolean = false,
    val summaryData: NetworkPassStatsModel? = null,
    val networkComparisonAtHomeVisible: Boolean = false,
    val isInfoWidgetVisible: Boolean = false,
    val isSwitchToTMobileWidgetVisible: Boolean = false,
    val isShareWidgetVisible: Boolean = false,
    val bottomSheetTitle: String = "",
    val bottomSheetTitleLayoutId: String? = null,
    val bottomSheetCloseIconLayoutId: String? = null,
    val openInfoBottomSheet: Boolean = false,
    val sheetContent: (@Composable () -> Unit)? = null,
    val bottomSheetDescription: String = "",
)
