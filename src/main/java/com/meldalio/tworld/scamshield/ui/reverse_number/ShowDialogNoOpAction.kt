/*
 * Stateless singleton callback whose invoke has no effect, for places that need a () -> Unit to do
 * nothing.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

object ShowDialogNoOpAction : () -> Unit {
    override fun invoke() {
        //Do Nothing
    }
}
