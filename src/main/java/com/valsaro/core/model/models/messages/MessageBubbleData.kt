/*
 * Parcelable, mutable bubble state; every field is nullable and defaults to null, except
 * unreadMessageCount, which starts at 0.
 */
package com.valsaro.core.model.models.messages

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageBubbleData(
    var title: String? = null,
    var imageUrl: String? = null,
    var messageId: String? = null,
    var mediaAccessibility: String? = null,
    var unreadMessageCount: Int? = 0
) : Parcelable
