/*
 * An action with no arguments that does nothing. It holds no state, so one shared object serves
 * every use.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import kotlin.jvm.internal.Lambda

internal object RemoveTradeInDialogEmptyLambda : Lambda<Unit>(0), Function0<Unit> {
    public override fun invoke() {
    }
}
