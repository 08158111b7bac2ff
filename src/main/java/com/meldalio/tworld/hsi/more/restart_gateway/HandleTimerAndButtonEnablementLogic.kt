package com.meldalio.tworld.hsi.more.restart_gateway

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

/**
 * Manages the state of the timer and button enablement logic.
 *
 * This object holds the last formatted remaining time and the last remaining time
 * in milliseconds reported by the countdown timer.
 */
object HandleTimerAndButtonEnablementLogic {
    /**
     * Holds the text from the most recent tick of any timer started here. It stays "" until the
     * first tick and is not reset when a timer finishes.
     */
    var formattedTime = ""
    /**
     * Milliseconds left at the most recent tick. It stays 0 until the first tick.
     */
    var remainingTime: Long = 0L

    /**
     * Data class representing the state of the button and time display.
     *
     * @property isResetButtonEnabled Whether the reset button is enabled.
     * @property remainingTime The formatted remaining time as a string (mm:ss).
     * @property remainingTimeLong The remaining time in milliseconds.
     */
    data class TimerButtonState(
        val isResetButtonEnabled: Boolean = false,
        val remainingTime: String,
        val remainingTimeLong: Long,
    )

    /**
     * Starts a countdown timer that ticks every second.
     *
     * @param millisInFuture The total time of the countdown in milliseconds.
     * @param timerState The state that is copied with the new remaining time on each tick.
     * @param onTickCallback Callback to handle the tick event (i.e., updating the remaining time display).
     * @param onFinishCallback Callback to handle the finish event (i.e., when the timer completes).
     */
    fun startCountDownTimer(
        millisInFuture: Long,
        timerState: TimerButtonState,
        onTickCallback: (TimerButtonState) -> Unit,
        onFinishCallback: () -> Unit
    ): CountDownTimer = object : CountDownTimer(millisInFuture, 1000) {

        /**
         * Called when the timer finishes.
         * Triggers the finish callback to signal the timer has completed.
         */
        override fun onFinish() {
            // Neither stored field is cleared here, so both keep the values from the last tick.
            onFinishCallback()
        }

        /**
         * Called during each interval of the countdown.
         * Updates the remaining time and formats it as mm:ss, then triggers the tick callback.
         */
        override fun onTick(millisUntilFinished: Long) {
            // Minutes wrap at 60. For example, 125000 ms gives 2 minutes.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
            // Seconds wrap at 60. For example, 125000 ms gives 5 seconds, so the display reads
            // "02:05".
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
            HandleTimerAndButtonEnablementLogic.formattedTime = String.format(
                "%02d:%02d",
                minutes,
                seconds
            )
            // This is stored before the callback runs, so code reading the object inside the
            // callback sees this tick's value.
            HandleTimerAndButtonEnablementLogic.remainingTime = millisUntilFinished
            // Update the state with the new remaining time
            val updatedState = timerState.copy(
                remainingTime = HandleTimerAndButtonEnablementLogic.formattedTime,
                remainingTimeLong = millisUntilFinished,
            )
            // Trigger the callback for tick
            onTickCallback(updatedState)
        }
    }.start()
}
