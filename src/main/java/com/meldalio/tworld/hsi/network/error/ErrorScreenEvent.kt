/*
 * Two user actions the error screen reports through onEvent.
 */
package com.meldalio.tworld.hsi.network.error

sealed class ErrorScreenEvent {
    object OnCancelClicked : ErrorScreenEvent()
    object OnTryAgainClicked : ErrorScreenEvent()

}
