/*
 * A shared callback that does nothing, for places that need an action but should ignore it.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

private data object ShowDialogEmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
