package com.meldalio.tworld.connect.utils

import android.os.CountDownTimer

object TimerUtil {
    private var activeTimer: CountDownTimer? = null

    fun startTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        listener: CountDownTimerListener
    ) {
        // Any earlier timer is cancelled before the reference is replaced, so only one
        // timer runs at a time.
        activeTimer?.cancel()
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
