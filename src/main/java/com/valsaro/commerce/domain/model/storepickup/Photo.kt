/*
 * Serializable photo wrapper holding a single nullable, mutable image.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

@Serializable
data class Photo(
    var image: Image?
)
