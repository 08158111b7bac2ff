/*
 * Shared Boolean callback that ignores its argument and does nothing.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
