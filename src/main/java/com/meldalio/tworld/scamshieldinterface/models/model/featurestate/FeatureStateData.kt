/*
 * Carries one serializable feature-state record whose four fields all accept null values.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.featurestate

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Serializable
@Keep
data class FeatureStateData(
    val napFeatures: String?,
    val pnbEnabled: Boolean?,
    val privacystarFeatures: String?,
    val state: String?,
)
