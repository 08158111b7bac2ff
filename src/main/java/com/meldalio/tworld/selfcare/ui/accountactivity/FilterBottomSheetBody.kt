/*
 * Renders the body of the account activity filter sheet: a view area that swaps between the filter
 * list and the category, time period and devices views according to the current view type in the
 * shared filter state, with a divider and an update and a reset button below it. Every view and
 * both buttons send their actions to the same view model, and they read the view type, the update
 * button's enabled flag and the current selections from that same state. The update button sends
 * its events to the view model first, then hands the state's selections to the parent callback and
 * closes the sheet by setting the shared visibility flag to false.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.FilterTimePeriodType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Composable function that renders the main content area of the filter bottom sheet.
 *
 * It includes:
 * - The body with interchangeable views for all filters, category, time period, or devices.
 * - A bottom section with "Update filters" and "Reset filters" buttons.
 *
 * @param colours Theme-aware color palette.
 * @param values Theme-aware spacing and layout dimensions.
 * @param viewModel ViewModel for managing UI state and handling user events.
 * @param selectedFilters Current filter selection passed to each view.
 * @param filtersState Observable state holding current view and button enable status.
 * @param languageService Service for localizing strings.
 * @param onFiltersUpdate Callback to update parent with final selected filters.
 * @param showAccountActivityFilters Controls sheet visibility from parent component.
 */
internal class FilterBottomSheetBody(
    private val colours: TWColours,
    private val values: TWValues,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters,
    private val filtersState: State<AccountActivityFiltersBSState>,
    private val languageService: LanguageService?,
    private val onFiltersUpdate: (filters: AccountActivityFilters) -> Unit,
    private val showAccountActivityFilters: MutableState<Boolean>,
) {
    /**
     * Reads filtersState.value during composition, so any change to the view type, selections or
     * update flag recomposes this body.
     */
    @Composable
    operator fun invoke() {
        // The navigation bar padding comes before the background, so the background fills only the
        // area inside that inset.
        val bodyModifier = Modifier
            .navigationBarsPadding()
            .background(colours.screenBackground.base)

        Column(modifier = bodyModifier) {
            // The weight lets this box take the height left after the divider and button column
            // are measured, which keeps the buttons pinned to the bottom of the sheet.
            Box(modifier = Modifier.weight(1f)) {
                // Any view type without a branch here leaves the box empty, while the divider and
                // buttons still show.
                when (filtersState.value.currentViewType) {
                    ShowingViewType.ALL -> {
                        // Unlike the three nested views, the list view gets only the state and the
                        // view model, not the selectedFilters passed to this class.
                        AllFiltersListView(
                            state = filtersState.value,
                            model = viewModel
                        )
                    }

                    ShowingViewType.CATEGORY -> {
                        // The nested views also get the selectedFilters given to this class, which
                        // can differ from the state's working selections.
                        CategoryFilterView(
                            state = filtersState.value,
                            model = viewModel,
                            selectedFilters = selectedFilters
                        )
                    }

                    ShowingViewType.TIME_PERIOD -> {
                        TimePeriodFilterView(
                            state = filtersState.value,
                            model = viewModel,
                            selectedFilters = selectedFilters
                        )
                    }

                    ShowingViewType.DEVICES -> {
                        DevicesFilterView(
                            state = filtersState.value,
                            model = viewModel,
                            selectedFilters = selectedFilters
                        )
                    }

                    else -> {}
                }
            }

            TWDivider()

            // The two buttons share the full width and are spaced by itemSpacing, with the group
            // centred vertically.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(values.paddings.sheetPadding),
                verticalArrangement = Arrangement.spacedBy(values.paddings.itemSpacing, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Update filters button
                TWPrimaryButton(
                    text = languageService.getFormattedString(
                        R.string.tw_self_care_account_activity_update_filter_btn
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(resId = "account_activity_filter_update_filters_btn"),
                    enabled = filtersState.value.isUpdateButtonEnabled,
                    onClick = {
                        viewModel.onEvent(AccountActivityFiltersBSEvents.OnUpdateButtonClicked)
                        viewModel.onEvent(AccountActivityFiltersBSEvents.OnBottomSheetDismissed)
                        onFiltersUpdate(filtersState.value.selectedFilters)
                        showAccountActivityFilters.value = false
                    }
                )
                // Reset filters button, enabled once any filter differs from its default
                val currentFilters = filtersState.value.selectedFilters
                // Reset is enabled when any of the state's selections is off its default: a device
                // is set, the category is not ALL, or the time period is not LAST_90_DAYS. For
                // example, device null, category ALL and LAST_90_DAYS disable it, and picking any
                // device enables it. On click it sends the reset event and replaces the selection
                // with a default AccountActivityFilters(). The update button's flag comes from
                // isFilterDifferent, which compares the class's selectedFilters, not the state's,
                // against the same three defaults.
                TWOutlinedButton(
                    text = languageService.getFormattedString(
                        R.string.tw_self_care_account_activity_reset_filter_btn
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(resId = "account_activity_filter_reset_filters_btn"),
                    enabled = currentFilters.device != null ||
                        currentFilters.category.categoryType != AccountEventCategory.ALL ||
                        currentFilters.timePeriod.timePeriodRange != FilterTimePeriodType.LAST_90_DAYS,
                    onClick = {
                        viewModel.onEvent(AccountActivityFiltersBSEvents.OnResetButtonClicked)
                        viewModel.onEvent(AccountActivityFiltersBSEvents.OnUpdateSelectedFilter(selectedFilter = AccountActivityFilters()))
                        viewModel.onEvent(
                            AccountActivityFiltersBSEvents.OnUpdateButtonEnable(
                                isFilterDifferent(
                                    filters = selectedFilters,
                                    category = AccountEventCategory.ALL,
                                    filterTimePeriodType = FilterTimePeriodType.LAST_90_DAYS,
                                    msisdn = null
                                )
                            )
                        )
                    }
                )
            }
        }
    }
}
