/*
 * Invoking this sends OnDismissSchoolModeDialog to onEvent and does nothing else.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal class DismissSchoolModeDialogAction(
    private val onEvent: (SchoolModeEvent) -> Unit,
) {
    operator fun invoke() {
        onEvent(SchoolModeEvent.OnDismissSchoolModeDialog)
    }
}
