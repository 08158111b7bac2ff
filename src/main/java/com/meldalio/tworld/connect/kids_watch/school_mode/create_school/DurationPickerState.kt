/*
 * Holds a picked duration's hours and minutes as Compose snapshot state, which
 * durationPickerDialogEndTime reads through the getters.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class DurationPickerState(
    initialHours: Int,
    initialMinutes: Int,
    isEnabled: Boolean,
) {
    private val hours: MutableIntState = mutableIntStateOf(initialHours)
    private val minutes: MutableIntState = mutableIntStateOf(initialMinutes)
    private val enabled: MutableState<Boolean> = mutableStateOf(isEnabled)

    /**
     * Reads intValue, so a composable that calls this recomposes when the value changes; the
     * initial values are stored without any range check.
     */
    fun getHours(): Int = hours.intValue
    fun getMinutes(): Int = minutes.intValue
}
