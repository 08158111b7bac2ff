/*
 * Lists the two taps the error screen reports: confirm and cancel.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen

sealed class ErrorScreenEvent {
    object OnSuccessClicked : ErrorScreenEvent()
    object OnCancelClicked : ErrorScreenEvent()
}
