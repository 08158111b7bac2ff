/*
 * Click modifier that sends the add-more event but drops any click arriving within the interval
 * after the last accepted one.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private fun Modifier.debounceClickable(
    enabled: Boolean,
    debounceInterval: Long,
    handleAction: (ConnectMapEvents) -> Unit
): Modifier = composed {
    // Remembered so that the last accepted time survives recomposition.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    clickable(enabled = enabled) {
        val currentTime = System.currentTimeMillis()
        // With an interval of 500 and a last accepted time of 1000, a click at 1300 is ignored and
        // the stored time stays 1000.
        if (currentTime - lastClickTime.longValue < debounceInterval) return@clickable
        lastClickTime.longValue = currentTime
        handleAction(ConnectMapEvents.AddMoreEvent)
    }
}
