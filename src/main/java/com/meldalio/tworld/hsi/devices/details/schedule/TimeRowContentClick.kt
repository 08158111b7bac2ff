/*
 * Wraps a click callback in a function-type class whose invoke simply calls it.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

class TimeRowContentClick(private val contentClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        contentClick.invoke()
    }
}
