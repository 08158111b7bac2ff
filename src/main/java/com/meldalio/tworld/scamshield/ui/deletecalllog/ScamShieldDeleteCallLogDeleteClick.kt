/*
 * Turns the delete button's no-argument click into a ScamShieldDeleteCallLogDeleteButtonClick
 * event passed to the given handler.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import kotlin.Unit

internal class ScamShieldDeleteCallLogDeleteClick(
       private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit) : Function0<Unit> {
       override fun invoke() {
           handleAction(ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogDeleteButtonClick)
       }
}
