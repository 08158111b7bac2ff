/*
 * Holds a composable lambda that shows the promotion details bottom sheet with fixed positional
 * arguments: a false flag, an image URL, two text labels, placeholder HTML content and a true
 * flag.
 */
package com.valsaro.commerce.presentation.components.promotions

import androidx.compose.runtime.Composable

/**
 * Both no-op callbacks are empty lambdas. The last callback takes four arguments and ignores all
 * of them.
 */
object ComposableSingletonsPromotionDetailsBottomSheetKt {
    // Sample content for the promotion details bottom sheet
    @JvmField
    val promotionDetailsBottomSheetPreview: @Composable () -> Unit = {
        PromotionDetailsBottomSheet(
            false,
            "https://cdn.shop.example/content/images/phone-thumbnail.png",
            "ON US with trade on Go5G Next",
            "HTML Content",
            "Apple Trade ID240077",
            true,
            {},
            {},
            { eventAction, label, isModelName, _ -> }
        )
    }
}
