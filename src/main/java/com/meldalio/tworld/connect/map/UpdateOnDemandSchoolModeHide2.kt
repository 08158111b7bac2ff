/*
 * Waits seven seconds and then clears the show state. If the coroutine is cancelled during the
 * delay, show is left as it was.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class UpdateOnDemandSchoolModeHide2(private val show: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(7000L)
        this.show.value = false
    }
}
