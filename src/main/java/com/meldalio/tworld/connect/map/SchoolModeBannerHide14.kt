/*
 * Waits five seconds, then sets the given flag to false; if cancelled during the wait, the flag
 * stays unchanged.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun schoolModeBannerHide14(
    show: MutableState<Boolean>
) {
    delay(5000L)
    show.value = false
}
