/*
 * Back-navigation click handler that drops taps arriving within debounceInterval milliseconds of
 * the last accepted one.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableLongState

internal class DebounceClickLambda(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val activity: Activity,
) : Function0<Unit> {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With interval 1000 and last accepted tap at 5000, a tap at 5800 returns early and one at
        // 6000 is accepted.
        if (currentTime - lastClickTime.longValue < debounceInterval) return
        lastClickTime.longValue = currentTime
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }
}
