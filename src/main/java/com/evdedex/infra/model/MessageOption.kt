package com.evdedex.infra.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A quick-reply option of a welcome message: the text shown and the data sent when it is picked.
 */
@Parcelize
class MessageOption(val displayText: String, val data: String? = null) : Parcelable
