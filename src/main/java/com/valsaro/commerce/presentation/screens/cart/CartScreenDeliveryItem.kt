/*
 * Draws the cart's delivery block: a store-pickup chooser for BOPIS carts and, unless store pickup
 * is selected, shipping method and shipping address rows. Each part is gated by its own CartState
 * fields, so both parts can appear when pickup is possible but not chosen. Taps go through
 * remembered callback objects that send CartEvents to onEvent or set the caller-owned sheet flags
 * to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.presentation.components.DeliveryOptions
import com.valsaro.commerce.presentation.utils.formatDateRange

class CartScreenDeliveryItem(
    private val state: CartState,
    private val languageService: LanguageService,
    private val onEvent: (CartEvent) -> Unit,
    private val isEditShippingMethodBottomSheetOpen: MutableState<Boolean>,
    private val isPickAStoreSheetOpen: MutableState<Boolean>
){
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope){
        // Side padding uses the current TW horizontal padding on both start and end, the same as
        // the promotions item.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.paddings.horizontal,
                    end = LocalTWValues.current.paddings.horizontal
                )
        ) {

            // The pickup chooser section is composed only for carts flagged as BOPIS.
            val isBopis = state.isBopis
            if (isBopis) {
                // define date_window
                val deviceAvailableFromDate = state.deviceAvailableFromDate
                val deviceAvailableToDate = state.deviceAvailableToDate
                // The window stays an empty string unless both availability dates are non-null;
                // one missing date is treated like none.
                val deviceAvailableDateWindow =
                    if (deviceAvailableFromDate != null && deviceAvailableToDate != null) {
                        formatDateRange(deviceAvailableFromDate, deviceAvailableToDate)
                    } else {
                        ""
                    }

                // This divider is drawn for every BOPIS cart, even when no store is selected and
                // the chooser below is skipped.
                TWDivider(
                    modifier = Modifier.padding(
                        vertical = TWValues.Default.literals.dividerPadding
                    )
                )
                val selectedStore = state.selectedStore
                // Without a selected store no DeliveryOptions is shown; its callbacks are
                // remembered, the ship-to-me toggle keyed on onEvent and the pick-a-store opener
                // keyed on the sheet flag.
                selectedStore?.let { store ->
                    DeliveryOptions(
                        deliveryOptionsLabel = languageService.getFormattedString(R.string.commerce_cart_bopis_headline),
                        shipToMeLabel = languageService.getFormattedString(R.string.commerce_cart_bopis_disclaimer_part1),
                        storePickUpLabel = languageService.getFormattedString(R.string.commerce_cart_bopis_disclaimer_part2),
                        estimatedDeliveryDateLabel = languageService.getFormattedString(R.string.commerce_cart_bopis_ship_pick_fee_part1),
                        storePickUpAvailabilityLabel = languageService.getFormattedString(R.string.commerce_cart_bopis_ship_pick_fee_part2),
                        selectedStore = store,
                        deliveryEstimatedDate = deviceAvailableDateWindow,
                        selectedContentDescription = languageService.getFormattedString(R.string.commerce_open_status),
                        unSelectedContentDescription = languageService.getFormattedString(R.string.commerce_pickup_at_store),
                        isStorePickUpSelected = state.isStorePickupSelected,
                        onShipToMeClick = remember(onEvent) { ShipToMeToggleLambda(onEvent) },
                        onPickAStoreClick = remember(isPickAStoreSheetOpen) { OpenPickAStoreSheetLambda(isPickAStoreSheetOpen) }
                    )
                }
            }

            // ---------- Shipping method and address ----------
            if (!state.isStorePickupSelected) {
                // This section depends only on isStorePickupSelected, not on isBopis, so non-BOPIS
                // carts get it whenever that flag is false.
                val fromDate = state.estimatedFromDate
                val toDate = state.estimatedToDate
                // Computing dateRange also emits a divider: when both estimated dates are
                // non-empty, the divider is drawn and the result is the two formatShortDate
                // outputs joined by " - "; otherwise there is no divider and the result is an
                // empty string.
                val dateRange =
                    if (fromDate.isNotEmpty() && toDate.isNotEmpty()) {
                        TWDivider(
                            modifier = Modifier.padding(
                                vertical = TWValues.Default.literals.dividerPadding
                            )
                        )
                        "${DateFormatter.formatShortDate(fromDate)} - ${
                            DateFormatter.formatShortDate(
                                toDate
                            )
                        }"
                    } else {
                        ""
                    }
                ShippingMethodEstimatesBladeView(
                    header = languageService.getFormattedString(R.string.commerce_shipping_method_label),
                    shippingOption = state.shippingOption,
                    estimatedShipDateLabel = languageService.getFormattedString(R.string.commerce_delivery_expected),
                    estimatedShipFromToDate = dateRange,
                    languageService = languageService,
                    modifier = Modifier,
                    enabled = state.showShippingMethodChevron,
                    onUpdateShippingMethod = remember(onEvent, isEditShippingMethodBottomSheetOpen) {
                        // Keyed on both the callback and the sheet flag, so a new
                        // EditShippingMethodLambda is built only when one of them changes.
                        EditShippingMethodLambda(onEvent, isEditShippingMethodBottomSheetOpen)
                    }
                )

                val shippingAddress = state.shippingAddress
                // A null address hides the divider, address button and trailing spacer together,
                // so the block then ends without section spacing.
                shippingAddress?.let { address ->
                    TWDivider(
                        modifier = Modifier.padding(
                            vertical = TWValues.Default.literals.dividerPadding
                        )
                    )
                    // The address button is always enabled here; its tap logs an analytics
                    // interaction and then sends OnUpdateShippingAddress.
                    ShippingAddressButton(
                        header = languageService.getFormattedString(R.string.commerce_shipping_address_label),
                        address = address,
                        languageService = languageService,
                        modifier = Modifier,
                        enabled = true,
                        shouldShowAddresComponent = true,
                        onUpdateShippingAddress = remember(onEvent) { ExploreShippingAddressLambda(onEvent) }
                    )

                    Spacer(modifier = Modifier.height(height = TWValues.Default.literals.sectionSpacing))
                }
            }
        }
    }
}
