/*
 * Keeps the four arguments of a BottomSheetContent call together with that call's flags, so each
 * invoke can rerun the content with the same dismiss, product, link and analytics input.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.valsaro.commerce.domain.model.ProductFamily

// Restart block: runs BottomSheetContent again with its original flags plus the force bit
internal class BottomSheetContentRecompose(
    private val onDismissRequest: () -> Unit,
    private val productInfo: ProductFamily,
    private val onSpecificationLinkClick: (String) -> Unit,
    private val onAnalytics: (eventAction: String, label: String) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, i: Int) {
        // The captured callback instances are passed back, not new ones, and changed = 0 is sent
        // on as 0 or 1 = 1.
        BottomSheetContent(
            onDismissRequest = onDismissRequest,
            productInfo = productInfo,
            onSpecificationLinkClick = onSpecificationLinkClick,
            onAnalytics = onAnalytics,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
