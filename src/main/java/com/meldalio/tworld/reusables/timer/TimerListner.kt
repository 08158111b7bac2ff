/*
 * A single process-wide countdown timer that reports its state through a StateFlow. Starting it
 * cancels any previous timer and sets the flow to true, and finishing or stopping sets it to
 * false.
 */
package com.meldalio.tworld.reusables.timer

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

object TimerListner {
    val timerRunning = MutableStateFlow<Boolean?>(null)
    private var activeTimer: CountDownTimer? = null

    fun initializeTimer(durationMillis: Long, start: Boolean) {
        if (start) {
            timerRunning.value = true
            activeTimer?.cancel()
            activeTimer = object : CountDownTimer(durationMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Timber.d("TimerStarts " + millisUntilFinished)
                }

                override fun onFinish() {
                    timerRunning.value = false
                }
            }.also {
                it.start()
            }
        } else {
            // Stopping when no timer was ever created leaves timerRunning untouched, so it can
            // still be null.
            activeTimer?.let {
                it.cancel()
                timerRunning.value = false
            }
        }
    }
}
