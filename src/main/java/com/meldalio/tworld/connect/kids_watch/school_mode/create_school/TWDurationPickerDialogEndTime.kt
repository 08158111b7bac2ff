package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import java.time.LocalTime

// End of the picked duration, counted from the current time.
internal fun durationPickerDialogEndTime(currentTime: LocalTime, state: DurationPickerState) =
    currentTime.plusHours(state.getHours().toLong()).plusMinutes(state.getMinutes().toLong())
