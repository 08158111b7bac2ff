package com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps

/**
 @property date The day number of the month.
 * @property stepCount The total number of steps recorded for this day.
 */
data class StepMonthlyCalendarData(
    var isSelected: Boolean,
    val stepCount: Int,
    val date: Int
)
