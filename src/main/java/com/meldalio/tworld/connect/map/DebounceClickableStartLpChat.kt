/*
 * Builds a debounced click modifier that sends ConnectMapEvents.StartLPChat, carrying the held
 * Activity, to handleAction once a tap is accepted.
 */
package com.meldalio.tworld.connect.map

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

/**
 * Keeps a reference to the Activity for as long as this instance lives.
 */
class DebounceClickableStartLpChat(
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val activity: Activity
) : Function3<Modifier,
        Composer?,
        Int,
        Modifier> {
    @Composable
    override fun invoke(
        composed: Modifier,
        composer: Composer?,
        i: Int
    ): Modifier {
        // With a debounceInterval of 500, after an accepted click at 10_000, a click at 10_300 is
        // dropped because 300 < 500. A click at 10_500 passes because 500 is not below 500, and it
        // becomes the new reference time.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        return composed.clickable(
            enabled = enabled,
            onClick = {
                val currentTime = System.currentTimeMillis()

                // Ignore clicks arriving within debounceInterval of the last accepted one.
                if (currentTime - lastClickTime.longValue < debounceInterval) return@clickable

                lastClickTime.longValue = currentTime
                handleAction(ConnectMapEvents.StartLPChat(activity))
            },
        )
    }
}
