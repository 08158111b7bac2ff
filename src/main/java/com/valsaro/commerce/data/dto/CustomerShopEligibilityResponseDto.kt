/*
 * Holds the shop eligibility response with every field nullable and defaulted to null, so keys
 * missing from the JSON still deserialize, then maps it to the ShopEligibility domain model. The
 * two toModel extensions chain: the response mapper calls the error mapper once for each entry in
 * ineligibilityErrors.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.IneligibilityError
import com.valsaro.commerce.domain.model.ShopEligibility
import kotlinx.serialization.Serializable

@Serializable
data class CustomerShopEligibilityResponseDto(
    val upgradeEligible: Boolean? = null,
    val handsetAalEligible: Boolean? = null,
    val wearableAalEligible: Boolean? = null,
    val tabletAalEligible: Boolean? = null,
    val hotspotAalEligible: Boolean? = null,
    val iotAalEligible: Boolean? = null,
    val digitsAalEligible: Boolean? = null,
    val accessoryAalEligible: Boolean? = null,
    val isEipEligible: Boolean? = null,
    val isLeaseEligible: Boolean? = null,
    val isBRP: Boolean? = null,
    val cbstate: String? = null,
    val cbzip: String? = null,
    val compatiblePlanSoc: List<String>? = null,
    val ineligibilityErrors: List<IneligibilityErrorsDto>? = null
)

// shop eligibility
fun CustomerShopEligibilityResponseDto.toModel(): ShopEligibility {
    /**
     * Each missing flag becomes false and a missing cbstate or cbzip becomes an empty string;
     * compatiblePlanSoc alone is passed through unchanged and may stay null. A null error list
     * becomes an empty list.
     */
    return ShopEligibility(
        upgradeEligible = this.upgradeEligible ?: false,
        handsetAalEligible = this.handsetAalEligible ?: false,
        wearableAalEligible = this.wearableAalEligible ?: false,
        tabletAalEligible = this.tabletAalEligible ?: false,
        hotspotAalEligible = this.hotspotAalEligible ?: false,
        iotAalEligible = this.iotAalEligible ?: false,
        digitsAalEligible = this.digitsAalEligible ?: false,
        accessoryAalEligible = this.accessoryAalEligible ?: false,
        isEipEligible = this.isEipEligible ?: false,
        isLeaseEligible = this.isLeaseEligible ?: false,
        isBRP = this.isBRP ?: false,
        cbstate = this.cbstate ?: "",
        cbzip = this.cbzip ?: "",
        compatiblePlanSoc = this.compatiblePlanSoc,
        ineligibilityErrors = this.ineligibilityErrors?.map { it.toModel() } ?: emptyList(),
    )
}

// ineligibility errors
fun IneligibilityErrorsDto.toModel(): IneligibilityError {
    // code is passed through as is, while a null details, message or ineligibilityTypes falls back
    // to an empty string or list.
    return IneligibilityError(
        code = this.code,
        details = this.details ?: "",
        ineligibilityTypes = this.ineligibilityTypes ?: emptyList(),
        message = this.message ?: ""
    )
}
