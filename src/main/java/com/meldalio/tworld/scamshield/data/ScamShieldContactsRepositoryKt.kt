/*
 * Top-level, stateless helpers compiled into ScamShieldContactsRepositoryKt: a company-name lookup
 * for a contact and an initials builder.
 */
@file:JvmName("ScamShieldContactsRepositoryKt")

package com.meldalio.tworld.scamshield.data

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.Data

/**
 * Returns the COMPANY of the first organization row for that contact id, or "" when there is no
 * row, no cursor or no company value, so it never returns null.
 */
fun getContactOrganization(
    resolver: ContentResolver,
    contactId: String?
): String? {
    var organizationName = ""
    val cursor: Cursor? = resolver.query(
        Data.CONTENT_URI,
        arrayOf(Organization.COMPANY),
        Data.CONTACT_ID + " = ?" + " AND " + Data.MIMETYPE + "= ?",
        arrayOf(contactId, Organization.CONTENT_ITEM_TYPE),
        null
    )
    if (cursor != null) {
        cursor.use {
            if (it.moveToNext()) {
                organizationName =
                    cursor.getString(cursor.getColumnIndex(Organization.COMPANY)) ?: ""
            }
        }
    }
    cursor?.close()
    return organizationName
}

// Up to two uppercase initials taken from the words of the name
fun getInitials(fullName: String?): String? {
    // Splitting on single spaces yields empty pieces that firstOrNull drops, e.g. "ada  lovelace
    // byron" gives "AL"; a null name returns null and "" returns "".
    val names = fullName?.split(" ")
    val initials = names?.mapNotNull { it.firstOrNull()?.toString()?.uppercase() }
    return initials?.let {
        when {
            it.size >= 2 -> "${it[0]}${it[1]}"
            it.isNotEmpty() -> it[0]
            else -> ""
        }
    }
}
