package com.valsaro.commerce.domain.model.plp

/**
 * Adding an entry breaks exhaustive when expressions written over this enum.
 */
enum class MinMaxErrorTypes {
    MIN_EMPTY_MAX_EMPTY,
    MIN_HIGHER,
    DEFAULT,
    // Add your new type here
}
