/*
 * Holds one store record for decoding with kotlinx.serialization, made of plain values plus a
 * nested location and a list of standard hours.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error. Lists and location default to
 * null, strings to "", flags to false, distance to 0.0. staticMap becomes "" when absent but null
 * on an explicit JSON null.
 */
@Serializable
data class StoreData(
    val storeParticipation: String = "",
    val displayMode: String = "",
    val eligibleFulfillmentType: List<String>? = null,
    val id: String = "",
    val type: String = "",
    val storeDefinition: String = "",
    val name: String = "",
    val telephone: String = "",
    val url: String = "",
    val inStoreAppointment: Boolean = false,
    val description: String = "",
    val deviceRepair: Boolean = false,
    val hasSprintStack: Boolean = false,
    val hasTmobileStack: Boolean = false,
    val location: Location? = null,
    val spanish: Boolean = false,
    val inStoreWaitTime: String = "",
    val storeTag: List<String>? = null,
    val storeDistance: Double = 0.0,
    val staticMap: String? = "",
    val standardHours: List<StandardHour>? = null
)
