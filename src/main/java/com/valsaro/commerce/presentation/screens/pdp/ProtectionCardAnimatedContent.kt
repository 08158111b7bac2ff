/*
 * Content lambda for an animated-visibility block: each run draws a TWDivider and then the device
 * protection list group built from the captured state and callbacks. The visibility scope and the
 * incoming Int are not used. The Composer is forwarded to both calls.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.commerce.presentation.screens.p360.ui.deviceProtectionListItemGroup

internal class ProtectionCardAnimatedContent(
    private val state: ProductDetailState,
    private val onPlanSelected: (String, Boolean, Int?, String?, Double?) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit,
    private val onCartConflict: ((String?) -> Unit?)?,
    private val selectedStorage: String,
    private val onRefreshDone: (refreshDone: Boolean?) -> Unit,
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer?, p3: Int) {
        TWDivider(
            Modifier.g(
                1.0f
            ), null, null, p2, 6, 6
        )
        // Read when the content runs rather than at construction, so the value reflects the state
        // at that moment.
        val refreshProtectionUI = state.refreshProtectionUI
        deviceProtectionListItemGroup(
            null,
            state,
            onPlanSelected,
            onDeclineSelected,
            onCartConflict,
            selectedStorage,
            refreshProtectionUI,
            onRefreshDone,
            p2,
            64,
            1
        )
    }
}
