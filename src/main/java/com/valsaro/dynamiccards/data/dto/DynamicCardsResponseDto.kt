/*
 * Converts the deserialized dynamic-cards response DTOs into domain models. Each section maps its
 * cards through ContentCardDto.toModel, which hands analytics, contextual attributes, images, CTAs
 * and links to their own toModel converters. Null ids, titles and lists become empty values where
 * the model needs non-null fields, and entries lacking required fields are dropped.
 */
package com.valsaro.dynamiccards.data.dto

import com.valsaro.dynamiccards.domain.model.CardImageType
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.ContentCardAnalytics
import com.valsaro.dynamiccards.domain.model.ContentCardCta
import com.valsaro.dynamiccards.domain.model.ContentCardImage
import com.valsaro.dynamiccards.domain.model.ContentCardLink
import com.valsaro.dynamiccards.domain.model.ContentSection
import com.valsaro.dynamiccards.domain.model.ContextualAttributes
import com.valsaro.dynamiccards.domain.model.SectionPlacement

import kotlinx.serialization.Serializable

import timber.log.Timber

@Serializable
data class DynamicCardsResponseDto(
    val sections: List<ContentSectionDto>?
)

internal fun ContentSectionDto.toModel(): ContentSection {
    val sectionId = id.orEmpty()
    val cardModels = cards.orEmpty().map { it.toModel() }
    /**
     * Each tag is split on '/' and matched by whole segment, checking top, then middle, then
     * bottom; for example "home/top" gives TOP, "a/middle/bottom" gives MIDDLE, and "topbar" gives
     * UNDEFINED.
     */
    val sectionPlacements = tags.orEmpty().map { tag ->
        try {
            val segments = tag.split("/")
            when {
                segments.contains("top") -> SectionPlacement.TOP
                segments.contains("middle") -> SectionPlacement.MIDDLE
                segments.contains("bottom") -> SectionPlacement.BOTTOM
                else -> SectionPlacement.UNDEFINED
            }
        } catch (ex: IllegalArgumentException) {
            Timber.d("DynamicCards - data error, section placement unidentified: $tag")
            SectionPlacement.BOTTOM
        }
    }.filter { it != SectionPlacement.UNDEFINED }
    return ContentSection(sectionId = sectionId, cards = cardModels, placements = sectionPlacements)
}

internal fun ContentCardDto.toModel(): ContentCard {
    val cardId = id.orEmpty()
    val analyticsModel = analytics?.toModel()
    val contextualAttributesModel = contextualAttributes?.toModel()
    // A missing title becomes an empty string, whereas description and legal text stay null when
    // absent.
    val cardTitle = title?.trim()?.toString().orEmpty()
    val description = description?.trim()?.toString()
    val legalText = legalText?.trim()?.toString()
    // For each image kind, only the first image whose type string equals that kind's value is
    // used; later matches are ignored.
    val primaryImageModel =
        images?.firstOrNull { it.type.orEmpty() == CardImageType.PRIMARY.value }?.toModel()
    val partnerImageModel =
        images?.firstOrNull { it.type.orEmpty() == CardImageType.PARTNER.value }?.toModel()
    // The primary CTA is the first one with a non-empty URL, while ctas below keeps every entry,
    // including ones whose URL maps to an empty string.
    val primaryCta = ctas?.firstOrNull { !it.url.isNullOrEmpty() }?.toModel()
    // Links missing an id or modal body are dropped; a null list stays null rather than becoming
    // empty.
    val links = links?.filter { !it.id.isNullOrEmpty() && !it.modalBody.isNullOrEmpty() }?.map { it.toModel() }
    val tags = tags
    val ctas = ctas.orEmpty().map { it.toModel() }
    return ContentCard(
        cardId = cardId,
        analytics = analyticsModel,
        contextualAttributes = contextualAttributesModel,
        title = cardTitle,
        description = description,
        legalText = legalText,
        primaryImage = primaryImageModel,
        partnerImage = partnerImageModel,
        primaryCta = primaryCta,
        ctas = ctas,
        links = links,
        tags = tags,
    )
}

internal fun ContentCardAnalyticsDto.toModel(): ContentCardAnalytics {
    return ContentCardAnalytics(
        viewed = viewed,
        ctaClicked = ctaClicked,
        termsClicked = termsClicked,
    )
}

internal fun ContextualAttributesDto.toModel(): ContextualAttributes {
    return ContextualAttributes(
        experienceDecisioning = experienceDecisioning,
        nextBestAction = nextBestAction,
        offerDetails = offerDetails,
    )
}

internal fun ContentCardCtaDto.toModel(): ContentCardCta {
    return ContentCardCta(
        ctaId = id,
        title = title,
        ariaLabel = ariaLabel,
        url = url.orEmpty(),
        tags = tags,
    )
}

/**
 * Any type string not equal to the primary value is treated as PARTNER.
 */
internal fun ContentCardImageDto.toModel(): ContentCardImage {
    return ContentCardImage(
        type = if (type.orEmpty() == CardImageType.PRIMARY.value) CardImageType.PRIMARY else CardImageType.PARTNER,
        ariaLabel = ariaLabel,
        darkMode = darkMode,
        lightMode = lightMode,
        tags = tags,
    )
}

internal fun ContentCardLinkDto.toModel(): ContentCardLink {
    return ContentCardLink(
        linkId = id.orEmpty(),
        modalTitle = modalTitle,
        modalBody = modalBody.orEmpty(),
    )
}
