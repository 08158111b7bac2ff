/*
 * Serializable contact record in which every field may be null, the address list included;
 * toString prints each field by name.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactDetails(
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val addresses: List<AddressDetails>?
) {
    override fun toString(): String {
        return "ContactDetails(firstName=$firstName, lastName=$lastName, nickName=$nickName, " +
                "addresses=$addresses)"
    }
}
