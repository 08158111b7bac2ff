package com.meldalio.tworld.scamshield.ui.category_manager

/**
 * Stateless toggle callback that discards every value, so one shared instance is enough.
 */
internal object TestToggleNoOp : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // Toggle changes are ignored.
    }

}
