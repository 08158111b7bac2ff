/*
 * Wraps a checkbox's MutableState as a callback that stores each toggled value into it.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.runtime.MutableState

internal class BottomSheetCheckChange(
    private val isCheck: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        isCheck.value = checked
    }
}
