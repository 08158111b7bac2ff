/*
 * Builds column content that skips when its flags allow. Otherwise it remembers link and analytics
 * wrappers keyed on the incoming callbacks and passes them, with the dismiss callback and product,
 * to BottomSheetContent. SpecificationBottomSheetLambda holds four values and passes them to
 * SpecificationBottomSheet.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.valsaro.commerce.domain.model.ProductFamily
import androidx.compose.runtime.Composable

internal class SpecificationBottomSheetContent(
    private val onDismissRequest: () -> Unit,
    private val productInfo: ProductFamily,
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (String, String) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // For i = 16, 16 and 0x51 gives 16, so a skipping composer skips the body; for i = 17, the
        // result is 17 and the body runs.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The callback wrappers are remembered and only rebuilt when the wrapped callback changes
            composer.C(14021125)
            // changed() runs on every pass, before the lookup and outside the short-circuit, so
            // the slot order stays the same each time.
            val linkClickChanged = composer.changed(onSpecificationLinkClick)
            var linkClick = composer.rememberedValue()
            // On first composition rememberedValue returns Composer.Empty, so a wrapper is always
            // built then.
            if (linkClickChanged || linkClick == Composer.Empty) {
                linkClick = SpecificationBottomSheetLinkClick(onSpecificationLinkClick)
                composer.updateRememberedValue(linkClick)
            }
            composer.L()
            composer.C(14021221)
            val analyticsChanged = composer.changed(onAnalytics)
            var analytics = composer.rememberedValue()
            if (analyticsChanged || analytics == Composer.Empty) {
                analytics = SpecificationBottomSheetAnalytics(onAnalytics)
                composer.updateRememberedValue(analytics)
            }
            composer.L()
            // The remembered Any? values are cast back to function types here. Dismiss and product
            // are passed straight through and are not remembered.
            BottomSheetContent(
                onDismissRequest = onDismissRequest,
                productInfo = productInfo,
                onSpecificationLinkClick = linkClick as (String) -> Unit,
                onAnalytics = analytics as (String, String) -> Unit,
                composer,
                64
            )
        }
    }

}

/**
 * Its values are fixed at construction, so a new callback or product needs a new instance.
 */
class SpecificationBottomSheetLambda(
    private val onDismissRequest: () -> Unit,
    private val productInfo: ProductFamily,
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (String, String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpecificationBottomSheet(
            onDismissRequest = onDismissRequest,
            productInfo = productInfo,
            onSpecificationLinkClick = onSpecificationLinkClick,
            onAnalytics = onAnalytics
        )
    }
}
