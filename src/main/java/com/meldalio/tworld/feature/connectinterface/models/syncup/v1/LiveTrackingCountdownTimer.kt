package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.CountDownTimer

/**
 * Wrapper class mainly responsible to distribute [CountDownTimer] events to its [listeners].
 *
 * @param millisInFuture The number of millis in the future from the call
 * to [start] until the countdown is done and [onFinish]
 * is called.
 * @param countDownInterval The interval along the way to receive
 * [onTick] callbacks.
 * @param type The [Type] of the countdown.
 * @param listener The [LiveTrackingCountdownListener] event listener of the countdown.
 */
class LiveTrackingCountdownTimer(millisInFuture: Long, countDownInterval: Long,
                                 private val type: Type,
                                 listener: LiveTrackingCountdownListener)
    : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * The [Type] of the countdown:
     * - **KID_LIST**
     * - **MAP**
     */
    enum class Type {
        KID_LIST, MAP
    }

    /**
     * Multiple listener of this class.
     */
    private val listeners = ArrayList<LiveTrackingCountdownListener>()

    /**
     * The constructor's listener is always first in the list, so it is notified before any added
     * later.
     */
    init {
        listeners.add(listener)
    }

    /**
     * Adds a new listener to this instance.
     *
     * @param listener The listener to be added.
     */
    fun addListener(listener: LiveTrackingCountdownListener) {
        // Duplicates are not checked, so a listener added twice receives every callback twice.
        listeners.add(listener)
    }

    override fun onFinish() {
        // The list is iterated directly, so listeners must not add or remove listeners inside
        // these callbacks.
        for (listener in listeners) {
            listener.onFinish()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        for (listener in listeners) {
            listener.onTick(millisUntilFinished)
        }
    }

    /**
     * Getter for returning the [Type] of the countdown.
     *
     * @return The type of the countdown.
     */
    fun getType(): Type = type

    /**
     * Removes a listener by its reference.
     *
     * @param listener The listener to be removed.
     */
    fun removeListener(listener: LiveTrackingCountdownListener) {
        // Only the first equal entry is removed, so a listener added twice keeps receiving
        // callbacks once.
        listeners.remove(listener)
    }

}
