/*
 * Writes whatever visibility it is given straight into the shared non-PAH dialog flag, showing or
 * hiding the dialog.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

class NonPahDialogVisibilityChange(
    private val shownonPahUserDialog:MutableState<Boolean>,
): (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        shownonPahUserDialog.value = visible
    }
}
