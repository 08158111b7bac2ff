/*
 * Maps deserialized geocoding DTOs onto domain models; each extension copies its scalar fields and
 * hands nested DTOs to their own toModel, so one call converts a whole GeocoderDto tree.
 */
@file:JvmName("GeocoderDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.Center
import com.valsaro.commerce.domain.model.cart.profile.Crs
import com.valsaro.commerce.domain.model.cart.profile.Geocoders
import com.valsaro.commerce.domain.model.cart.profile.Geometry
import com.valsaro.commerce.domain.model.cart.profile.Meta
import com.valsaro.commerce.domain.model.cart.profile.Properties

/**
 * Top-level conversion; center, geometry and meta go through their own converters.
 */
fun GeocoderDto.toModel() = Geocoders(
    address = address,
    center = center.toModel(),
    geometry = geometry.toModel(),
    id = id,
    meta = meta.toModel(),
    precision = precision,
    relevance = relevance
)

fun CenterDto.toModel() = Center(
    lat = lat, lng = lng
)

fun GeometryDto.toModel() = Geometry(
    coordinates = coordinates, crs = crs.toModel(), type = type
)

fun MetaDto.toModel() = Meta(
    city = city, country = country, isMDU = isMDU, locationKey = locationKey,
    placeType = placeType, state = state, street1 = street1, zipCode = zipCode
)

/**
 * Absent properties stay null here, unlike the name below.
 */
fun CrsDto.toModel() = Crs(
    properties = properties?.toModel(), type = type
)

/**
 * A null name is replaced by an empty string for Properties.
 */
fun PropertiesDto.toModel() = Properties(
    name = name ?: ""
)
