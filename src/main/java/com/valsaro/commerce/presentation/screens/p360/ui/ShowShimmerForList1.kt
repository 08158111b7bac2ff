/*
 * Callable object that adds a single insurance shimmer placeholder item to a lazy list scope.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListScope

internal object ShowShimmerForList1 : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ProtectionPlanShimmerPlaceholderForInsurance()
        }
    }
}
