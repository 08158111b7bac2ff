/*
 * Converts serialized color options into domain color options.
 */
@file:JvmName("ProductColorOptionDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.ColorOption

/**
 * Copies both fields as they are, so nulls reach the domain model unchanged.
 */
fun ProductColorOptionDto.toModel(): ColorOption = ColorOption(
    name = name,
    imagePath = imagePath,
)
