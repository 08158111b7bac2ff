/*
 * Maps the domain CharacteristicData to its serializable DTO by copying name and value.
 */
@file:JvmName("CharacteristicDataDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.CharacteristicData

fun CharacteristicData.toDTO(): CharacteristicDataDto {
    return CharacteristicDataDto(
        name = name,
        value = value
    )
}
