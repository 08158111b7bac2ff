/*
 * No-op zero-argument callback for places that need an action.
 */
package com.meldalio.tworld.scamshield.manage_settings

class EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
