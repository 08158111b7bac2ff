/*
 * Holds the invite-members screen state and turns the raw contact-suggestions response into one
 * flat list for the screen's LazyColumn. The list is not stored. It is rebuilt from
 * contactSuggestionsResponse on each call, so it follows whichever state copy it is called on.
 */
package com.meldalio.tworld.connect.create_invite

import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestions
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestionsResponse
import java.util.ArrayList

data class InviteMembersUIState(
    val isLoading: Boolean = false,
    val shareInvite: Boolean = false,
    val groupId : String = "",
    val memberRole : String= "",
    val userId : String = "",
    val contactSuggestionsResponse: ContactSuggestionsResponse? = null,
    val contactSuggestions: ContactSuggestions? = null,
    val showGroupLimitErrorDialog: Boolean= false,
){

    /**
     * Contacts come first, skipping any whose type is ADMIN, and then every invited member
     * follows. For example, 3 contacts with one ADMIN plus 2 invited members gives 4 items, with
     * the 2 contacts ahead of the 2 members. A null response, or null or empty lists, gives an
     * empty list.
     */
    fun buildContactSuggestions(): ArrayList<ContactSuggestions> {
        val items = arrayListOf<ContactSuggestions>()
        if(contactSuggestionsResponse?.contacts?.isNotEmpty() == true) {
            contactSuggestionsResponse.contacts?.forEach { contactPerson : ContactSuggestionsResponse.Contact ->
                if (contactPerson.type != "ADMIN") {
                    items.add(
                        ContactSuggestions(
                            accessInvites = contactPerson.accessInvites,
                            countryCode = contactPerson.countryCode,
                            emergency = contactPerson.emergency,
                            entityDisplayNames = contactPerson.entityDisplayNames,
                            firstName = contactPerson.firstName,
                            iconUrl = contactPerson.iconUrl,
                            id = contactPerson.id,
                            lastName = contactPerson.lastName,
                            msisdn = contactPerson.msisdn,
                            things = contactPerson.things,
                            type = contactPerson.type,
                            userId = contactPerson.userId
                        )
                    )
                }
            }
        }

        // Invited members carry their own fields such as inviteId, role and thingsCount, and no
        // type filter applies to them. Any field not passed keeps its ContactSuggestions default.
        if(contactSuggestionsResponse?.invitedMembers?.isNotEmpty()  == true){
            contactSuggestionsResponse.invitedMembers?.forEach { contact : ContactSuggestionsResponse.InvitedMember ->
                items.add(
                    ContactSuggestions(
                        firstName = contact.firstName,
                        id = contact.id,
                        lastName = contact.lastName,
                        msisdn = contact.msisdn,
                        userId = contact.userId,
                        inviteId = contact.inviteId,
                        emergency = contact.emergencyContact,
                        name = contact.name,
                        role = contact.role,
                        thingsCount = contact.thingsCount
                    )
                )
            }
        }
        return items
    }
}
