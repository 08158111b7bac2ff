/*
 * Holds one store record for kotlinx.serialization, with a nested location object and a list of
 * standard-hour entries; only the four nullable string fields accept null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings every key must appear when
 * decoding, and list fields must be arrays, even empty ones.
 */
@Serializable
data class StoreDto(
    val storeParticipation : String?,
    val displayMode : String?,
    val eligibleFulfillmentType : List<String>,
    val id : String,
    val type : String,
    val storeDefinition : String,
    val name : String,
    val telephone : String,
    val url : String,
    val inStoreAppointment : Boolean,
    val description : String,
    val deviceRepair : Boolean,
    val hasSprintStack : Boolean,
    val hasTmobileStack : Boolean,
    val location : LocationDto,
    val spanish : Boolean,
    val inStoreWaitTime : String?,
    val storeTag : List<String>,
    val storeDistance : Double,
    val staticMap : String?,
    val standardHours : List<StandardHourDto>
)
