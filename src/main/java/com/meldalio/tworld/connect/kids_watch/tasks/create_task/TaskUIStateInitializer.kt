/*
 * Builds the task screen's starting state: fixed task types, reward messages with no-reward
 * preselected, one schedule tab per ScheduleType, and a default start date and time. In edit mode
 * it parses the JSON task and overlays its saved fields on those defaults; otherwise the defaults
 * are returned unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.google.gson.Gson
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RewardMessageModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.TaskTypeModel
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

internal class TaskUIStateInitializer(
    private val thingId: String?,
    private val model: TasksSharedViewModel,
    private val taskData: String
) : (TaskUIState) -> TaskUIState {
    override fun invoke(previousState: TaskUIState): TaskUIState {

        // The thing id falls back to an empty string when null. These defaults are what a new task
        // starts with and what the edit branch falls back to field by field.
        val state = previousState.copy(
            thingId = thingId ?: "",
            taskTypeList = arrayOf(
                TaskTypeModel(
                    R.drawable.reminder_icon,
                    model.languageService.getFormattedString(R.string.TW__SYNCUP_TASK_TYPE_NO)
                ),
                TaskTypeModel(
                    R.drawable.sleep_icon,
                    model.languageService.getFormattedString(R.string.TW__SYNCUP_TASK_TYPE_SLEEP)
                ),
                TaskTypeModel(
                    R.drawable.reading_icon,
                    model.languageService.getFormattedString(R.string.TW__SYNCUP_TASK_TYPE_STUDY)
                ),
                TaskTypeModel(
                    R.drawable.eating_icon,
                    model.languageService.getFormattedString(R.string.TW__SYNCUP_TASK_TYPE_EAT)
                ),
                TaskTypeModel(
                    R.drawable.walking_icon,
                    model.languageService.getFormattedString(R.string.TW__SYNCUP_TASK_TYPE_WALK)
                ),
                TaskTypeModel(
                    R.drawable.outdoor_activity_icon,
                    model.languageService.getFormattedString(R.string.TW__SYNCUP_TASK_TYPE_OUTDOOR)
                ),
            ).toMutableList(),
            rewardMessageList = arrayOf(
                RewardMessageModel(
                    message = model.languageService.getFormattedString(R.string.TW__SYNCUP_REWARD_NO_REWARD),
                    selected = true
                ),
                RewardMessageModel(
                    message = model.languageService.getFormattedString(R.string.TW__SYNCUP_REWARD_CHEER),
                ),
                RewardMessageModel(
                    message = model.languageService.getFormattedString(R.string.TW__SYNCUP_REWARD_AWESOME),
                ),
                RewardMessageModel(
                    message = model.languageService.getFormattedString(R.string.TW__SYNCUP_REWARD_EXCELLENT),
                ),
                RewardMessageModel(
                    message = model.languageService.getFormattedString(R.string.TW__SYNCUP_REWARD_BIG_CLAP),
                )
            ).toMutableList(),
            scheduleTypeList = ScheduleType.entries.mapIndexed { index, task ->
                TWAppBarTabDestination(
                    route = task.value,
                    title = when (task) {
                        // This when has no else, so a new ScheduleType entry needs a title here or
                        // the code stops compiling.
                        ScheduleType.ONE_TIME -> model.languageService.getFormattedString(R.string.TW__SYNCUP_ONE_TIME)
                        ScheduleType.REPEAT -> model.languageService.getFormattedString(R.string.TW__SYNCUP_REPEAT_DAILY)
                    },
                    tabLayoutId = "kids_watch_schedule_tasks_tab_item_$index",
                )
            },
            selectedStartDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd"),
            selectedStartTime = DateTimeUtils.getTimeInFiveMinutes()
        )


        return if (model.isEditMode) {
            // Parsing happens only in edit mode, and a malformed JSON string makes Gson throw
            // here.
            val data = Gson().fromJson<SyncUpTaskDetail>(taskData, SyncUpTaskDetail::class.java)

            // REWARD
            val newRewardMessageList = if (!data.message.isNullOrBlank()) {
                // A non-blank saved message is merged in as a selected reward carrying the saved
                // reward id, or an empty id when none is stored.
                state.selectRewardMessage(
                    newRewardMsg = RewardMessageModel(
                        id = data.rewardId ?: "",
                        message = data.message.toString(),
                        selected = true
                    )
                )
            } else {
                state.rewardMessageList
            }

            // TYPE
            val addScheduleDate = data.recurringDays != null || data.scheduleSingle != null

            // DATE - TIME
            val scheduleType: ScheduleType
            // Date and time start from the defaults and are replaced only by values the saved
            // schedule carries. Duration is assigned in the two schedule branches and is never
            // read in the last one.
            var date = state.selectedStartDate
            var time = state.selectedStartTime
            val duration: Long
            var endTime = ""

            // A recurring schedule wins when both kinds are present. It keeps the default date,
            // takes only the saved start time, and becomes REPEAT.
            if (data.recurringDays != null) {
                time = data.recurringDays?.startTime ?: state.selectedStartTime
                duration = data.recurringDays?.duration ?: 0
                // The end is computed only for a positive duration in seconds. For example, 1800
                // gives an end 30 minutes after the start, while 0 or a missing duration leaves it
                // empty.
                if (duration > 0) endTime = DateTimeUtils.addSecondsToDateTimeWithDefaults("$date $time", duration)
                scheduleType = ScheduleType.REPEAT
                val weekDays = data.recurringDays?.weekDays ?: emptyList()
                // Data class copy is shallow, so this list is the same object the previous state
                // holds. Replacing its contents in place changes both states.
                state.selectedWeekDaysList.apply {
                    clear()
                    addAll(weekDays)
                }
            } else if (data.scheduleSingle != null) {
                // A single schedule takes its saved start date and time, each falling back to the
                // defaults, and becomes ONE_TIME.
                date = data.scheduleSingle?.startDate ?: state.selectedStartDate
                time = data.scheduleSingle?.startTime ?: state.selectedStartTime
                duration = data.scheduleSingle?.duration ?: 0
                if (duration > 0) endTime = DateTimeUtils.addSecondsToDateTimeWithDefaults("$date $time", duration)
                scheduleType = ScheduleType.ONE_TIME
            } else {
                // With no saved schedule, end time and schedule type keep their defaults and
                // addSchedule is false.
                endTime = state.optionalEndTime
                scheduleType = state.selectedScheduleType
            }

            // thingId comes from the saved task and overrides the constructor value. Reminders and
            // active are taken as stored.
            state.copy(
                taskId = data.id,
                thingId = data.thingId,
                taskName = data.title,
                addRewardMessage = !data.message.isNullOrBlank(),
                rewardMessageList = newRewardMessageList,
                addSchedule = addScheduleDate,
                selectedScheduleType = scheduleType,
                selectedStartDate = date,
                selectedStartTime = time,
                optionalEndTime = endTime,
                sendReminder = data.reminders,
                active = data.active
            )

        } else state
    }
}
