/*
 * Function object that writes each Boolean it receives into the non-PAH user dialog flag, which
 * shows or hides that dialog.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
internal class ScamShieldMyAccountPremiumScreenKtNonPahDialogHandling1_1(
    private val shownonPahUserDialog: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        this.shownonPahUserDialog.value = value
    }
}
