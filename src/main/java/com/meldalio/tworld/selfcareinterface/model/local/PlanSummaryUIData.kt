/*
 * Holds a plan summary's text fields for display; each may be null.
 */
package com.meldalio.tworld.selfcareinterface.model.local

data class PlanSummaryUIData(
    val name: String? = null,
    val soc: String? = null,
    val shortDescription: String?= null,
    val featureDescriptions: List<String>? = null
)
