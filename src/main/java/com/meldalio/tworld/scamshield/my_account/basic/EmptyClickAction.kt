/*
 * A shared do-nothing click handler for any () -> Unit slot.
 */
package com.meldalio.tworld.scamshield.my_account.basic

object EmptyClickAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
