package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

/**
 * Callback interface of [LiveTrackingCountdownTimer].
 */
interface LiveTrackingCountdownListener {

    /**
     * Callback fired on every tick of the timer.
     *
     * @param millisUntilFinished The number of milliseconds until the timer finishes.
     */
    fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired once the timer is finished.
     */
    fun onFinish()

}
