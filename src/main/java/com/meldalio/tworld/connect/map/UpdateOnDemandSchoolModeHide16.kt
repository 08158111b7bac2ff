/*
 * Suspends for seven seconds, then sets the shared show state to false, which hides whatever reads
 * it.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class UpdateOnDemandSchoolModeHide16(private val show: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(7000L)
        this.show.value = false
    }
}
