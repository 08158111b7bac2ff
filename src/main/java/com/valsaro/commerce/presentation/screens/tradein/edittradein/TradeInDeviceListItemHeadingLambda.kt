/*
 * Applies SemanticsPropertiesKt.h to a list item's semantics receiver. It keeps no state, so a
 * single object is shared by all callers.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal object TradeInDeviceListItemHeadingLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.h(semantics)
    }
}
