/*
 * Serializable wrapper pairing a value of any type T with a Long time.
 */
package com.valsaro.commerce.data.local

import kotlinx.serialization.Serializable

@Serializable
data class DataStoreEntity<T>(val entityData: T, val entityTime: Long)
