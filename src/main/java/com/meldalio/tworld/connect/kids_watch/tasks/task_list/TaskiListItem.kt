/*
 * Renders one kids-watch task row as a full-width tonal button showing the task title, a schedule
 * line and optional reward and reminder icons. The schedule line comes from the single schedule
 * when one is set, otherwise from the recurring days, otherwise it is empty. Parse failures turn
 * into empty text rather than exceptions. Taps and switch changes are not handled here: both are
 * passed to the caller's handleAction as TaskListEvents, and the switch's checked state comes from
 * the caller through switchState.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RecurringDays
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.ScheduleSingle
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * index is used only to build test tags and to tag the pause-toggle event, so rows with identical
 * tasks still stay distinguishable.
 */
@Composable
fun TaskListItem(
    switchState: Boolean, index: Int, taskItem: SyncUpTaskDetail, handleAction: (TaskListEvents) -> Unit
) {
    val twValues = LocalTWValues.current
    val twColors = LocalTWTheme.current.currentColours()
    // A single schedule takes precedence: when scheduleSingle is non-null the recurring branch is
    // never evaluated, even if recurringDays is also set.
    val time = taskItem.scheduleSingle?.let { singleSchedule: ScheduleSingle ->
        val startDate = singleSchedule.startDate
        val startTime = singleSchedule.startTime
        val duration = singleSchedule.duration
        // Stored values use the parse patterns, and the display patterns reformat them. For
        // example, a startTime of "14:30:00" becomes "02:30" followed by the locale's PM marker.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val displayDateFormat = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val displayTimeFormat = SimpleDateFormat("hh:mm aaa", Locale.getDefault())
        // The date and time are joined with a space so that the end-time helper gets one combined
        // date-time string to add the duration to.
        val dateTime = startDate + " " + startTime
        // An unparseable startDate yields "" for the date part instead of failing the composition.
        val date = try {
            dateFormat.parse(startDate)?.let { displayDateFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
        // The same guard applies to the start time: bad input leaves the time part empty while the
        // date can still show.
        val startTimeText = try {
            timeFormat.parse(startTime)?.let { displayTimeFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
        // End time is only shown for a positive duration
        val endTime = if (duration > 0L) DateTimeUtils.addSecondsToDateTimeWithDefaults(dateTime, duration, "hh:mm aaa") else ""
        // The "- " separator is added only when an end time exists, so a zero or negative duration
        // shows the start time alone.
        val endTimeText = if (endTime.isNotBlank()) "- $endTime" else ""
        // trim removes the trailing space left when endTimeText is empty, and uppercase normalises
        // the AM/PM marker. For example, "02:30 pm" with "- 03:00 pm" becomes "02:30 PM - 03:00
        // PM".
        val timeRange = "$startTimeText $endTimeText".trim().uppercase()
        "$date $timeRange"
    } ?: taskItem.recurringDays?.let { recurringDays: RecurringDays ->
        val startTime = recurringDays.startTime
        val duration = recurringDays.duration
        val weekDays = recurringDays.weekDays
        // The language service may be null; the days text is built only when both it and weekDays
        // are present.
        val languageService = LocalLanguageService.current
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val displayTimeFormat = SimpleDateFormat("hh:mm aaa", Locale.getDefault())
        // Recurring tasks carry no start date, so today's date serves only as an anchor for adding
        // the duration; only the formatted time reaches the screen.
        val currentDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        // When days is empty, the final "$days $timeRange" starts with a space that is not
        // trimmed.
        val days = if (weekDays != null && languageService != null) DateUtils.formatDaysList(weekDays, languageService) else ""
        val startTimeText = try {
            timeFormat.parse(startTime)?.let { displayTimeFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
        // End time is only shown for a positive duration
        val endTime = if (duration > 0L) {
            DateTimeUtils.addSecondsToDateTimeWithDefaults(currentDate + " " + startTime, duration, "hh:mm aaa")
        } else {
            ""
        }
        val endTimeText = if (endTime.isNotBlank()) "- $endTime" else ""
        val timeRange = "$startTimeText $endTimeText".trim().uppercase()
        "$days $timeRange"

    } ?: ""
    // The accessibility description joins the title and the computed time, so screen readers
    // announce the schedule along with the name.
    FilledTonalButton(
        modifier = Modifier
            .semanticModifier(
                contentDescription = "${taskItem.title} $time",
                role = Role.Button,
                onClickLabel = LocalLanguageService.current.getFormattedString(R.string.action_button_tapped),
                testTag = "kids_watch_tasks_list_button_item_$index")
            .fillMaxWidth(),
        onClick = { handleAction(TaskListEvents.OnTaskSelected(taskItem)) },
        shape = RectangleShape,
        contentPadding = PaddingValues(
            start = twValues.paddings.large,
            top = twValues.paddings.xLarge,
            end = twValues.paddings.large,
            bottom = twValues.paddings.xLarge
        ),
        colors = ButtonDefaults.filledTonalButtonColors(containerColor = twColors.screenBackground.primary)
    ) {
        // The column stacks the title row, the schedule text and the icon row, all left-aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left over by the switch, keeping the switch
                // at the row's end.
                TMText(
                    modifier = Modifier
                        .weight(1f)
                        .semanticModifier(
                            testTag = "kids_watch_tasks_list_label_title_item_$index"
                        ),
                    text = taskItem.title,
                    color = twColors.text.primary,
                    style = hintTextStyle()
                )
                // The pause switch appears only for recurring tasks; single-schedule tasks get no
                // toggle.
                taskItem.recurringDays?.run {
                    taskItem.active
                    // The switch reflects switchState, not the task itself. It only moves if the
                    // parent updates switchState after receiving OnPauseTaskToggleChanged with the
                    // new checked value and index.
                    TWSwitch(
                        isChecked = switchState,
                        modifier = Modifier
                            .padding(start = twValues.paddings.small)
                            .width(twValues.customSwitch.width)
                            .height(twValues.customSwitch.height),
                        isEnabled = true,
                        onCheckedChange = { checked ->
                            handleAction(TaskListEvents.OnPauseTaskToggleChanged(
                                taskItem = taskItem, checked, index
                            ))
                        },
                        layoutId = "kids_watch_pause_tasks_switch$index"
                    )
                }
            }
            // This still renders, with its padding, when neither schedule exists and time is "".
            TMText(
                modifier = Modifier
                    .padding(
                        vertical = twValues.paddings.small
                    )
                    .semanticModifier(
                        testTag = "kids_watch_tasks_list_label_time_item_$index"
                    ),
                text = time,
                color = twColors.text.secondary,
                style = smallTextStyle()
            )
            Row {
                // The completed icon marks a task that has a non-blank message.
                if (!taskItem.message.isNullOrBlank()) {
                    Icon(
                        painter = painterResource(id = R.drawable.completed),
                        contentDescription = null,
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_tasks_list_reward_icon_item_$index"
                        )
                    )
                    // The spacer is added only with the reward icon, so a lone clock icon has no
                    // leading gap.
                    Spacer(modifier = Modifier.width(twValues.paddings.small))
                }
// Show clock icon only if reminders == true
                if (taskItem.reminders==true) {
                    // Comparing with true treats a null reminders value as off. Both icons pass a
                    // null contentDescription; the button's own description carries the title and
                    // time.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_clock_circle),
                        contentDescription = null,
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_tasks_list_schdule_icon_item_$index"
                        )
                    )
                }
            }
        }
    }
}
