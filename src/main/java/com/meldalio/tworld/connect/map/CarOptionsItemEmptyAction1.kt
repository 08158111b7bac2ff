/*
 * Module-visible no-op singleton used as the first car option row's onClick.
 */
package com.meldalio.tworld.connect.map

internal object CarOptionsItemEmptyAction1 : () -> Unit {
    override fun invoke() {}
}
