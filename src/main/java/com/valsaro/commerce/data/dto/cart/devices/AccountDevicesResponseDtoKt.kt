/*
 * Converts an account devices response into a CustomerAccount, mapping the first contact's
 * addresses into Contact values and attaching the first address to every subscriber.
 */
package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.Contact
import com.valsaro.commerce.domain.model.cart.devices.CustomerAccount
import com.valsaro.commerce.domain.model.cart.devices.Subscriber
import com.valsaro.commerce.domain.model.cart.devices.SubscriberContact

fun AccountDevicesResponseDto.toModel(): CustomerAccount {
    // Only the first contact record is read, and an empty contact list yields null contacts.
    val contact = contact.firstOrNull()?.addresses?.map {
        Contact(
            zipCode = it.zipCode,
            state = it.state,
            city = it.city
        )
    }
    return CustomerAccount(
        contacts = contact,
        subscribers = subscribers.map {
            val subscriber = it.toModel()
            // Here it is the subscriber DTO, and with no addresses the subscriber contact becomes
            // null.
            subscriber.copy(contact = contact?.firstOrNull()?.let { contact ->
                SubscriberContact(
                    firstName = it.contact?.firstName,
                    lastName = it.contact?.lastName,
                    zipCode = contact.zipCode,
                    state = contact.state,
                    city = contact.city
                )
            })
        }
    )
}
