/*
 * Forwards title edits as OnSchoolTitleNameChanged events; input that is only whitespace, such as
 * three spaces, becomes an empty title, while other text passes through untouched.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class TitleNameChangedLambda(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : Function1<String, Unit> {
    @Override
    override fun invoke(text: String) {
        handleAction(
            ScheduleSchoolEvents.OnSchoolTitleNameChanged(
                title = if (text.isBlank()) "" else text
            )
        )

    }
}
