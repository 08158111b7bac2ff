/*
 * Marks the node it is applied to as a heading for accessibility. It holds no state, so one shared
 * object serves every use.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal object EditTradeInDeviceScreenContentSemanticsLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
