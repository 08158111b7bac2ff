/*
 * A/B experiment response, holding the user id with its assigned variants.
 */
package com.meldalio.tworld.cmsinterface.data

data class ABExperiment(
    val userid: String,
    val variants: List<ABVariant>
)
