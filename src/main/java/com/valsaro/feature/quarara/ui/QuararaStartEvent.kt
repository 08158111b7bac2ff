/*
 * Defines the closed set of outcomes a quarara start flow can emit; only an error carries data, a
 * message and a Context.
 */
package com.valsaro.feature.quarara.ui

import android.content.Context

sealed class QuararaStartEvent {
    object OnAccepted : QuararaStartEvent()
    object OnClosed : QuararaStartEvent()
    object OnAborted : QuararaStartEvent()
    data class OnError(val errorMessage: String, val activityContext: Context) :
        QuararaStartEvent()
}
