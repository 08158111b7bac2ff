/*
 * After suspending for seven seconds, sets show to false; an earlier cancellation leaves it
 * unchanged.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class UpdateOnDemandSchoolModeHide6(private val show: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(7000L)
        this.show.value = false
    }
}
