/*
 * Adds a clickable that drops repeated taps: onClick runs only if debounceInterval milliseconds
 * have passed since the last accepted tap.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.debounceClickable(
    enabled: Boolean,
    debounceInterval: Long,
    onClick: () -> Unit
) = composed {
    // composed gives each use site its own remembered timestamp, and starting at 0 lets the first
    // tap through. With interval 500, taps are accepted at 1000, ignored at 1300 and accepted at
    // 1500.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable(
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that arrive within the debounce interval of the last accepted one
            if ((currentTime - lastClickTime) < debounceInterval)
                return@clickable
            lastClickTime = currentTime
            onClick()
        }
    )
}
