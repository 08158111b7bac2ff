/*
 * Defines the user actions that the phone-lock-status screen can raise.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import android.content.Context
import com.valsaro.prospectexperience.domain.model.exception.BFFException

sealed class PhoneLockStatusEvent {
    data object OnPhoneUnLockedClicked : PhoneLockStatusEvent()
    /**
     * Carries the navigation callback, which takes a BFFException.
     */
    class OnPhoneLockedClicked(
        val navigateToPhoneLocked: (BFFException) -> Unit
    ) : PhoneLockStatusEvent()

    /**
     * Carries a Context together with the clicked link and its label.
     */
    class OnLinkClicked(
        val context: Context,
        val link: String,
        val label: String,
    ) : PhoneLockStatusEvent()
}
