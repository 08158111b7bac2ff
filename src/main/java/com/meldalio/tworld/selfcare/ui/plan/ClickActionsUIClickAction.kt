/*
 * Wraps a callback as a Function0; each invoke runs it once.
 */
package com.meldalio.tworld.selfcare.ui.plan

internal class ClickActionsUIClickAction(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
