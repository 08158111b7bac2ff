/*
 * Holds a comparator that puts ADMIN-level kids' contact details first and orders all other
 * contacts by name.
 */
package com.meldalio.tworld.connect.contacts

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.ContactLevel
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail

class KidsContactDetailMapper {

    val cache = Comparator<KidsContactDetail> { detail, other ->
        val isAdmin = detail.permissionLevel == ContactLevel.ADMIN
        val isOtherAdmin = other.permissionLevel == ContactLevel.ADMIN
        when {
            isAdmin && !isOtherAdmin -> -1
            isOtherAdmin && !isAdmin -> 1
            // Two admins compare as equal, so a stable sort keeps their input order, while
            // non-admins use case-sensitive String.compareTo.
            isAdmin -> 0
            else -> detail.name.compareTo(other.name)
        }
    }

    companion object
}
