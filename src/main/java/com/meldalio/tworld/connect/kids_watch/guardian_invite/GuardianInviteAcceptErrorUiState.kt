/*
 * Holds the error screen's icon resource, title, message and button labels, plus a thingId that
 * the screen does not read.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

import androidx.annotation.DrawableRes

data class GuardianInviteAcceptErrorUiState(
    @DrawableRes
    val errorIcon: Int,
    val errorTitle: String,
    val errorMessage: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val thingId: String,
)
