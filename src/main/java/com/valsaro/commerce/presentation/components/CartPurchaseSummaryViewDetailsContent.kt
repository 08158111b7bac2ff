/*
 * Draws the product details block for the device in the cart and wires up its remove action.
 * invoke passes the CartState prices and labels straight to CommerceProductDetailsWithImage, turns
 * the availability status into an optional pair of message text and theme colour, and on remove
 * sets isRemoveItemFromCart to true and reports an analytics event. Nothing is drawn when the
 * state has no device name.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.cart.DeviceAvailabilityStatus
import com.valsaro.commerce.presentation.screens.cart.CartEvent
import com.valsaro.commerce.presentation.screens.cart.CartState

/**
 * scope is kept so the details can take weight(descriptionColumnWeight), which exists only inside
 * a ColumnScope, so the caller must be laying out a Column.
 */
private class CartPurchaseSummaryViewDetailsContent(
    private val state: CartState,
    private val scope: ColumnScope,
    private val descriptionColumnWeight: Float,
    private val languageService: LanguageService,
    private val showDueMonthlyColumn: Boolean,
    private val isRemoveItemFromCart: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        // When deviceName is null the let body is skipped and this composable emits nothing.
        state.deviceName?.let { deviceName ->
            CommerceProductDetailsWithImage(
                modifier = with(scope) { Modifier.weight(descriptionColumnWeight) },
                deviceName = deviceName,
                memory = state.memory,
                colour = state.colour,
                priceFull = state.priceFull,
                priceListFull = state.priceListFull,
                priceFinanced = state.priceFinanced,
                priceListFinanced = state.priceListFinanced,
                monthlyFinanced = state.monthlyFinanced,
                contractTermMonths = state.contractTermMonths,
                priceTextFull = state.priceTextFull,
                priceListTextFull = state.priceListTextFull,
                modelImageUrl = state.modelImageUrl,
                removeButtonLabel = state.removeButtonLabel,
                availabilityStatus = when (state.availabilityStatus) {
                    // AVAILABLE, like the else branch, yields null to null, so neither
                    // availability text nor a colour is passed on.
                    DeviceAvailabilityStatus.AVAILABLE -> null to null
                    // BACK_ORDER pairs its string with the theme's availabilitySecondary colour,
                    // while NOT_AVAILABLE below uses availabilityPrimary; both theme reads rely on
                    // invoke being composable.
                    DeviceAvailabilityStatus.BACK_ORDER -> languageService.getFormattedString(2132025952) to LocalTWTheme.current.currentColours.darkBorderThick.availabilitySecondary
                    DeviceAvailabilityStatus.NOT_AVAILABLE -> languageService.getFormattedString(2132026005) to LocalTWTheme.current.currentColours.darkBorderThick.availabilityPrimary
                    else -> null to null
                },
                editString = languageService.getFormattedString(2132025904),
                showDueMonthlyPrice = showDueMonthlyColumn,
                removeLambda = {
                    isRemoveItemFromCart.value = true
                    onEvent(
                        CartEvent.OnAnalyticEventButtonInteraction(
                            "Remove",
                            "Remove Product From Device",
                            "Active Cart"
                        )
                    )
                }
            )
        }
    }
}
