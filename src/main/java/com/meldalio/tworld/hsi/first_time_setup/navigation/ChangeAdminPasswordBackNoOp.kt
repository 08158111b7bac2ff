package com.meldalio.tworld.hsi.first_time_setup.navigation

// Consumes system back presses without navigating.
internal object ChangeAdminPasswordBackNoOp : () -> Unit {
    /**
     * An empty body still marks the press as handled, so back is swallowed.
     */
    override fun invoke() = Unit
}
