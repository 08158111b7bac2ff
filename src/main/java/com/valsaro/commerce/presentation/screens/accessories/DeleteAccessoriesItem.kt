/*
 * Finds a device SKU that is no longer among the selected accessories, removes it through the
 * update use case, and switches the state to the deleted-card view on success.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.Sku
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.deleteAccessoriesItem(viewModel: AccessoriesViewModel,deviceSku: List<Sku>) {
    // Comparing sets isolates the dropped item, e.g. codes {A, B} minus selected {A} leaves B.
    val skuCodes = deviceSku.map { it.skuCode }.toSet()
    val accessoriesSelectedList =
        viewModel.state.value.accessoriesSelectedList?.map { it.deviceSku }?.toSet()
    // With no selected list at all, nothing is removed.
    if (accessoriesSelectedList != null) {
       // Only the first leftover code is removed per call, and if every code is still selected,
       // skuToDelete is null and nothing happens.
       val skuToDelete= skuCodes.minus(accessoriesSelectedList).firstOrNull()
        skuToDelete?.let {
                viewModel.updateAccessoriesUseCase.updateSelectedAccessories(
                    "",
                    it,
                    isAddToCartCall = false,
                    viewModel.state.value.productFamilyInfo,
                    viewModel.state.value.selectedSku
                ).collectLatest { result ->
                    result.onSuccess {
                        // Success drops the data cost and shows the deleted-card view rather than
                        // the empty summary view.
                        viewModel.updateState {
                            it.copy(
                                dataCost = null,
                                isCardDeletedView = true,
                                isAccessoriesCardSummaryEmptyView = false
                            )
                        }
                    }
                    result.onError {
                        // Errors are ignored here
                    }
                }
            }
    }


}
