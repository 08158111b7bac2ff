/*
 * A function object that runs the given OK callback every time it is invoked.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

class HandleOverlappingScheduleRestrictionOkLambda(
    private val onOKClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onOKClick()
    }
}
