/*
 * Shows a full-height modal sheet for picking a pickup store, driven by the view model's state
 * flow. When the sheet content first composes, it sends the view model an update event and then
 * the caller's store list. While the state is loading it shows a shimmer, otherwise the store
 * content, all wrapped in an error handler that clears errors through the view model. Content
 * events go back to the view model, while selection, analytics and dismissal go to the caller's
 * callbacks.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StorePickUpBottomSheet(
    viewModel: StorePickUpViewModel = hiltViewModel(),
    onAnalyticStorePick: (String, String, String) -> Unit,
    onStoreSelected: ((StoreData, List<ShippingOption>) -> Unit)?,
    storeList: List<StoreData> = arrayListOf(),
    selectedStore: StoreData?,

    onDismissRequest: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet has no half-height stop and opens fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = TWValues.literals.topPadding),
        sheetState = sheetState
    ) {
        val state by viewModel.state.collectAsState()
        // The key is a constant, so this runs once each time the sheet content enters composition,
        // sending the update event before the store list.
        LaunchedEffect(true) {
            viewModel.handleEvent(StorePickUpEvent.OnUpdateClick)
            viewModel.handleEvent(StorePickUpEvent.UpdateStoreList(storeList))
        }

        ErrorHandler(
            error = state.error,
            onResetErrorAction = viewModel::resetErrorState
        ) {
            if (state.isLoading) {
                CommerceDefaultShimmer()
            } else {
                // Sent when the loaded content enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    onAnalyticStorePick("Select A Store For Pickup", "Select A Store For Pickup", "Select A Store For Pickup")
                }
                StorePickUpBottomSheetContent(
                    onAnalyticStorePick = onAnalyticStorePick,
                    onStoreSelected = onStoreSelected!!,
                    origStoreList = storeList,
                    selectedStore = selectedStore,
                    onDismissRequest = { onDismissRequest() },
                    searchState = remember { SearchState(TextFieldValue(""), false, false) },
                    storePickUpState = state,
                    onGetStoreList = { text, onHideLoader ->
                        viewModel.getStoreList(text) { onHideLoader() }
                    },
                    optionalErrorBanner = { it?.invoke() }
                ) {
                    // Every event the content emits is forwarded to the view model.
                    viewModel.handleEvent(it)
                }
            }
        }
    }
}
