/*
 * Module-visible no-op singleton used as the second car option row's onClick.
 */
package com.meldalio.tworld.connect.map

internal object CarOptionsItemEmptyAction2 : () -> Unit {
    override fun invoke() {}
}
