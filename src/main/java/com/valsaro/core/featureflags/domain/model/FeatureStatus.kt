/*
 * Four serializable feature states, which kotlinx.serialization encodes by their constant names.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class FeatureStatus {
    ON, OFF, WEB, OUTAGE;
}
