/*
 * Holds accessory products; the list defaults to empty but is nullable, so it may still arrive
 * null.
 */
package com.valsaro.commerce.data.dto.accessories

import com.valsaro.commerce.data.dto.ProductFamilyInfoDto

data class AccessoriesResponseDto(val products: List<ProductFamilyInfoDto>? = emptyList())
