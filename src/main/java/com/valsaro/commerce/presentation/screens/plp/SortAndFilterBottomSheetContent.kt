/*
 * Fills the sort and filter sheet with a top bar titled from the current state, then
 * SortAndFilterView with each of its callbacks wired to ProductListViewModel. The callbacks change
 * state only through updateState, applySortAndFilter and the selection updaters. Button presses
 * are logged on Dispatchers.IO without waiting for the logging to finish. Clear All sets the
 * clearAll flag, which stays true until the view calls onResetClearAllValue. The custom price path
 * checks both bounds against MinMaxErrorTypes, writes the error into state, and then reads that
 * state back to decide whether to filter. The preset price options map to fixed bounds instead.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.plp.MinMaxErrorTypes
import com.valsaro.commerce.domain.model.plp.SortOption
import com.valsaro.commerce.presentation.components.CommerceCenteredTitleTopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sheet's content, invoked in the sheet's ColumnScope. State is read through
 * productListState.value on each invoke, so changes to it recompose this content.
 */
class SortAndFilterBottomSheetContent(
    private val onDismissRequest: () -> Unit,
    private val viewModel: ProductListViewModel,
    private val productListState: State<ProductListState>,
    private val languageService: LanguageService
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Runs the children as members of the sheet's ColumnScope.
        with(columnScope) {
            // Close and back both just dismiss the sheet, and neither resets any state.
            CommerceCenteredTitleTopBar(
                title = productListState.value.sortAndFilterTitle,
                onCloseButtonClick = onDismissRequest,
                onBackButtonClick = onDismissRequest
            )

            // The view gets the state value read during this composition, and sort changes go
            // straight to applySortAndFilter.
            SortAndFilterView(
                productListState = productListState.value,
                onSortAndFilter = viewModel::applySortAndFilter,
                onSeeResult = {
                    onDismissRequest()
                    viewModel.viewModelScope.launch(context = Dispatchers.IO){
                        // The logging runs on IO concurrently with the state updates below, which
                        // do not wait for it.
                        viewModel.logSortAndFilterInteraction("See Result")
                    }
                    // The shown page starts again from the first product of the filtered list.
                    viewModel.updateState { copy(subProductList = emptyList(), currentIndex = 0) }
                    viewModel.loadMoreProducts()
                },
                onClearAll = {
                    viewModel.viewModelScope.launch(context = Dispatchers.IO){
                        // As with See Result, the resets below do not wait for this logging.
                        viewModel.logSortAndFilterInteraction("Clear All")
                    }
                    viewModel.filteredProducts = viewModel.state.value.initialProductList
                    viewModel.updateSelectionForSortBy(
                        languageService.getFormattedString(
                            key = R.string.sort_by_recommended
                        )
                    )
                    viewModel.updateSelectionForSortByPrice("", "", "")
                    // clearAll empties the custom price fields; they hand it back through
                    // onResetClearAllValue.
                    viewModel.updateState {
                        // Restores the unfiltered list and drops any price range error. With 40
                        // initial products, filteredCount becomes 40.
                        copy(
                            clearAll = true,
                            productList = initialProductList,
                            filteredCount = initialProductList.size,
                            minMaxError = MinMaxErrorTypes.DEFAULT,
                            isCustomPriceRangeShowError = false
                        )
                    }

                    // Options are deselected in place and passed on as the same instances
                    viewModel.updateState(updateSelectionForBrand(
                        viewModel.state.value.brands?.options?.map {
                            // A null group or option list yields null, which the nullable cast
                            // lets through to the updater.
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?, 0))
                    viewModel.updateState(updateSelectionForNetwork(
                        viewModel.state.value.network?.options?.map {
                            // Network options are deselected the same way, then SIM type and
                            // operating system options, each in its own updateState call.
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?, 0))
                    viewModel.updateState(updateSelectionForSimType(
                        viewModel.state.value.simTypes?.options?.map {
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?, 0))
                    viewModel.updateState(updateSelectionForOS(
                        viewModel.state.value.operatingSystem?.options?.map {
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?, 0))
                },
                onDismissRequest = { onDismissRequest() },
                onApply = { value, min, max ->
                    val minRegex = min.replace("$", "")
                    val maxRegex = max.replace("$", "")

                    var errorType: MinMaxErrorTypes

                    if (minRegex.isEmpty() && maxRegex.isEmpty()) {
                        // Both bounds are empty once "$" is removed. Whether this counts as an
                        // error depends on the chosen option, which is decided in the when below.
                        errorType = MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY
                    } else if (minRegex.isEmpty() && maxRegex.isNotEmpty()) {
                        // A single bound is accepted. With min "" and max "$800", maxRegex is
                        // "800" and there is no error.
                        errorType = MinMaxErrorTypes.DEFAULT
                    } else if (minRegex.isNotEmpty() && maxRegex.isEmpty()) {
                        errorType = MinMaxErrorTypes.DEFAULT
                    } else if (minRegex.isNotEmpty() && maxRegex.isNotEmpty()) {
                        if(minRegex.toDouble() > maxRegex.toDouble()) {
                            errorType = MinMaxErrorTypes.MIN_HIGHER
                        } else {
                            // Equal bounds, such as 500 and 500, are allowed.
                            errorType = MinMaxErrorTypes.DEFAULT
                        }
                    } else {
                        errorType = MinMaxErrorTypes.DEFAULT
                    }

                    when (errorType) {
                        // A reversed range always shows the error, and because errorType stays
                        // non-DEFAULT, the filter is skipped.
                        MinMaxErrorTypes.MIN_HIGHER ->
                            viewModel.updateState { copy(minMaxError = errorType, isCustomPriceRangeShowError = true) }

                        // With both bounds empty, the reported state depends on whether the chosen
                        // option is the localized custom range label.
                        MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY ->
                            if (value == languageService.getFormattedString(key = R.string.custom_price_range)) {
                                // With the custom label and no bounds, the error is cleared. The
                                // else branch further down then sets errorType to DEFAULT, and the
                                // filter runs with empty bounds.
                                viewModel.updateState {
                                    copy(minMaxError = MinMaxErrorTypes.DEFAULT, isCustomPriceRangeShowError = false)
                                }
                            } else {
                                // Any other label with no bounds shows the error, and no filter
                                // runs.
                                viewModel.updateState { copy(minMaxError = errorType, isCustomPriceRangeShowError = true) }
                            }

                        else -> Unit
                    }

                    if (viewModel.state.value.isCustomPriceRangeShowError) {
                        // This reads the state after the validation updates above, so it decides
                        // whether the filter below runs.
                        // A valid range clears the error shown for an earlier one.
                        viewModel.updateState {
                            // Trace: an earlier MIN_HIGHER left the error shown, and now "$100"
                            // and "$400" give DEFAULT. The error clears and the filter runs, but
                            // minPriceValue and maxPriceValue are not updated on this pass.
                            copy(minMaxError = errorType, isCustomPriceRangeShowError = errorType != MinMaxErrorTypes.DEFAULT)
                        }
                    } else {
                        // Reached only when no error is shown, which includes the cleared
                        // custom-label case above.
                        errorType = MinMaxErrorTypes.DEFAULT
                        viewModel.updateState {
                            // The bounds are stored without "$", so "$200" becomes "200".
                            copy(minPriceValue = minRegex, maxPriceValue = maxRegex, minMaxError = MinMaxErrorTypes.DEFAULT)
                        }
                    }

                    if (errorType == MinMaxErrorTypes.DEFAULT) {
                        // The original min and max are passed, still containing "$". The title is
                        // always the custom range label.
                        viewModel.applySortAndFilter(
                            SortAndFilterUIState.SortByPrice(
                                selectedValue = languageService.getFormattedString(key = R.string.custom_price_range),
                                minPrice = min,
                                maxPrice = max
                            )
                        )
                    }
                },
                onSortAndFilterByPrice = { value ->

                    if (value != languageService.getFormattedString(key = R.string.custom_price_range)) {
                        // Preset labels are matched against localized strings and turned into
                        // bounds, where an empty side is open. For example, under 500 gives "" to
                        // "500".
                        val (minimum, maximum) = when (value) {
                            languageService.getFormattedString(key = R.string.price_under_500) -> "" to "500"
                            languageService.getFormattedString(key = R.string.sort_by_price_between_500_and_1000) -> "500" to "1000"
                            // An unmatched label falls through to "" to "" and is still applied
                            // with its own label.
                            languageService.getFormattedString(key = R.string.price_over_1000) -> "1000" to ""
                            else -> "" to ""
                        }
                        // Unlike in onApply, these bounds never contain "$".
                        viewModel.applySortAndFilter(
                            SortAndFilterUIState.SortByPrice(
                                selectedValue = value,
                                minPrice = minimum,
                                maxPrice = maximum
                            )
                        )
                    } else {
                        // Choosing the custom range option only updates the selection. No sort or
                        // filter is run.
                        viewModel.updateSelectionForSortByPrice(value, "", "")
                    }
                },
                onResetClearAllValue = {
                    viewModel.updateState { copy(clearAll = false) }
                }
            )
        }
    }
}
