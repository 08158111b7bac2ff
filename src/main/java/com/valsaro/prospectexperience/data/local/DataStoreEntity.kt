/*
 * Serializable wrapper that pairs a value of any serializable type T with a Long entityTime.
 */
package com.valsaro.prospectexperience.data.local

import kotlinx.serialization.Serializable

@Serializable
data class DataStoreEntity<T>(val entityData: T, val entityTime: Long)
