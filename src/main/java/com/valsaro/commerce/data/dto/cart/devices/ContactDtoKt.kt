/*
 * Maps each address of a contact to a Contact, keeping their order.
 */
package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.Contact

fun ContactDto.toModel() = addresses.map {
    Contact(
        zipCode = it.zipCode,
        state = it.state,
        city = it.city
    )
}
