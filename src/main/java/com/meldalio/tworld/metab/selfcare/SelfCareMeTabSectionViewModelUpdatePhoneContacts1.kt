/*
 * Saves the non-null numbers through contactsRepository, then, holding the view model's lock,
 * rewrites peopleList so matching people-section entries take the record's bitmap and, except the
 * current user's line, its name.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.SelfCareContactsUtils

/**
 * Loads the contacts for the given numbers and merges their names and avatars into the people list.
 */
internal suspend fun SelfCareMeTabSectionViewModel.updatePhoneContactsAsync(phoneNumbers: ArrayList<String?>) {
    // The result goes into pendingDeviceCards, which the locked block reads back; an empty or null
    // result leaves state untouched.
    pendingDeviceCards = contactsRepository.saveContacts(ArrayList(phoneNumbers.filterNotNull()))
    synchronized(this) {
        pendingDeviceCards?.let { contacts ->
            if (contacts.isNotEmpty()) {
                val updatedList = state.value.peopleList.mapNotNull {
                    val matchedRecord = contacts.find { record ->
                        SelfCareContactsUtils.isPeopleSection(it.sectionType) &&
                                record.phoneNumber == it.msisdn
                    }
                    // Unmatched entries are copied unchanged, and a null record name keeps the old
                    // name.
                    matchedRecord?.let { record ->
                        it.copy(
                            name = if (it.isCurrentUserLine) it.name else record.name ?: it.name,
                            imageBitmap = record.bitmap
                        )
                    } ?: it.copy()
                }
                updateState { it.copy(peopleList = updatedList) }
            }
        }
    }
}
