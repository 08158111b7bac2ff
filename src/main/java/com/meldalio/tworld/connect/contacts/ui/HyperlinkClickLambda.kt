/*
 * Wraps a no-argument action as an (Int) -> Unit callback that ignores the offset.
 */
package com.meldalio.tworld.connect.contacts.ui

internal class HyperlinkClickLambda(
    private val handleAction: Function0<Unit>,
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        this.handleAction()
    }
}
