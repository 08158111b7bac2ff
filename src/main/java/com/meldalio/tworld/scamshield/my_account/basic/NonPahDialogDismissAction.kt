/*
 * Closes the NonPah user dialog by writing false into the shared MutableState that decides whether
 * it is shown.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

private class NonPahDialogDismissAction(
    private val showNonPahUserDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showNonPahUserDialog.value = false
    }
}
