/*
 * Turns the cancel button's no-argument click into a ScamShieldDeleteCallLogCancelButtonClick
 * event passed to the given handler.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import kotlin.Unit

internal class ScamShieldDeleteCallLogCancelClick(
       private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit) : Function0<Unit> {
       override fun invoke() {
           handleAction(ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogCancelButtonClick)
       }
}
