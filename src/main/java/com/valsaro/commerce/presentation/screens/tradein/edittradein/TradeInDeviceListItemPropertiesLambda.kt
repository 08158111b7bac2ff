/*
 * Gives a trade-in list item the radio button role, so accessibility services announce it as a
 * radio button. It holds no state and is one shared object.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal object TradeInDeviceListItemPropertiesLambda : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    public override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.RadioButton
    }
}
