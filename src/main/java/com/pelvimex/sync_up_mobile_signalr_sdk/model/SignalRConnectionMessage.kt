package com.pelvimex.sync_up_mobile_signalr_sdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The parcel layout comes from the two constructor properties, so adding or reordering one changes
 * it.
 */
@Parcelize
data class SignalRConnectionMessage constructor(
        /* The current State status.*/
        val status: String,
        /* The current State Error message.*/
        val statusMessage: String

): Parcelable
