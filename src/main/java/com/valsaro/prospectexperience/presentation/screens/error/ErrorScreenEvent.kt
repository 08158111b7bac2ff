/*
 * Models user actions on the error screen as a sealed hierarchy; action types and the link are
 * nullable, so handlers must accept null.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import android.content.Context

sealed class ErrorScreenEvent {
    data class OnPrimaryButtonAction(val actionType: PrimaryButtonAction?) : ErrorScreenEvent()
    data class OnLinkClickAction(val ctx: Context, val actionType: LinkActionType?, val link: String?) : ErrorScreenEvent()
    data object OnOnLockMyPhoneClick : ErrorScreenEvent()
}
