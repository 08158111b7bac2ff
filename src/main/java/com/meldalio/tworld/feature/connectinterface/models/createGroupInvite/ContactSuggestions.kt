/*
 * Holds one suggestion entry; every field has a default, so a partly filled record can be built.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import androidx.annotation.Keep

/**
 * Keeps R8 or ProGuard from removing or renaming this class and its fields.
 */
@Keep
data class ContactSuggestions(
    val accessInvites: List<Any> = emptyList(),
    val countryCode: String? = null,
    val emergency: Boolean? = null,
    val entityDisplayNames: EntityDisplayNames? = null,
    val firstName: String?=null,
    val iconUrl: String? = null,
    val id: String? = null,
    val lastName: String?=null,
    val msisdn: String?=null,
    val things: Things? = null,
    val type: String? = null,
    val userId: String? = null,
    val inviteId:String? = null,
    val name:String? = null,
    val role:String? = null,
    val thingsCount:Int? = null
)
