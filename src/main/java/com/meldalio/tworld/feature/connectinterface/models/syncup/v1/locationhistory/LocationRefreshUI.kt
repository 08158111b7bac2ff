/*
 * Mutable UI state for one refresh-rate option; every field has a default, so LocationRefreshUI()
 * is an unselected, enabled entry with rate RATE_30M.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.locationhistory

import androidx.annotation.StringRes

data class LocationRefreshUI(
        var title : String = "",
        var value: Long = 0,
        var rate : String = "RATE_30M",
        var selected: Boolean = false,
        var enable: Boolean = true,
        @StringRes var selectedTime: Int = R.string.send_empty
)
