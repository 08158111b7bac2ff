package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.plp.MinMaxErrorTypes
import com.valsaro.commerce.domain.model.plp.SortOption
import com.valsaro.commerce.presentation.R.string
import com.valsaro.commerce.presentation.components.CommerceCenteredTitleTopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implemented as a ColumnScope composable function value. State is read through
 * productListState.value on each invoke, so changes to it recompose this content.
 */
class SortAndFilterBottomSheetContent(
    private val onDismissRequest: () -> Unit,
    private val viewModel: ProductListViewModel,
    private val productListState: State<ProductListState>,
    private val languageService: LanguageService
): @Composable (ColumnScope.() -> Unit) {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            // Close and back do the same thing: both only dismiss the sheet.
            CommerceCenteredTitleTopBar(
                title = productListState.value.sortAndFilterTitle,
                onClose = onDismissRequest,
                onBack = onDismissRequest
            )

            sortAndFilterView(
                state = productListState.value,
                applySortAndFilter = viewModel::doSortAndFilter,
                seeResult = {
                    onDismissRequest()
                    viewModel.viewModelScope.launch(context = Dispatchers.IO){
                        // The logging runs on IO concurrently with the state updates below, which
                        // do not wait for it. Nothing is logged when references is null.
                        val refEvent = viewModel.globalAnalytics.references
                        refEvent?.clear()
                        refEvent?.let {
                            viewModel.logInteractionEvent(
                                event = viewModel.analyticsEventFactory.logSortAndFilterSeeResultInteractionEvent(
                                    interactionElementText = "See Result",
                                    eventReferences = it
                                )
                            )
                        }
                    }
                    viewModel.state.value.subProductList.clear()
                    viewModel.updateState(SeeResultSortAndFilter)
                    viewModel.loadMoreProducts()
                },
                clearAll = {
                    viewModel.viewModelScope.launch(context = Dispatchers.IO){
                        val refEvent = viewModel.globalAnalytics.references
                        refEvent?.clear()
                        refEvent?.let {
                            viewModel.logInteractionEvent(
                                event = viewModel.analyticsEventFactory.logClearAllInteractionEvent(
                                    interactionElementText = "Clear All",
                                    eventReferences = it
                                )
                            )
                        }
                    }
                    viewModel.filteredProducts = viewModel.state.value.initialProductList
                    viewModel.updateSelectionForSortBy(
                        viewModel.languageService.getFormattedString(
                            key = string.sort_by_original
                        )
                    )
                    viewModel.updateSelectionForSortByPrice(
                        viewModel.languageService.getFormattedString(
                            key = string.sort_ascending_price
                        ), "", ""
                    )
                    viewModel.updateState(UpdateClearAllData)

                    // Options are deselected in place and passed on as the same instances
                    viewModel.updateState(ClearSelectionForBrand(
                        viewModel.state.value.brands?.options?.map {
                            // A null group or null options list gives null, which the nullable
                            // cast accepts and passes on.
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?))
                    viewModel.updateState(ClearSelectionForNetwork(
                        viewModel.state.value.network?.options?.map {
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?))
                    viewModel.updateState(ClearSelectionForSimType(
                        viewModel.state.value.simTypes?.options?.map {
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?))
                    viewModel.updateState(ClearSelectionForOS(
                        viewModel.state.value.operatingSystem?.options?.map {
                            it.isSelected = false
                            it
                        } as ArrayList<SortOption>?))
                },
                seeOnTmobile = { onDismissRequest() },
                onSortCustomPrice = { value, min, max ->
                    val minRegex = min.replace("$", "")
                    val maxRegex = max.replace("$", "")

                    var errorType: MinMaxErrorTypes

                    if (minRegex.isEmpty() && maxRegex.isEmpty()) {
                        errorType = MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY
                    } else if (minRegex.isEmpty() && maxRegex.isNotEmpty()) {
                        // Only one bound being filled in is not treated as an error here.
                        errorType = MinMaxErrorTypes.DEFAULT
                    } else if (minRegex.isNotEmpty() && maxRegex.isEmpty()) {
                        errorType = MinMaxErrorTypes.DEFAULT
                    } else if (minRegex.isNotEmpty() && maxRegex.isNotEmpty()) {
                        if(minRegex.toDouble() > maxRegex.toDouble()) {
                            errorType = MinMaxErrorTypes.MIN_HIGHER
                        } else {
                            errorType = MinMaxErrorTypes.DEFAULT
                        }
                    } else {
                        errorType = MinMaxErrorTypes.DEFAULT
                    }

                    when (errorType) {
                        MinMaxErrorTypes.MIN_HIGHER ->
                            viewModel.updateState(state = ValidateMaxMinPrice1(errorType = errorType))

                        // With both bounds empty, the reported state depends on whether the chosen
                        // option is the localized full_price label.
                        MinMaxErrorTypes.MIN_EMPTY_MAX_EMPTY ->
                            if (value == viewModel.languageService.getFormattedString(key = string.full_price)) {
                                viewModel.updateState(state = ValidateMaxMinPrice3(errorType = errorType))
                            } else {
                                viewModel.updateState(state = ValidateMaxMinPrice2(errorType = errorType))
                            }

                        else -> Unit
                    }

                    if (viewModel.state.value.isCustomPriceRangeShowError) {
                        // This reads the state after the validation updates above, so it decides
                        // whether the filter below runs.
                        viewModel.updateState(state = ValidateMaxMinPrice4 )
                    } else {
                        // Resetting to DEFAULT here lets the filter run even after MIN_HIGHER or
                        // MIN_EMPTY_MAX_EMPTY, as long as no error flag is set.
                        errorType = MinMaxErrorTypes.DEFAULT
                        viewModel.updateState(state = ValidateMaxMinPrice5(
                            minRegex = minRegex,
                            maxRegex = maxRegex
                        ))
                    }

                    if (errorType == MinMaxErrorTypes.DEFAULT) {
                        // The original min and max are passed, still containing "$". The title is
                        // always the full_price label.
                        viewModel.doSortAndFilter(
                            option = SortAndFilterUIState.SortByPrice (
                                title = languageService.getFormattedString(key = string.full_price),
                                min = min,
                                max = max
                            )
                        )
                    }
                },
                onClickSortByPrice = { value ->

                    if (value != languageService.getFormattedString(key = string.full_price)) {
                        // Matching compares against localized strings, so it depends on the
                        // current language. A label that matches none of them gives an empty min
                        // and max.
                        val (minimum, maximum) = when (value) {
                            viewModel.languageService.getFormattedString(key = string.up_to_500) -> "500" to ""
                            viewModel.languageService.getFormattedString(key = string.nd_500_to_1000) -> "500" to "1000"
                            viewModel.languageService.getFormattedString(key = string.above_1000) -> "" to "1000"
                            else -> "" to ""
                        }
                        viewModel.doSortAndFilter(
                            option = SortAndFilterUIState.SortByPrice(
                                title = value,
                                min = minimum,
                                max = maximum
                            )
                        )
                    } else {
                        // Choosing the full_price option only updates the selection. No sort or
                        // filter is run.
                        viewModel.updateSelectionForSortByPrice(value, "", "")
                    }
                },
                onCustomPriceRangeChange = {
                    viewModel.updateState(state = OnResetClearAllValue)
                }
            )
        }
    }
}
