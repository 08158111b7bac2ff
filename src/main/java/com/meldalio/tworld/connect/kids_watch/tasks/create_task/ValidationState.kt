/*
 * Results of task form validation: OK, or the rule that failed.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

enum class ValidationState {
	OK,
	EMPTY_TASK_NAME,
	EMPTY_REWARD_MESSAGE,
	NO_WEEKDAY_SELECTED,
	SELECTED_DATE_LAPSED,
	SELECTED_START_TIME_LAPSED
}
