/*
 * Shared do-nothing Function0 for places that require a callback.
 */
package com.meldalio.tworld.selfcare.ui.plan

internal object DataUsageErrorTextNoOp : Function0<Unit> {
    override fun invoke() {}
}
