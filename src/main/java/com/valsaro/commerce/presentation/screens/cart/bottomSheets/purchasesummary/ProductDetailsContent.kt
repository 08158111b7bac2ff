/*
 * Shows the product card with image, passing the purchase summary state's fields straight through
 * and adding a localized device-details label description.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CommerceProductDetailsWithImage

internal class ProductDetailsContent(
    private val state: PurchaseSummaryState,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke() {
        // Nothing is drawn while deviceFamily is null; a non-null family becomes the card's label,
        // so a later null removes the card on recomposition.
        state.deviceFamily?.let { deviceFamily ->
            CommerceProductDetailsWithImage(
                label = deviceFamily,
                productName = state.productName,
                productColorCode = state.productColorCode,
                monthlyPrice = state.monthlyPrice,
                devicePrice = state.devicePrice,
                subTitleText = state.subTitleText,
                contentDescription = state.productContentDescription,
                from = state.fromPrice,
                labelDescriptionText = languageService.getFormattedString(TMobileResources.string.accessibility_label_device_details)
            )
        }
    }
}
