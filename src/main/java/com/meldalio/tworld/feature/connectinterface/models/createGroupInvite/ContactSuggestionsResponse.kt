/*
 * Models a reply that sorts people into three non-null lists (contacts, current group members and
 * invited members), each of its own nested data class, with every person field nullable except a
 * contact's accessInvites.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import androidx.annotation.Keep

/**
 * Keep tells code shrinking to leave this class in place rather than removing or renaming it.
 */
@Keep
data class ContactSuggestionsResponse(
    val contacts: List<Contact>,
    val groupMembers: List<GroupMember>,
    val invitedMembers: List<InvitedMember>
) {
    /**
     * accessInvites is a List<Any>, so its elements have no fixed shape.
     */
    data class Contact(
        val accessInvites: List<Any>,
        val countryCode: String?,
        val emergency: Boolean?,
        val entityDisplayNames: EntityDisplayNames?,
        val firstName: String?,
        val iconUrl: String?,
        val id: String?,
        val lastName: String?,
        val msisdn: String?,
        val things: Things?,
        val type: String?,
        val userId: String?
    )

    /**
     * Same fields as InvitedMember, except avatar here where InvitedMember has inviteId.
     */
    data class GroupMember(
        val avatar: String?,
        val emergencyContact: Boolean?,
        val firstName: String?,
        val id: String?,
        val lastName: String?,
        val msisdn: String?,
        val name: String?,
        val role: String?,
        val thingsCount: Int?,
        val userId: String?
    )

    data class InvitedMember(
        val emergencyContact: Boolean?,
        val firstName: String?,
        val id: String?,
        val inviteId: String?,
        val lastName: String?,
        val msisdn: String?,
        val name: String?,
        val role: String?,
        val thingsCount: Int?,
        val userId: String?
    )
}
