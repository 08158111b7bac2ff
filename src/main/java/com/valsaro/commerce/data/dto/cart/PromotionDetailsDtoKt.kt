/*
 * Converts promotion payloads to domain models, with each applicable-device entry passed through
 * the second converter in list order.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.ApplicableDevices
import com.valsaro.commerce.domain.model.cart.PromotionDetails

internal fun PromotionDetailsDto.toModel(): PromotionDetails {
    // A missing promoId becomes an empty string, so the domain promoId is never null, and an empty
    // device list maps to an empty list.
    return PromotionDetails(
        promoId = promoId ?: "",
        applicableDevices = applicableDevices.map { it.toModel() }
    )
}

/**
 * Copies each field one-to-one, with no defaults or changes.
 */
internal fun ApplicableDevicesDto.toModel(): ApplicableDevices {
    return ApplicableDevices(
        deviceFamily = deviceFamily,
        deviceImage = deviceImage,
        promoOfferLabel = promoOfferLabel,
        promoTitle = promoTitle,
        promoOfferCriteriaTitle = promoOfferCriteriaTitle,
        promoOfferCriteriaItems = promoOfferCriteriaItems,
        learMoreLinkText = learMoreLinkText,
        getOfferButtonTitle = getOfferButtonTitle,
        legalTermsFooterText = legalTermsFooterText,
        faqLinkText = faqLinkText
    )
}
