/*
 * Converts an ImageDto into the domain ProductImage by passing its three fields positionally, in
 * the order they are declared.
 */
@file:JvmName("ImageDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.ProductImage

fun ImageDto.toModel() = ProductImage(
    imgtype,
    url,
    imgcode
)
