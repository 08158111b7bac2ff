package com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps

/**
 * Data class representing the step count data for a single day and its corresponding bar height in the chart.
 *Both daily and weekly we are using this,also used for tool tip
 * @property stepCount The total number of steps taken during the day.
 * @property barHeight The height of the bar representing the step count in the chart, typically scaled to fit the UI.
 * @property isSelected A boolean indicating whether the step count for this day is selected in the UI.
 */
data class StepDailyAndWeeklyChartData(
    var barHeight: Float, // Height of the bar in the chart for this day.
    var isSelected: Boolean, // Indicates whether this bar is selected.
    var stepCount: Int, // Total steps for the day.
    var tooltipDayOrTime: String? = null // for daily it will be time, and for weekly day, using in tooltip
)
