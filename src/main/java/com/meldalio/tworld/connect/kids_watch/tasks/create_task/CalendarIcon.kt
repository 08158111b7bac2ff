/*
 * Wraps the calendar drawable as a composable lambda object, so it can fill any @Composable () ->
 * Unit slot.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

private class CalendarIcon(private val colours: TWColours) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null contentDescription marks the icon as decorative. The secondary text colour keeps
        // it visually subordinate to the label beside it.
        Icon(
            painter = painterResource(R.drawable.ic_calendar_20x20),
            contentDescription = null,
            tint = colours.text.secondary
        )
    }
}
