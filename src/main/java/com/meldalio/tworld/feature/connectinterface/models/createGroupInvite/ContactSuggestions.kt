package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import androidx.annotation.Keep

@Keep
data class ContactSuggestions(
    val accessInvites: List<Any>,
    val countryCode: String?,
    val emergency: Boolean?,
    val entityDisplayNames: EntityDisplayNames?,
    val firstName: String?=null,
    val iconUrl: String?,
    val id: String?,
    val lastName: String?=null,
    val msisdn: String?=null,
    val things: Things?,
    val type: String?,
    val userId: String?,
    val inviteId:String?,
    val name:String?,
    val role:String?,
    val thingsCount:Int?
)
