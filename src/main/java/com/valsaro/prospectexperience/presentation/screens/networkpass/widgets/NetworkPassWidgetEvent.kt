/*
 * Models the network pass widget events as subclasses of one abstract base. Most cases carry no
 * data and are data objects. Two carry data: new bottom sheet content with optional layout ids,
 * and an Android Context. Because the base is abstract rather than sealed, a when expression over
 * these events needs an else branch.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import android.content.Context
import androidx.compose.runtime.Composable

abstract class NetworkPassWidgetEvent {
    /**
     * Both layout ids fall back to fixed default strings when omitted, and either may also be
     * passed as null explicitly.
     */
    data class UpdateBottomSheetContent(
            val title: kotlin.String,
            val sheetContent: @Composable () -> kotlin.Unit,
            val titleLayoutId: kotlin.String? = "network_pass_home_stats_widget_bottom_sheet_title",
            val closeIconLayoutId: kotlin.String? = "network_pass_home_stats_widget_bottom_sheet_close_icon"
    ) : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()

    data object OpenInfoBottomSheetClosed : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()

    /**
     * Data class equality compares the held Context, so two instances are equal only when their
     * Contexts are equal.
     */
    data class OnCallUsClicked(
            val context: Context
    ) : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()

    data object OnTryClicked : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()

    data object OnContinueClicked : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()

    data object NavigateToScoreBoard : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()

    data object OnDataLoad : com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetEvent()
}
