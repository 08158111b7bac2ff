/*
 * Stateless do-nothing Function0; one shared instance serves every caller.
 */
package com.meldalio.tworld.selfcare.ui.plan

internal object DataUsageSectionContentNoOp : Function0<Unit> {
    override fun invoke() {}
}
