/*
 * A function object that calls the given dismiss callback each time it is invoked.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

class HandleOverlappingScheduleRestrictionDismissLambda(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
