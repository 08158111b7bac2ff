/*
 * Renders one accessory as a product-details row with an image. Invoking the object reads the
 * captured AccessoryState and forwards its name, image, color, size, prices, discount and
 * promotion texts, id and sku to CommerceProductDetailsWithImage. The label, the monthly-column
 * flag and the removal callback are passed through unchanged, so the row's remove action runs
 * whatever the caller supplied.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CommerceProductDetailsWithImage
import com.valsaro.commerce.presentation.screens.cart.AccessoryState

internal class PurchaseSummaryBottomSheetKtAccessoriesListItem2(
    private val accessoryState: AccessoryState,
    private val languageService: LanguageService,
    private val modifier: Modifier,
    private val label: String,
    private val showDueMonthlyColumn: Boolean,
    private val onRemoveAccessoryItem: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val state = accessoryState
        // The product type text is looked up from languageService on every invocation, with the
        // same resource id the sticky header uses for its section title.
        CommerceProductDetailsWithImage(
            modifier = modifier,
            name = state.name,
            imageUrl = state.imageUrl,
            color = state.color,
            size = state.size,
            dueTodayPrice = state.dueTodayPrice,
            dueMonthlyPrice = state.dueMonthlyPrice,
            originalPrice = state.originalPrice,
            discountText = state.discountText,
            promotionText = state.promotionText,
            id = state.id,
            sku = state.sku,
            label = label,
            productType = languageService.getFormattedString(2132025904),
            showDueMonthlyColumn = showDueMonthlyColumn,
            onRemoveItem = onRemoveAccessoryItem,
        )
    }
}
