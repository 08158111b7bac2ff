/*
 * Converts the contact DTO to a domain AccountContact, turning null names into empty strings and
 * null addresses into an empty list.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.AccountContact

internal fun AccountContactDto.toModel(): AccountContact {
    return AccountContact(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        addresses = addresses.orEmpty().map { it.toModel() },
    )
}
