/*
 * Checkbox change handler that stores the new value in shared Compose state, forwards that stored
 * value to the caller's callback, then prints it to standard output.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.runtime.MutableState

internal class DoNotShowAgainLambda (private val isChecked: MutableState<Boolean>, private val onDoNotShowAgainClicked: Function1<Boolean, Unit>) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        this.isChecked.value = checked
        this.onDoNotShowAgainClicked(this.isChecked.value)
        System.out.print("Checkboxstate " + this.isChecked.value)
    }
}
