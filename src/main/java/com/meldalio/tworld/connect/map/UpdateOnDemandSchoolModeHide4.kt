/*
 * Clears the shared show state after a seven-second delay, so anything observing it hides.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class UpdateOnDemandSchoolModeHide4(private val show: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(7000L)
        this.show.value = false
    }
}
