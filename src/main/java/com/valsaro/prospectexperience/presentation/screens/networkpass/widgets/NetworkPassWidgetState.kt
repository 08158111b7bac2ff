package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import com.valsaro.prospectexperience.domain.usecase.networkpass.NPHomeCardState

/**
 * equals and hashCode compare sheetContent by lambda reference, so two states built with separate
 * but identical lambdas are unequal. Title and description are always required; layout ids default
 * to null.
 */
data class NetworkPassWidgetState(
    val state: NPHomeCardState?,
    val data: TrialStatusModel?,
    val summaryLoading: Boolean,
    val loading: Boolean,
    val summaryData: NetworkPassStatsModel?,
    val isNetworkComparisonAtHomeVisible: Boolean,
    val isInfoWidgetVisible: Boolean,
    val isSwitchToTMobileWidgetVisible: Boolean,
    val isShareWidgetVisible: Boolean,
    val bottomSheetTitle: String,
    val bottomSheetTitleLayoutId: String? = null,
    val bottomSheetCloseIconLayoutId: String? = null,
    val openInfoBottomSheet: Boolean,
    val sheetContent: (@Composable () -> Unit)? = null,
    val bottomSheetDescription: String,
)
