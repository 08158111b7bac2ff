/*
 * Supplies a fresh Compose state holder, starting as false, each time it is invoked.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsSupportBottomSheetVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
