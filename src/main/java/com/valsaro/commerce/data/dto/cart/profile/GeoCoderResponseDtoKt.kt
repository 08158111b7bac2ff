/*
 * Converts the response to a domain Geocoder, mapping each entry in order.
 */
@file:JvmName("GeoCoderResponseDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.Geocoder

fun GeoCoderResponseDto.toModel(): Geocoder{
    return Geocoder(
        geocoders.map { it.toModel() }
    )
}
