/*
 * Turns a call with no arguments into a NavigateBack event, sent through the handleAction callback
 * supplied at construction.
 */
package com.meldalio.tworld.scamshield.my_account.basic

internal class NavigateBackLambda(
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) {
    operator fun invoke() {
        handleAction(ScamShieldMyAccountBasicEvent.NavigateBack)
    }
}
