/*
 * Builds one row of the filters list. It looks up the filter at the given index and works out its
 * title and the text of the current selection. It then hands these to FilterItem with a divider
 * flag, a tag built from the filter type, and a click handler that opens that filter's view.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.Filter
import com.meldalio.tworld.selfcareinterface.model.local.FilterType
import com.meldalio.tworld.twcore.extensions.formatUsPhone
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.util.Locale

class AllFiltersListViewItemContent(
    private val items: List<Filter>,
    private val languageService: LanguageService?,
    private val filtersState: AccountActivityFiltersBSState,
    private val viewModel: AccountActivityFiltersBSViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items; the lazy list only asks for indexes below the count it
        // was given.
        val filter = items[index]
        // The title uses the captured languageService, which may be null. The selection text below
        // uses the one provided by LocalLanguageService.
        val title = languageService.getFormattedString(filter.filterTitle)

        val localLanguageService = LocalLanguageService.current
        val selectedFilters = filtersState.selectedFilters
        val current = when (filter.filterType) {
            FilterType.CATEGORY -> localLanguageService.getFormattedString(selectedFilters.category.categoryText)
            FilterType.TIME_PERIOD -> localLanguageService.getFormattedString(selectedFilters.timePeriod.timePeriodText)
            // With no device selected, the text falls back to the all-devices string. Otherwise it
            // is the device name, a space, then the msisdn run through formatUsPhone.
            FilterType.DEVICES -> {
                val device = selectedFilters.device
                val text = device?.let {
                    "${device.name} ${device.msisdn.formatUsPhone()}"
                }
                text
                    ?: localLanguageService.getFormattedString(
                        R.string.account_activity_bottom_sheet_all_devices_label,
                    )
            }
        }

        // Every row but the last gets a divider; with three filters, indexes 0 and 1 show it and
        // index 2 does not.
        val showDivider = index < filtersState.filters.size - 1
        // Lowercased with Locale.ROOT so the tag does not change with the device's default locale.
        val filterType = filter.filterType.toString().lowercase(Locale.ROOT)

        FilterItem(
            title,
            current,
            showDivider,
            "account_activity_filter_type_view_${filterType}",
            AllFiltersListViewOnClick(viewModel, filter),
        )
    }
}
