/*
 * Callback contract for countdown ticks, carrying the remaining milliseconds, and for completion.
 */
package com.meldalio.tworld.connect.utils

interface CountDownTimerListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
}
