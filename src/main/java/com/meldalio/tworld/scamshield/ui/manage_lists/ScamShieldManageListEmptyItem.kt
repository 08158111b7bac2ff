/*
 * Renders the empty state of the manage-list screen as a lazy list item: invoking the object
 * forwards its stored values, language service and state to renderEmptyListUi.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldManageListEmptyItem(
    val values: TWValues,
    val languageService: LanguageService,
    val uiState: ScamShieldManageListState,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        renderEmptyListUi(
            values = values,
            languageService = languageService,
            uiState = uiState
        )
    }
}
