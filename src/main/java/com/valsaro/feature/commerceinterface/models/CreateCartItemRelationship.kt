/*
 * Serializable pair of an id and a type, giving one cart item relationship.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartItemRelationship(val id: String, val type: String)
