/*
 * Each invoke creates a new Boolean Compose state that starts as true.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowBottomSheetIsCheck : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
