package com.meldalio.tworld.connect.map

/**
 * A single shared instance, used where a store action needs a callable with no effect.
 */
private object StoreNoOpAction : () -> Unit {
    // This is a no-op action
    override fun invoke() {}
}
