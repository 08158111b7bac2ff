/*
 * Renders one row of the manage-list screen for a given index. The object holds the filtered list
 * and styling values, and each invocation forwards them together with the index to
 * listComposableFromFilteredList.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldManageListItemsContent(
    val values: TWValues,
    val colours: TWColours,
    val filteredList: List<ManageListsModel>,
    val ssValues: ScamShieldValues,
    val languageService: LanguageService,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // filteredList is passed as both the third and the fifth argument. index is passed through
        // unchanged from the caller.
        listComposableFromFilteredList(
            values,
            colours,
            filteredList,
            ssValues,
            filteredList,
            languageService,
            index
        )
    }
}
