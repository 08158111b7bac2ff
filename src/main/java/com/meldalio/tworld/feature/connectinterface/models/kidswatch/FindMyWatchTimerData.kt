/*
 * Mutable holder for a timer's display state (its text, progress, visibility flags and remaining
 * seconds), with every field required at construction.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class FindMyWatchTimerData(
    var timerText: String,
    var isTimerStarted: Boolean,
    var progress: Float,
    var showFindMyWatchStatusBar: Boolean,
    var isTimerVisible: Boolean,
    var timerStatusText: String,
    var secondsUntilFinished: Long,
)
