package com.meldalio.tworld.connect.map

/**
 * A single shared instance, used where a member action needs a callable with no effect.
 */
private object MemberNoOpAction : () -> Unit {
    // This is a no-op action
    override fun invoke() {}
}
