package com.meldalio.tworld.twcoreinterface.data

import kotlinx.serialization.Serializable

/**
 * A generic data class that encapsulates data and time information.
 * This class is used for storing data along with a timestamp.
 *
 * @property entityData The data stored in this entity.
 * @property entityTime The time when the data was stored.
 */
@Serializable
data class DataStoreEntity<T>(
    val entityData: T,
    val entityTime: Long
)
