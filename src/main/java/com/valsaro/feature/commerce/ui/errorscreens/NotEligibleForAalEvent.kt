/*
 * Defines the two user actions that the not-eligible screen's view model handles.
 */
package com.valsaro.feature.commerce.ui.errorscreens

sealed class NotEligibleForAalEvent {
    object OnBackClick : NotEligibleForAalEvent()
    object OnCallClick : NotEligibleForAalEvent()
}
