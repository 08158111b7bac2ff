package com.meldalio.tworld.connect.utils

import android.os.CountDownTimer

object TimerUtil {
    private var activeTimer: CountDownTimer? = null

    fun startTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        listener: CountDownTimerListener
    ) {
        // The reference is replaced without cancelling any earlier timer, so cancelTimer stops
        // only the most recently started one.
        activeTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                listener.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                listener.onFinish()
            }
        }

        activeTimer?.start()

    }

    fun cancelTimer() {
        activeTimer?.cancel()
    }
}
