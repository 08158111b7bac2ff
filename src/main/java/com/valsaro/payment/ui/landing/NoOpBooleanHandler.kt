/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.valsaro.payment.ui.landing

internal object NoOpBooleanHandler : Function1<Boolean, Unit> {
    override fun invoke(isUpdate: Boolean) {}
}
