/*
 * Converts address-list response DTOs into domain models through one toModel extension per DTO
 * type. The response mapper calls the address and notification mappers, which in turn call the
 * address-type and additional-property mappers.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.AdditionalProperty
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.AddressType
import com.valsaro.commerce.domain.model.AddressesResponse
import com.valsaro.commerce.domain.model.Notification

/**
 * Both lists are mapped element by element in their original order, and an empty list gives an
 * empty list.
 */
fun AddressesResponseDto.toModel() = AddressesResponse(
    addresses = addresses.map { it.toModel() },
    notifications = notifications.map { it.toModel() }
)

/**
 * Null middleName, zipCodeExtension, zipGeoCode, notes and addressFormatType become empty strings,
 * but a null addressTypes stays null, so callers must still null-check it.
 */
fun AddressDto.toModel() = Address(
    firstName = firstName,
    middleName = middleName ?: "",
    lastName = lastName,
    address1 = address1,
    address2 = address2,
    country = country,
    state = state,
    city = city,
    zipCode = zipCode,
    zipCodeExtension = zipCodeExtension ?: "",
    zipGeoCode = zipGeoCode ?: "",
    addressTypes = addressTypes?.map { it.toModel() },
    addressId = addressId,
    notes = notes ?: "",
    addressFormatType = addressFormatType ?: ""
)

fun AddressTypeDto.toModel() = AddressType(
    associationId = associationId,
    relatedResourceId = relatedResourceId,
    type = type
)

fun NotificationDto.toModel() = Notification(
    code = code,
    userMessage = userMessage,
    systemMessage = systemMessage,
    additionalProperties = additionalProperties.map { it.toModel() }
)

fun AdditionalPropertyDto.toModel() = AdditionalProperty(
    key = key,
    value = value
)
