/*
 * Groups the fields for creating one contact; every property is nullable, so any of them may be
 * left unset.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

data class CreateContactRequest(
    val msisdn: String?,
    val countryCode: String?,
    val firstName: String?,
    val lastName: String?,
    val emergency: Boolean?,
    val email: String?,
    val displayNames: List<AssignedChildrenToContact>?,
    val iconUrl: String?,
    val type: Contact.Type?
)
