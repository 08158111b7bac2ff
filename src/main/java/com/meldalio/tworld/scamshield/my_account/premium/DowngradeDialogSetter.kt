/*
 * Writes the given Boolean straight into the shared downgrade-dialog flag, showing or hiding that
 * dialog.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

class DowngradeDialogSetter(private val downgradeDialogState: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        downgradeDialogState.value = visible
    }
}
