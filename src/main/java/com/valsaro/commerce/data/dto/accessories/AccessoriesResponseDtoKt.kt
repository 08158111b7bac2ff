/*
 * Maps the accessories response DTO to its domain model.
 */
@file:JvmName("AccessoriesResponseDtoKt")

package com.valsaro.commerce.data.dto.accessories

import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.AccessoriesResponse

/**
 * A null product list becomes an empty one, so the model never gets null; each entry is converted
 * through ProductFamilyInfoDto's toModel.
 */
fun AccessoriesResponseDto.toModel(): AccessoriesResponse =
    AccessoriesResponse((products ?: emptyList()).map { it.toModel() })
