package com.meldalio.tworld.connect.map.parentcontrol

/**
 * A shared no-op action for failure snackbars; clicking does nothing.
 */
internal object ShowFailureSnackBarAction : () -> Unit {
    override fun invoke() {
        // No action on click
    }
}
