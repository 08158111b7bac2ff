/*
 * Forwards each invocation straight to onDismissRequest, adding no event or state of its own.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class DurationPickerDismissRequestAction(
    private val onDismissRequest: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onDismissRequest()
    }
}
