/*
 * Fills the lazy list in a fixed order: a header first, then the recent call-log entries, then one
 * trailing item that may show a loader. Entries come from the view model's callLogs, and user
 * actions go out through handleAction.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * LazyListScope content builder for recent numbers list.
 */
internal fun LazyListScope.LazyColumnContent(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService,
    viewModel: ScamShieldAddCallerViewModel,
    ssValues: ScamShieldValues,
    context: Context,
    handleAction: (ScamShieldAddCallerEvent) -> Unit,
    uiState: ScamShieldAddCallerState
) {
    addCallerHeader(
        values,
        languageService,
        viewModel,
        colours
    )

    // Passes the view model's callLogs list directly to build the number rows.
    recentAddNumberData(
        values,
        colours,
        viewModel.callLogs,
        ssValues,
        context,
        languageService,
        handleAction
    )

    // This item is always added, but it draws a loader only while isLoadingAdd is set.
    item {
        LoadingItemContent(uiState = uiState, colours = colours)
    }
}
