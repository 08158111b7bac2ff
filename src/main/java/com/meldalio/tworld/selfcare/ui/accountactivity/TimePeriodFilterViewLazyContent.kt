/*
 * Fills a lazy list with one radio button per time period in filtersState, labelled with the
 * localized period text and, when present, the year. The class is itself a LazyListScope function,
 * so it can be passed straight as lazy list content. Each button's click goes to a
 * TimePeriodSelectAction.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TimePeriodFilterViewLazyContent(
    val filtersState: AccountActivityFiltersBSState,
    val languageService: LanguageService?,
    val values: TWValues,
    val viewModel: AccountActivityFiltersBSViewModel,
    val selectedFilters: AccountActivityFilters
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // A row shows as selected when its timePeriodRange equals the one in
        // filtersState.selectedFilters, not the one in the selectedFilters field.
        listScope.itemsIndexed(
            items = filtersState.timePeriods
        ) { i, timePeriod ->
            TWRadioButton(
                label = languageService.getFormattedString(timePeriod.timePeriodText),
                body = timePeriod.timePeriodYear?.toString(),
                onClick = TimePeriodSelectAction(viewModel, filtersState, timePeriod, selectedFilters),
                selected = filtersState.selectedFilters.timePeriod.timePeriodRange == timePeriod.timePeriodRange,
                isEnabled = true
            )
            // Dividers go only between rows. With three periods, indices 0 and 1 get one and index
            // 2 gets none.
            if (i < filtersState.timePeriods.size - 1) {
                TWDivider(modifier = Modifier.padding(vertical = values.paddings.dividerPadding))
            }
        }
    }
}
