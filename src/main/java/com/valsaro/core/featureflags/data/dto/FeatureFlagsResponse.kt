/*
 * Converts the feature flag DTO tree into domain models, with one toModel extension for each DTO
 * type. Each parent maps its children through their own toModel, so a single call on
 * FeatureFlagsDto walks every feature, flag, outage, link and web entry.
 */
package com.valsaro.core.featureflags.data.dto

import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureFlags
import com.valsaro.core.featureflags.domain.model.FeatureOutage
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.model.FeatureWeb
import com.valsaro.core.featureflags.domain.model.OutageLink

internal fun FeatureFlagsDto.toModel(): FeatureFlags = FeatureFlags(
    features = features.map { it.toModel() }
)

internal fun FeatureDto.toModel(): Feature = Feature(
    name = name,
    flags = flags.map { it.toModel() }
)

/**
 * FeatureStatus.valueOf matches the status string case-sensitively and throws
 * IllegalArgumentException for any unknown value, while an absent outage or web stays null.
 */
internal fun FeatureFlagDto.toModel(): FeatureFlag = FeatureFlag(
    name = name,
    status = FeatureStatus.valueOf(status),
    outage = outage?.toModel(),
    web = web?.toModel()
)

internal fun FeatureOutageDto.toModel(): FeatureOutage = FeatureOutage(
    title = title,
    message = message,
    link = link.toModel()
)

internal fun OutageLinkDto.toModel(): OutageLink = OutageLink(
    id = id,
    title = title,
    url = url
)

internal fun FeatureWebDto.toModel(): FeatureWeb = FeatureWeb(
    title = title,
    url = url
)
