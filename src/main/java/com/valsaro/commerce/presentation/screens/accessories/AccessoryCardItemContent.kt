/*
 * Captures the accessory card's seven inputs and, when invoke runs inside a composition, passes
 * them unchanged to AccessoryCardItem so the card can be handed around as one object.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

import com.valsaro.commerce.domain.model.ProductFamilyInfo

/**
 * adapter for [AccessoryCardItem] function call.
 */
class AccessoryCardItemContent(
    private val isAccessoriesDeleted: Boolean,
    private val product: ProductFamilyInfo,
    private val accessoriesViewModel: AccessoriesViewModel,
    private val isAccessorySelectionDone: (Boolean) -> Unit,
    private val state: AccessoriesState,
    private val screenName: String,
    private val manufactureName: String,
) {
    /**
     * Invokes the accessory card
     */
    @Composable
    fun invoke() {
        // Arguments are named, so each property maps to the parameter of the same name regardless
        // of order.
        AccessoryCardItem(
            isAccessoriesDeleted = isAccessoriesDeleted,
            product = product,
            accessoriesViewModel = accessoriesViewModel,
            isAccessorySelectionDone = isAccessorySelectionDone,
            state = state,
            screenName = screenName,
            manufactureName = manufactureName,
        )
    }
}
