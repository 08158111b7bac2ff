/*
 * Pairs optional customer details with a required, non-null list of errors.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature

data class CombinedFeatureData(
    val customerDetails: CustomerDetails? = null,
    val errors:List<Errors>
)
