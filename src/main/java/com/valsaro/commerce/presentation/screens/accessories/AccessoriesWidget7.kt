/*
 * Builds the accessory details screen for the selected SKU. Product info, SKU and flags come from
 * the state delegate, while the shipping range and availability label are derived from the view
 * model's state. All of these go to AccessoriesDetailsScreen with the price lambdas and the view
 * model's event handler. Everything is recomputed on each recomposition.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.utils.DateUtils
import com.valsaro.commerce.presentation.extensions.formatPrice

class AccessoriesWidget7(
    private val accessoriesViewModel: AccessoriesViewModel,
    private val stateDelegate: State<AccessoriesState>
) {

    @Composable
    operator fun ColumnScope.invoke() {
        val productFamilyInfo = stateDelegate.value.productFamilyInfo
        val sku = stateDelegate.value.selectedSku
        // This is null when the SKU, its availability or its start date is absent; otherwise the
        // date is reformatted using the patterns MM/dd/yyyy and MMMM dd.
        val estimatedShippingFormattedDate = accessoriesViewModel.state.value.let {
            it.selectedSku?.availability?.estimatedShippingFromDateTime?.let { date ->
                DateUtils.reformatDate(date, "MM/dd/yyyy", "MMMM dd")
            }
        }
        val estimatedShippingToFormattedDate = accessoriesViewModel.state.value.let {
            it.selectedSku?.availability?.estimatedShippingToDateTime?.let { date ->
                DateUtils.reformatDate(date, "MM/dd/yyyy", "MMMM dd")
            }
        }
        // The two ends are joined with a spaced dash, and the result is passed to the screen as
        // bannerType.
        val estimatedDate = estimatedShippingFormattedDate + " - " + estimatedShippingToFormattedDate
        // AVAILABLE and NOT_AVAILABLE map to localized strings from the language service; any
        // other status is shown as its raw text followed by a comma and a space.
        val availabilityStatus =
            when (accessoriesViewModel.state.value.let { it.selectedSku?.availability?.availabilityStatus == "AVAILABLE" }) {
                true -> accessoriesViewModel.languageService.getFormattedString(2132018540)
                false -> {
                    when (accessoriesViewModel.state.value.let { it.selectedSku?.availability?.availabilityStatus == "NOT_AVAILABLE" }) {
                        true -> accessoriesViewModel.languageService.getFormattedString(2132018541)
                        else ->
                            accessoriesViewModel.state.value.selectedSku?.availability?.availabilityStatus + ", "
                    }
                }
            }
        // Only the first contract price feeds the monthly payment and the term; this is null when
        // the list is empty or absent.
        val crpPrice = sku?.crpPrices?.firstOrNull()
        // The price, payment, term and down-payment values are passed as lambdas, so they are
        // computed only when the screen calls them.
        AccessoriesDetailsScreen(
            productFamilyInfo = productFamilyInfo,
            sku = sku,
            showProgressBar = stateDelegate.value.isLoading,
            finalPrice = { sku?.frpPrice?.salePrice?.let { formatPrice(it) } },
            monthlyPayment = { crpPrice?.monthlyPayment?.displaySalePrice },
            months = { crpPrice?.contractTerm?.toString() },
            downPayment = { accessoriesViewModel.getDownPaymentText(sku, R.string.commerce_accessories_screen_down_payment_text) },
            bannerType = estimatedDate,
            availabilityStatus = availabilityStatus,
            onEvent = accessoriesViewModel::onEvent,
            isPromotionAvailable = stateDelegate.value.showPromotionDetailsBottomSheet,
            state = stateDelegate.value
        )
    }
}
