/*
 * Builds a click modifier that sends ConnectMapEvents.Notification to handleAction and drops
 * repeat taps that come too soon after the last accepted one. The time of the last accepted tap is
 * kept in remembered state, so it survives recompositions.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

class DebounceClickableNotification(
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val handleAction: (ConnectMapEvents) -> Unit
) : Function3<Modifier, Composer?, Int, Modifier> {
    @Composable
    override fun invoke(composed: Modifier, composer: Composer?, i: Int): Modifier {
        // Starts at 0, so the first click passes against any realistic epoch-millis clock. The
        // value is remembered per composition position and is lost when the caller leaves
        // composition.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        return composed.clickable(
            enabled = enabled,
            onClick = {
                val currentTime = System.currentTimeMillis()

                // Ignore clicks arriving within debounceInterval of the last accepted one.
                if (currentTime - lastClickTime.longValue < debounceInterval) return@clickable

                lastClickTime.longValue = currentTime
                handleAction.invoke(ConnectMapEvents.Notification)
            }
        )
    }
}
