/*
 * Click handler that always reports true to the turn-on callback.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal class TurnOnButtonLambda (private val onTurnOnButtonClicked: Function1<Boolean, Unit>) : Function0<Unit> {
    override fun invoke() {
        onTurnOnButtonClicked(true)
    }
}
