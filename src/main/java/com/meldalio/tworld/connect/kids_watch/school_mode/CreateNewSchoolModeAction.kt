/*
 * Turns a no-argument call into a CreateNewSchoolMode event sent to onEvent.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

internal class CreateNewSchoolModeAction(private val onEvent: (SchoolModeEvent) -> Unit) {
    operator fun invoke() {
        onEvent(SchoolModeEvent.CreateNewSchoolMode)
    }
}
