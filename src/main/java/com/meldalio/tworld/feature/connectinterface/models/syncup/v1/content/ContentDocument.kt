/*
 * Describes one piece of content of a given ContentType, tied to a user and a thingId, with
 * optional attachments and thumbnail.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only type, userId, thingId, title and notes lack defaults; notes must still be given, though it
 * may be null.
 */
@Parcelize
data class ContentDocument(
    val id: String? = null,
    val type: ContentType,
    val userId: String,
    val thingId: String,
    val title: String,
    val notes: String?,
    val attachments: List<ContentAttachment>? = null,
    val thumbnail: ContentAttachment? = null,
    val createdDateTime: String? = null,
    val modifiedDateTime: String? = null
) : Parcelable
