/*
 * Draws one weekday as a rounded chip, coloured by its selection state and tagged per weekday for
 * UI tests. A tap sends OnDayOfWeekSelected with the chip's index through onEvent. A spacer
 * follows each chip except the last.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chips.TWRoundedChip
import com.meldalio.tworld.reusables.utils.semanticModifier
import java.time.DayOfWeek

// Item content
internal class DayItemContent(
    private val items: List<WeekDayData>,
    private val onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    private val bsState: HSIDeviceScheduleBSState
) {
    @Composable
    fun Item(itemsScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Selected days invert the scheme: the primary text colour fills the chip and the inverse
        // text colour sits on it. Unselected days use the secondary background with primary text.
        val containerColor = if (item.isSelected) LocalTWTheme.current.currentColours.text.primary else LocalTWTheme.current.currentColours.background.secondary
        val contentColor = if (item.isSelected) LocalTWTheme.current.currentColours.text.inverse else LocalTWTheme.current.currentColours.text.primary

        // The click lambda is remembered with onEvent and index as keys, so the same instance is
        // kept across recompositions until either changes.
        TWRoundedChip(
            chipText = item.title,
            modifier = Modifier.semanticModifier(
                testTag = when (item.dayOfWeek) {
                    // The when covers all seven DayOfWeek values, so it needs no else branch.
                    DayOfWeek.MONDAY -> "hsi_device_details_configure_schedule_label_monday"
                    DayOfWeek.TUESDAY -> "hsi_device_details_configure_schedule_label_tuesday"
                    DayOfWeek.WEDNESDAY -> "hsi_device_details_configure_schedule_label_wednesday"
                    DayOfWeek.THURSDAY -> "hsi_device_details_configure_schedule_label_thursday"
                    DayOfWeek.FRIDAY -> "hsi_device_details_configure_schedule_label_friday"
                    DayOfWeek.SATURDAY -> "hsi_device_details_configure_schedule_label_saturday"
                    DayOfWeek.SUNDAY -> "hsi_device_details_configure_schedule_label_sunday"
                }
            ),
            backgroundColor = containerColor,
            optionalChipTextColor = contentColor,
            optionalOnClickAction = remember(onEvent, index) { DayOfWeekSelectedLambda(onEvent, index) }
        )

        // With seven timeLines, indices 0 to 5 get a spacer and index 6 does not, so no gap trails
        // the last chip.
        if (index < bsState.timeLines.size - 1) {
            Spacer(modifier = Modifier.size(LocalTWValues.current.literals.itemSpacing))
        }
    }
}
