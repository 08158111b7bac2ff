/*
 * Converts a subscriber contact DTO into the domain contact model.
 */
@file:JvmName("SubscriberContactDtoKt")

package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.SubscriberContact

fun SubscriberContactDto.toModel(): SubscriberContact {
  // Only the two name fields carry over, and addresses are left out of the model.
  return SubscriberContact(
    firstName = this.firstName,
    lastName = this.lastName
  )
}
